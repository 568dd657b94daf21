/*
 * Lists report objects by name for picking, using the same row layout as the public-area list.
 * filterObjects rebuilds displayObjects from sourceObjects by substring, and notifyDataSetChanged
 * redraws. setObjects points both fields at new data, which drops any filter.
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
import tw.pelrolio.android.bean.Report.ReportObjectBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 报事对象适配器
 */

public class ReportObjectAdapter extends BaseAdapter {

    private List<ReportObjectBean> displayObjects;
    private List<ReportObjectBean> sourceObjects;

    private Context context;

    public ReportObjectAdapter(Context context, List<ReportObjectBean> objects) {
        this.context = context;
        // Null becomes an empty list. setObjects and filterObjects do the same, so displayObjects
        // is never null and getCount can call size directly.
        if (objects == null) objects = new ArrayList<>();
        this.displayObjects = objects;
        this.sourceObjects = objects;
    }

    public void setObjects(List<ReportObjectBean> objects) {
        if (objects == null) objects = new ArrayList<>();
        this.displayObjects = objects;
        this.sourceObjects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return getObject(position);
    }

    public ReportObjectBean getObject(int position) {
        // There is no range guard, so an out-of-range position throws from get.
        return displayObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position in the current, possibly filtered, list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObjectViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_public_area_item, null);
            holder = new ObjectViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ObjectViewHolder) convertView.getTag();
        }
        ReportObjectBean object = displayObjects.get(position);
        if (object != null) {
            holder.textView.setText(object.getObjectName());
        }
        return convertView;
    }

    class ObjectViewHolder {

        @ViewInject(R.id.tv_text)
        public TextView textView;

    }

    /**
     * An empty tip restores every object. Otherwise names containing tip (case-sensitive) are
     * copied from the full list, so each search starts from all objects.
     */
    public void filterObjects(String tip) {
        if (CommonUtils.isStringEmpty(tip))
            displayObjects = sourceObjects;
        else {
            List<ReportObjectBean> tempList = new ArrayList<>();
            for (ReportObjectBean object : sourceObjects) {
                if (object.getObjectName().contains(tip)) tempList.add(object);
            }
            displayObjects = tempList;
        }
        notifyDataSetChanged();
    }

}
