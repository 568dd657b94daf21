/*
 * Shows report tickets in a RecyclerView and forwards taps on a row or on its contact icon to a
 * caller-supplied listener. The list can be replaced with setBeans or extended with addBeans for
 * paged loading, and either call redraws everything. Each row shows the order number, report
 * number, report category, reservation time and content. It also shows an indoor or public-area
 * badge, chosen from the incident place, with a matching location line. The indoor location line
 * depends on the VERSION_TYPE string resource.
 */
package tw.pelrolio.android.adapter4;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportDealBean;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportDealAdapter extends RecyclerView.Adapter<ReportDealAdapter.ReportDealViewHolder>
        implements View.OnClickListener {
    private List<ReportDealBean> reports;
    private Context context;
    private OnItemClickListener listener;
    private String source;

    public ReportDealAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.reports = new ArrayList<>();
        this.listener = listener;
        this.source = "my";
    }

    public void setBeans(List<ReportDealBean> reports) {
        this.reports = reports == null ? new ArrayList<ReportDealBean>() : reports;
        this.notifyDataSetChanged();
    }

    /**
     * New beans are appended to the current list. That list may be the very one passed to
     * setBeans, so the caller's list grows too. A null argument adds nothing, but the full redraw
     * still happens.
     */
    public void addBeans(List<ReportDealBean> reports) {
        if (reports == null) {
            reports = new ArrayList<>();
        }
        if (this.reports == null) {
            this.reports = new ArrayList<>();
        }
        this.reports.addAll(reports);
        this.notifyDataSetChanged();
    }

    /**
     * Returns null for a position at or past the end, so a listener can pass in a tag without
     * first checking the size.
     */
    public ReportDealBean getBean(int position) {
        return this.reports != null && this.reports.size() > position ? this.reports.get(position) : null;
    }

    @Override
    public ReportDealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportDealViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.item_report_deal, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportDealViewHolder holder, int position) {
        ReportDealBean bean = this.reports.get(position);
        if (bean != null) {
            holder.titleView.setText("工单号: " + (CommonUtils.isStringEmpty(bean.getCoordinateNum()) ? "无" : bean.getCoordinateNum()));
            holder.reportNumView.setText("报事编号: " + (CommonUtils.isStringEmpty(bean.getIncidentID()) ? "无" : bean.getIncidentID()));
            // Only an incident place exactly equal to this value gets the indoor badge; any other
            // value, including null, falls to the public-area branch.
            if ("业主权属".equals(bean.getIncidentPlace())) {
                holder.typeView.setText("户内");
                // Text color and background are set in both branches because holders are recycled;
                // leaving either out would carry the previous row's badge style over.
                holder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.text_blue));
                holder.typeView.setBackgroundResource(R.drawable.report_type_indoor);
                // The VERSION_TYPE resource picks the location field: the two values checked here
                // show the room name, and every other value shows the room sign.
                if (this.context.getResources().getString(R.string.VERSION_TYPE).equals("hongkun") ||
                        this.context.getResources().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                    holder.areaView.setText("房屋名称: " + (CommonUtils.isStringEmpty(bean.getRoomName()) ? "无" : bean.getRoomName()));
                } else {
                    holder.areaView.setText("房屋编号: " + (CommonUtils.isStringEmpty(bean.getRoomSign()) ? "无" : bean.getRoomSign()));
                }
            } else {
                holder.typeView.setText("公区");
                holder.typeView.setTextColor(ContextCompat.getColor(this.context, R.color.text_yellow));
                holder.typeView.setBackgroundResource(R.drawable.report_type_public);
                holder.areaView.setText("公共区域: " + (CommonUtils.isStringEmpty(bean.getRegionalPlace()) ? "无" :
                        bean.getRegionalPlace()));
            }
            // The handler line is hidden in every row, yet its text is still filled, so showing it
            // would only need a visibility change.
            holder.dealUserView.setVisibility(View.GONE);
            holder.dealUserView.setText("处理人: " + (CommonUtils.isStringEmpty(bean.getDealMan()) ? "无" : bean.getDealMan()));
            holder.timeView.setText("预约时间: " + (CommonUtils.isStringEmpty(bean.getReserveDate()) ? "无" : bean.getReserveDate()));
            holder.reportTypeView.setText("报事类别: " + (CommonUtils.isStringEmpty(bean.getTypeName()) ? "无" : bean.getTypeName()));
            holder.incidentContentView.setText("报事内容: " + (CommonUtils.isStringEmpty(bean.getIncidentContent()) ? "无" : bean
                    .getIncidentContent()));

            // The contact icon and the row share this adapter as click handler and both carry the
            // position tag. The listener tells them apart by the view it receives and reads the
            // tag to find the bean with getBean.
            holder.contactView.setTag(position);
            holder.contactView.setOnClickListener(this);
            holder.mainContent.setTag(position);
            holder.mainContent.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list has no items.
        return CommonUtils.isListEmpty(this.reports) ? 0 : this.reports.size();
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // Every click on either view comes through here to the single listener.
        this.listener.click(v);
    }

    public interface OnItemClickListener {
        void click(View v);
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public static class ReportDealViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout mainContent;
        public final TextView titleView;
        public final TextView reportNumView;
        public final TextView typeView;
        public final TextView areaView;
        public final TextView reportTypeView;
        public final TextView dealUserView;
        public final ImageView contactView;
        public final TextView timeView;
        public final TextView incidentContentView;

        public ReportDealViewHolder(View itemView) {
            super(itemView);
            this.mainContent = (LinearLayout) itemView.findViewById(R.id.main_content);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.reportNumView = (TextView) itemView.findViewById(R.id.tv_report_num);
            this.typeView = (TextView) itemView.findViewById(R.id.tv_type);
            this.areaView = (TextView) itemView.findViewById(R.id.tv_report_area);
            this.reportTypeView = (TextView) itemView.findViewById(R.id.tv_report_type);
            this.dealUserView = (TextView) itemView.findViewById(R.id.tv_deal_user);
            this.contactView = (ImageView) itemView.findViewById(R.id.iv_contact);
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
            this.incidentContentView = (TextView) itemView.findViewById(R.id.tv_incident_content);
        }
    }
}
