/*
 * Lists MaterialSuppliesNumBean entries as single text rows, inflating
 * item_material_supplies_spell and showing each bean's value. setData replaces the list and
 * notifies, and the AdapterView then pulls getCount and getView. Rows are recycled: the first
 * inflation injects a holder through xUtils and stores it as the view's tag, and later calls read
 * it back.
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
import tw.pelrolio.android.bean.Search.MaterialSuppliesNumBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 物资编号---检索
 */
public class MaterialSuppliesNumAdapter extends BaseAdapter {

    /**
     * items
     */
    private List<MaterialSuppliesNumBean> items;
    /**
     * context
     */
    private Context context;

    /**
     * 构造方法
     */
    public MaterialSuppliesNumAdapter(Context context) {
        this(context, null);
    }

    public MaterialSuppliesNumAdapter(Context context, List<MaterialSuppliesNumBean> items) {
        this.context = context;
        // Null input is normalised to an empty list, so indexing code needs no null check.
        this.items = items == null ? new ArrayList<MaterialSuppliesNumBean>() : items;
    }

    /**
     * 设置展示数据的方法
     *
     * @param items
     */
    public void setData(List<MaterialSuppliesNumBean> items) {
        // Stores the given list itself. Notifying afterwards is what makes the widget redraw with
        // it.
        this.items = items == null ? new ArrayList<MaterialSuppliesNumBean>() : items;
        this.notifyDataSetChanged();
    }

    /**
     * 获取条目总数
     *
     * @return
     */
    @Override
    public int getCount() {
        // An empty or missing list counts as 0 rows.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    /**
     * 根据position获取数据
     *
     * @param position
     * @return
     */
    public MaterialSuppliesNumBean getItemAt(int position) {
        // Gives null on an empty list. A position at or beyond getCount on a non-empty list makes
        // List.get throw.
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
        // All rows share id 0, so an item id carries no information about which entry was picked.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Routes the untyped AdapterView lookup through the typed getter.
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
        MaterialSuppliesNumHolder holder = null;
        // A new row is built and its holder injected only when no recycled view is passed in. The
        // holder is saved as the tag so reuse avoids repeat lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_material_supplies_spell, null);
            holder = new MaterialSuppliesNumHolder();
            org.xutils.x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view's tag must be this holder type, which holds because only this method
            // creates the rows.
            holder = (MaterialSuppliesNumHolder) convertView.getTag();
        }
        // The position is supplied by the widget within getCount, so direct indexing stays in
        // range.
        MaterialSuppliesNumBean bean = items.get(position);
        if (bean != null) {
            holder.textView.setText(bean.getValue());
        }
        return convertView;
    }

    /**
     * ViewHolder
     */
    class MaterialSuppliesNumHolder {

        /**
         * xUtils binds this to the tv_text view when inject runs on a new row.
         */
        @ViewInject(R.id.tv_text)
        public TextView textView;
    }
}
