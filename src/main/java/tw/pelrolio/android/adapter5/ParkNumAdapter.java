/*
 * Shows ParkNumBean entries as text rows from item_park_num_item, one value per row. setData
 * replaces the list and notifies, and the AdapterView then calls getCount and getView. New rows
 * get an xUtils-injected holder stored as their tag, and recycled rows reuse it.
 */
package tw.pelrolio.android.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.ParkNumBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 车位编号---检索
 */
public class ParkNumAdapter extends BaseAdapter {

    /**
     * items
     */
    private List<ParkNumBean> items;
    /**
     * context
     */
    private Context context;

    /**
     * 构造方法
     */
    public ParkNumAdapter(Context context) {
        this(context, null);
    }

    public ParkNumAdapter(Context context, List<ParkNumBean> items) {
        this.context = context;
        // Null becomes an empty list.
        this.items = items == null ? new ArrayList<ParkNumBean>() : items;
    }

    /**
     * 设置展示数据的方法
     *
     * @param items
     */
    public void setData(List<ParkNumBean> items) {
        // Stores the caller's list and notifies so the widget redraws.
        this.items = items == null ? new ArrayList<ParkNumBean>() : items;
        this.notifyDataSetChanged();
    }

    /**
     * 获取条目总数
     *
     * @return
     */
    @Override
    public int getCount() {
        // 0 for an empty or missing list.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    /**
     * 根据position获取数据
     *
     * @param position
     * @return
     */
    public ParkNumBean getItemAt(int position) {
        // Null when empty. Otherwise the position must be in range for List.get.
        return CommonUtils.isListEmpty(items) ? null : items.get(position);
    }

    /**
     * 根据position拿item的id
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // All rows return id 0.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Delegates to the typed getter.
        return getItemAt(position);
    }

    /**
     * 根据position与view转换view
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParkNumHolder holder = null;
        // Inflates and injects only when no recycled view arrives, keeping the holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_park_num_item, null);
            holder = new ParkNumHolder();
            org.xutils.x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry this holder as their tag because this method made them.
            holder = (ParkNumHolder) convertView.getTag();
        }
        // The widget passes positions below getCount.
        ParkNumBean bean = items.get(position);
        if (bean != null) {
            holder.textView.setText(bean.getValue());
        }
        return convertView;
    }

    /**
     * ViewHolder
     */
    class ParkNumHolder {

        /**
         * xUtils injects the row's tv_text view here.
         */
        @ViewInject(R.id.tv_text)
        public TextView textView;
    }
}
