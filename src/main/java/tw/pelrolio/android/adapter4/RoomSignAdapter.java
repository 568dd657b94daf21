/*
 * Shows room signs as text rows, each joining the room sign and customer name with a comma. A
 * single list backs the adapter, replaced wholesale by setRoomSigns, which redraws the view. A
 * null list is always swapped for an empty one. getItem and getRoomSign return null when the list
 * is empty.
 */
package tw.pelrolio.android.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.utils.CommonUtils;

public class RoomSignAdapter extends BaseAdapter {

    private Context context;
    private List<RoomSignBean> items;

    public RoomSignAdapter(Context context) {
        this(context, null);
    }

    public RoomSignAdapter(Context context, List<RoomSignBean> items) {
        this.context = context;
        if (items == null)
            items = new ArrayList<>();

        // The list is kept by reference, not copied.
        this.items = items;
    }

    public void setRoomSigns(List<RoomSignBean> items) {
        if (items == null)
            items = new ArrayList<>();

        this.items = items;
        // Tells the attached view to re-query count and rows for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getRoomSign(position);
    }

    public RoomSignBean getRoomSign(int position) {
        // Null is returned only for an empty list; otherwise an out-of-range position throws from
        // List.get.
        return CommonUtils.isListEmpty(items) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            // The holder is injected once per newly inflated view and stored in its tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_room_item, null);
            holder = new TextViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        RoomSignBean item = items.get(position);
        if (item != null) {
            // String concatenation joins the two fields, so sign "3-2" and name "X" show as
            // "3-2,X", and a null field prints as "null".
            holder.text.setText(item.getRoomSign() + "," + item.getCustName());
        }

        return convertView;
    }

    class TextViewHolder {
        @ViewInject(R.id.tv_text)
        public TextView text;
    }

}
