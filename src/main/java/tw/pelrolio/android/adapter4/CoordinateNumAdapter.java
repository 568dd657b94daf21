/*
 * Lists coordinate numbers in a ListView-style widget, showing one text line per
 * CoordinateNumBean. The list is set at construction or replaced through setCoordinates, and null
 * becomes an empty list both times. getView reuses row views through a tagged ViewHolder whose
 * field is filled by xUtils view injection.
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
import tw.pelrolio.android.bean.Search.CoordinateNumBean;
import tw.pelrolio.android.utils.CommonUtils;

public class CoordinateNumAdapter extends BaseAdapter {
    private Context context;
    private List<CoordinateNumBean> coordinates;

    public CoordinateNumAdapter(Context context) {
        this(context, null);
    }

    public CoordinateNumAdapter(Context context, List<CoordinateNumBean> coordinates) {
        this.context = context;
        // The list is kept by reference, so the adapter and the caller share it.
        this.coordinates = coordinates == null ? new ArrayList<CoordinateNumBean>() : coordinates;
    }

    public void setCoordinates(List<CoordinateNumBean> coordinates) {
        this.coordinates = coordinates == null ? new ArrayList<CoordinateNumBean>() : coordinates;
        // Tells the attached list view to query getCount and getView again for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(this.coordinates) ? 0 : this.coordinates.size();
    }

    public CoordinateNumBean getBean(int position) {
        // Returns null only when the list is empty; any other position goes straight to List.get.
        return CommonUtils.isListEmpty(this.coordinates) ? null : this.coordinates.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to recycle. The holder is built and
        // injected once, then stored as the row's tag so later calls can skip the lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_dispatch_num_item, null);
            holder = new ViewHolder();
            // xUtils fills the holder's @ViewInject fields with the matching views found in
            // convertView.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CoordinateNumBean bean = this.coordinates.get(position);
        // When the bean is null, a recycled row keeps the number it showed before.
        if (bean != null) {
            holder.numberText.setText(bean.getCoordinateNum());
        }
        return convertView;
    }

    class ViewHolder {
        @ViewInject(R.id.tv_text)
        public TextView numberText;
    }
}
