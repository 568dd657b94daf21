/*
 * Shows one card per report category with its rated work time in minutes, performance coefficient
 * and completed count, followed by a blue prompt to tap and change the count. Taps on a card's
 * main area go to OnItemClickListener, with the card's position in the view tag. getWorkHour turns
 * that position back into the bean. setWorkHours swaps the whole list and refreshes.
 */
package tw.pelrolio.android.adapter4;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportWorkHoursBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 报事工时适配器
 */

public class ReportWorkHoursAdapter extends RecyclerView.Adapter<ReportWorkHoursAdapter.WorkHoursViewHolder> implements View.OnClickListener {

    private List<ReportWorkHoursBean> workHours;

    private Context context;
    private OnItemClickListener listener;

    public ReportWorkHoursAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.workHours = new ArrayList<>();
        this.listener = listener;
    }

    public void setWorkHours(List<ReportWorkHoursBean> workHours) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder always have a list to
        // read.
        if (workHours == null) workHours = new ArrayList<>();
        this.workHours = workHours;
        notifyDataSetChanged();
    }

    public ReportWorkHoursBean getWorkHour(int position) {
        // Returns null when position is at or beyond the size, for example 3 on a 3-item list.
        return workHours == null || workHours.size() <= position ? null : workHours.get(position);
    }

    @Override
    public WorkHoursViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkHoursViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_report_deal_work_hours, parent, false));
    }

    @Override
    public void onBindViewHolder(WorkHoursViewHolder holder, int position) {
        ReportWorkHoursBean workHour = this.workHours.get(position);
        if (workHour != null) {
            holder.reportType.setText("报事类别:" + (CommonUtils.isStringEmpty(workHour.getTypeName()) ? "无" : workHour.getTypeName()));
            holder.workHours.setText("额定工时:" + workHour.getRatedWorkHour() + "分钟");
            holder.workKpi.setText("绩效系数:" + workHour.getKPIRatio());
            // With a completed count of 3, hour has 14 characters, and the span covers the
            // 8-character suffix from index 6 to 14.
            String hour = "完成数量:" + workHour.getRatedWorkHourNumber();
            hour += "(点击修改数量)";
            SpannableStringBuilder hourSpan = new SpannableStringBuilder(hour);
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end would also turn blue,
            // but text inserted at its start would not.
            hourSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)),
                    hour.length() - "(点击修改数量)".length(), hour.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.workNum.setText(hourSpan);

            // The tag is refreshed on each bind because holders are recycled across positions.
            holder.mainContent.setTag(position);
            holder.mainContent.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(workHours) ? 0 : workHours.size();
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v);
    }

    public static class WorkHoursViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout mainContent;
        public final TextView reportType;
        public final TextView workHours;
        public final TextView workKpi;
        public final TextView workNum;

        public WorkHoursViewHolder(View view) {
            super(view);
            mainContent = (LinearLayout) view.findViewById(R.id.main_content);
            reportType = (TextView) view.findViewById(R.id.tv_report_type);
            workHours = (TextView) view.findViewById(R.id.tv_work_hours);
            workKpi = (TextView) view.findViewById(R.id.tv_work_kpi);
            workNum = (TextView) view.findViewById(R.id.tv_work_num);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

}
