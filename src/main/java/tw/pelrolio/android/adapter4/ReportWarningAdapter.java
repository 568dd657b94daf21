/*
 * Renders report warnings in a RecyclerView through data binding. Each row shows the project name,
 * incident number, content and report time, plus the time between the handling deadline and now.
 * The deadline is the report time plus the deal limit. Rows become clickable, passing the incident
 * id to the listener, only when the VERSION_TYPE string resource matches one of two build values.
 * items starts null, so setWarnings must run before addWarnings.
 */
package tw.pelrolio.android.adapter4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritario.httpmodel.HttpContext;
import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportWarningBean;
import tw.pelrolio.android.databinding.ReportItemBinding;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class ReportWarningAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    public interface IncidentClickListener {
        void onClick(String incidentId);
    }

    private Context context;
    private IncidentClickListener listener;
    /**
     * items stays null until setWarnings runs; getItemCount treats null as zero rows.
     */
    private List<ReportWarningBean> items;

    public ReportWarningAdapter(Context context, IncidentClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setWarnings(List<ReportWarningBean> warnings) {
        if (warnings == null)
            warnings = new ArrayList<>();

        // Replaces the list by reference, and later addWarnings calls append into this same
        // object.
        items = warnings;
        notifyDataSetChanged();
    }

    public void addWarnings(List<ReportWarningBean> warnings) {
        if (warnings == null)
            warnings = new ArrayList<>();

        // Appends in place to the list last passed to setWarnings, then redraws every row.
        items.addAll(warnings);
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReportItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_report_warning, parent, false);

        // The holder keeps the binding, so onBindViewHolder reaches the row's views without
        // findViewById.
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ReportItemBinding binding = (ReportItemBinding) holder.getBinding();

        final ReportWarningBean bean = items.get(position);
        if (bean != null) {
            binding.tvReportName.setText("项目名称: " + bean.getCommName());
            binding.tvReportSign.setText("报事编号: " + bean.getIncidentNum());
            binding.tvReportContext.setText(bean.getIncidentContent());
            binding.tvReportData.setText("报事时间: " + bean.getIncidentDate());

            if (!CommonUtils.isStringEmpty(bean.getIncidentDate())) {
                // The current time is formatted with the same pattern as the deadline, so
                // formatTimeDiff compares two strings in one format.
                String nowTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

                String reportDateStr = bean.getIncidentDate();
                long reportDateMillis = -1;

                // A date containing a dash is parsed as yyyy-MM-dd; any other date is assumed to
                // use slashes.
                if (reportDateStr.contains("-"))
                    reportDateMillis = DateUtils.parseToMillis(reportDateStr, "yyyy-MM-dd HH:mm:ss");
                else
                    reportDateMillis = DateUtils.parseToMillis(reportDateStr, "yyyy/MM/dd HH:mm:ss");

                // deal limit is given in hours
                long dealLimit = Integer.valueOf(bean.getDealLimit());
                // Because dealLimit is a long, the conversion to milliseconds is done in long
                // arithmetic; for example, a limit of 24 becomes 24 * 3,600,000 = 86,400,000 ms.
                dealLimit = dealLimit * 60 * 60 * 1000;

                // The deadline is the report time in millis plus the limit, formatted back to
                // text.
                String coveredTime = DateUtils.formatMillis(reportDateMillis + dealLimit, "yyyy-MM-dd HH:mm:ss");

                binding.tvOvertime.setText("超时时间：" + DateUtils.formatTimeDiff(coveredTime, nowTime));
            } else {
                // Without a report date, the label is shown with no value.
                binding.tvOvertime.setText("超时时间：");
            }

            // Only these two build values get a row click handler; in other builds the rows set
            // none.
            if (HttpContext.app().getString(R.string.VERSION_TYPE).equals("hongkun") ||
                    HttpContext.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                binding.llContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(bean.getIncidentID());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give a count of 0.
        return (items == null || items.size() == 0) ? 0 : items.size();
    }

}
