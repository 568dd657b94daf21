/*
 * Feeds a RecyclerView of report cards. setReports replaces the list and addReports appends to it.
 * onBindViewHolder fills each card with number, indoor or public tag, location, category, content
 * and reservation time, showing 无 for empty fields. The main area and contact icon carry their
 * position as a tag and pass taps through onClick to ReportListClickListener, which can map the
 * tag back with getReport.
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
import tw.pelrolio.android.bean.Report.ReportBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 报事列表适配器
 */

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ReportViewHolder> implements View.OnClickListener {

    private List<ReportBean> reports;

    private Context context;
    private ReportListClickListener listener;

    public ReportListAdapter(Context context, ReportListClickListener listener) {
        this.context = context;
        this.reports = new ArrayList<>();
        this.listener = listener;
    }

    public void setReports(List<ReportBean> reports) {
        if (reports == null) reports = new ArrayList<>();
        // Kept by reference, so a later addReports appends into the caller's own list.
        this.reports = reports;
        notifyDataSetChanged();
    }

    public void addReports(List<ReportBean> reports) {
        if (reports == null) reports = new ArrayList<>();
        // Null is replaced on both sides, so addAll always has both a target and a source.
        if (this.reports == null) this.reports = new ArrayList<>();
        this.reports.addAll(reports);
        notifyDataSetChanged();
    }

    public ReportBean getReport(int index) {
        // Returns null for any index at or past the end, for example index 5 on a 5-item list.
        return reports == null || reports.size() <= index ? null : reports.get(index);
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the layout's parameters and
        // leaves attaching the card to RecyclerView.
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_rob_single, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        ReportBean report = reports.get(position);
        if (report != null) {
            holder.title.setText("报事编号:" + (CommonUtils.isStringEmpty(report.getIncidentNum()) ? "无" : report.getIncidentNum()));
            // The constant comes first, so a null incident place falls into the public-area branch
            // instead of throwing.
            if ("业主权属".equals(report.getIncidentPlace())) {
                holder.type.setText("户内");
                holder.type.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
                holder.type.setBackgroundResource(R.drawable.report_type_indoor);
                // For indoor reports, two particular VERSION_TYPE resource values show the room
                // name; any other value shows the room sign.
                if (context.getResources().getString(R.string.VERSION_TYPE).equals("hongkun")
                        || context.getResources().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                    holder.reportArea.setText("房屋名称:" + (CommonUtils.isStringEmpty(report.getRoomName()) ? "无" : report.getRoomName()));
                } else {
                    holder.reportArea.setText("房屋编号:" + (CommonUtils.isStringEmpty(report.getRoomSign()) ? "无" : report.getRoomSign()));
                }
            } else {
                holder.type.setText("公区");
                holder.type.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
                holder.type.setBackgroundResource(R.drawable.report_type_public);
                holder.reportArea.setText("公共区域:" + (CommonUtils.isStringEmpty(report.getRegionalPlace()) ? "无" : report.getRegionalPlace()));
            }
            holder.reportType.setText("报事类别:" + (CommonUtils.isStringEmpty(report.getTypeName()) ? "无" : report.getTypeName()));
            holder.incidentContent.setText("报事内容: " + (CommonUtils.isStringEmpty(report.getIncidentContent()) ? "无" : report.getIncidentContent()));
            holder.time.setText("预约时间:" + (CommonUtils.isStringEmpty(report.getReserveDate()) ? "无" : report.getReserveDate()));
            // The listener reads this position tag to find the report. It is rewritten on each
            // bind because holders are reused.
            holder.contact.setTag(position);
            holder.contact.setOnClickListener(this);
            holder.mainContent.setTag(position);
            holder.mainContent.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(reports) ? 0 : reports.size();
    }

    @Override
    public void onClick(View v) {
        // Both the card and the contact icon arrive here, so the listener tells them apart by the
        // view it receives.
        listener.click(v);
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout mainContent;
        public final TextView title;
        public final TextView type;
        public final TextView reportArea;
        public final TextView reportType;
        public final TextView time;
        public final ImageView contact;
        public final TextView incidentContent;

        public ReportViewHolder(View view) {
            super(view);
            mainContent = (LinearLayout) view.findViewById(R.id.main_content);
            title = (TextView) view.findViewById(R.id.tv_title);
            type = (TextView) view.findViewById(R.id.tv_type);
            reportArea = (TextView) view.findViewById(R.id.tv_report_area);
            reportType = (TextView) view.findViewById(R.id.tv_report_type);
            time = (TextView) view.findViewById(R.id.tv_time);
            contact = (ImageView) view.findViewById(R.id.iv_contact);
            incidentContent = (TextView) view.findViewById(R.id.tv_incident_content);
        }

    }

    public interface ReportListClickListener {
        void click(View view);
    }

}
