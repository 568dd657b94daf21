/*
 * Shows fee standards in a ListView-style widget, one text row per standard holding its name. The
 * constructors and setStandards store a single list as both the full list and the displayed list.
 * filterByName replaces only the displayed list with the entries whose name contains the given
 * text, and leaves the full list untouched for later filters. Count, item and view lookups all
 * read the displayed list, and every data change ends with notifyDataSetChanged so the attached
 * view redraws.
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
import tw.pelrolio.android.bean.Report.ReportFeeStandardSettingBean;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportFeeStandardAdapter extends BaseAdapter {

    private Context context;

    /**
     * allItems is the source that filterByName searches and displayItems is what the adapter
     * reports; until a non-empty filter runs, both refer to the same list object.
     */
    private List<ReportFeeStandardSettingBean> allItems;
    private List<ReportFeeStandardSettingBean> displayItems;

    public ReportFeeStandardAdapter(Context context) {
        this(context, null);
    }

    public ReportFeeStandardAdapter(Context context, List<ReportFeeStandardSettingBean> items) {
        this(context, items, null);
    }

    public ReportFeeStandardAdapter(Context context, List<ReportFeeStandardSettingBean> currentItems, List<ReportFeeStandardSettingBean> supportedItems) {
        this.context = context;

        // A null list becomes an empty one, so getView and filterByName never iterate null.
        if (currentItems == null)
            currentItems = new ArrayList<>();

        // the second list is not kept
        if (supportedItems == null)
            supportedItems = new ArrayList<>();

        // The caller's list is stored by reference, not copied, so later changes to it show up
        // after the next redraw.
        this.allItems = this.displayItems = currentItems;
    }

    public void setStandards(List<ReportFeeStandardSettingBean> standards) {
        setStandards(standards, null);
    }

    public void setStandards(List<ReportFeeStandardSettingBean> currentStandards, List<ReportFeeStandardSettingBean> supportedStandards) {
        if (currentStandards == null)
            currentStandards = new ArrayList<>();

        if (supportedStandards == null)
            supportedStandards = new ArrayList<>();

        this.allItems = this.displayItems = currentStandards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(displayItems) ? 0 : displayItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getStandard(position);
    }

    public ReportFeeStandardSettingBean getStandard(int position) {
        // Returns null only when CommonUtils reports the displayed list empty; otherwise an
        // out-of-range position throws from List.get.
        return CommonUtils.isListEmpty(displayItems) ? null : displayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            // The row holder is injected once, when a new view is inflated, and kept in the view's
            // tag, so recycled views skip the view lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_service_fee_standard_item, null);
            holder = new TextViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        // The position indexes the filtered list, matching getCount.
        ReportFeeStandardSettingBean item = displayItems.get(position);
        if (item != null) {
            holder.text.setText(item.getStanName());
        }

        return convertView;
    }

    class TextViewHolder {
        @ViewInject(R.id.tv_text)
        public TextView text;
    }

    public void filterByName(String name) {
        if (CommonUtils.isStringEmpty(name)) {
            // A null or empty filter restores the full list instead of building a copy.
            this.displayItems = this.allItems;
        } else {
            List<ReportFeeStandardSettingBean> items = new ArrayList<>();

            for (ReportFeeStandardSettingBean point : this.allItems) {
                // The match is a case-sensitive substring test, so the filter "Water" keeps "Water
                // fee" but drops "water fee".
                if (point.getStanName().contains(name)) {
                    items.add(point);
                }
            }

            this.displayItems = items;
        }

        this.notifyDataSetChanged();
    }

}
