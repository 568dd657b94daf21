/*
 * Supplies an AdapterView with one single-text row per MaterialSuppliesNameBean, showing the
 * bean's value. setData swaps the backing list and calls notifyDataSetChanged, which makes the
 * widget call getCount and getView again. getView reuses recycled rows through a holder kept in
 * the row's tag. xUtils fills that holder by annotation injection, so view lookups happen only
 * when a row is first inflated.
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
import tw.pelrolio.android.bean.Search.MaterialSuppliesNameBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 物资名称---检索
 */
public class MaterialSuppliesNameAdapter extends BaseAdapter {

    /**
     * items
     */
    private List<MaterialSuppliesNameBean> items;
    /**
     * context
     */
    private Context context;

    /**
     * 构造方法
     */
    public MaterialSuppliesNameAdapter(Context context) {
        this(context, null);
    }

    public MaterialSuppliesNameAdapter(Context context, List<MaterialSuppliesNameBean> items) {
        this.context = context;
        // A null list is replaced by an empty one, so getView and getItemAt can index it without a
        // null check.
        this.items = items == null ? new ArrayList<MaterialSuppliesNameBean>() : items;
    }

    /**
     * 设置展示数据的方法
     *
     * @param items
     */
    public void setData(List<MaterialSuppliesNameBean> items) {
        // The caller's list is stored by reference, and the notify makes the widget redraw from
        // it.
        this.items = items == null ? new ArrayList<MaterialSuppliesNameBean>() : items;
        this.notifyDataSetChanged();
    }

    /**
     * 获取条目总数
     *
     * @return
     */
    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    /**
     * 根据position获取数据
     *
     * @param position
     * @return
     */
    public MaterialSuppliesNameBean getItemAt(int position) {
        // Returns null for an empty list. Otherwise the position must be below getCount, or
        // List.get throws.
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
        // Every row reports id 0, so ids passed to item listeners cannot tell rows apart.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Delegates so the typed getItemAt and the untyped AdapterView hook share one lookup.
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
        MaterialSuppliesNameHolder holder = null;
        // A row is inflated only when the widget offers no recycled view. Its holder is filled
        // from the @ViewInject fields and kept as the tag, so later reuse skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_material_supplies_name, null);
            holder = new MaterialSuppliesNameHolder();
            org.xutils.x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            // The cast requires every recycled view to have been built by this method.
            holder = (MaterialSuppliesNameHolder) convertView.getTag();
        }
        // Indexes the list directly rather than through getItemAt. The position comes from the
        // widget and is below getCount.
        MaterialSuppliesNameBean bean = items.get(position);
        if (bean != null) {
            holder.textView.setText(bean.getValue());
        }
        return convertView;
    }

    /**
     * ViewHolder
     */
    class MaterialSuppliesNameHolder {

        /**
         * During inject, xUtils sets this field to the view with id tv_text in the inflated row.
         */
        @ViewInject(R.id.tv_text)
        public TextView textView;
    }
}
