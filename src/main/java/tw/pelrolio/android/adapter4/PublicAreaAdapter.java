/*
 * Lists public-area names for picking: getView shows each area's regional place, and filterAreas
 * narrows the rows by substring before notifyDataSetChanged redraws them. displayAreas and
 * sourceAreas share one list until a non-empty filter builds a separate one. setAreas points both
 * fields at new data, which drops any filter.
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
import tw.pelrolio.android.bean.Report.ReportPublicAreaBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 公区范围适配器
 */

public class PublicAreaAdapter extends BaseAdapter {

    private List<ReportPublicAreaBean> displayAreas;
    private List<ReportPublicAreaBean> sourceAreas;

    private Context context;

    public PublicAreaAdapter(Context context, List<ReportPublicAreaBean> areas) {
        this.context = context;
        // A null list becomes empty, so getCount, getView and filterAreas always have a list to
        // work on.
        if (areas == null) areas = new ArrayList<>();
        this.displayAreas = areas;
        this.sourceAreas = areas;
    }

    public void setAreas(List<ReportPublicAreaBean> areas) {
        if (areas == null) areas = new ArrayList<>();
        this.displayAreas = areas;
        this.sourceAreas = areas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(displayAreas) ? 0 : displayAreas.size();
    }

    @Override
    public Object getItem(int position) {
        return getArea(position);
    }

    public ReportPublicAreaBean getArea(int position) {
        // Returns null only when the shown list is empty; a position beyond its end still throws.
        return CommonUtils.isListEmpty(displayAreas) ? null : displayAreas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_public_area_item, null);
            holder = new AreaViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }
        // The item comes from displayAreas, so positions refer to the filtered rows.
        ReportPublicAreaBean area = displayAreas.get(position);
        if (area != null) {
            holder.textView.setText(area.getRegionalPlace());
        }
        return convertView;
    }

    class AreaViewHolder {

        @ViewInject(R.id.tv_text)
        public TextView textView;

    }

    /**
     * An empty tip shows every area again. Otherwise each area whose regional place contains tip
     * (case-sensitive) is copied from the full source list, not from the previous result.
     */
    public void filterAreas(String tip) {
        if (CommonUtils.isStringEmpty(tip))
            displayAreas = sourceAreas;
        else {
            List<ReportPublicAreaBean> tempList = new ArrayList<>();
            for (ReportPublicAreaBean area : sourceAreas) {
                if (area.getRegionalPlace().contains(tip)) tempList.add(area);
            }
            displayAreas = tempList;
        }
        notifyDataSetChanged();
    }

}
