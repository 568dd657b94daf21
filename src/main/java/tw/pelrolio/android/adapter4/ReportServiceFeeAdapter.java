/*
 * Shows the service fees of a report in a RecyclerView using data binding. Each row shows the fee
 * name, standard name, due date, and the due, paid and owed amounts. It also has an action button
 * that is visible only for one VERSION_TYPE value. A tap on that button passes the row's
 * ReportServiceFeeBean to the OnFeeClickListener given at construction. Fees come from the
 * constructor or from setFees, and null becomes an empty list each time.
 */
package tw.pelrolio.android.adapter4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportServiceFeeBean;
import tw.pelrolio.android.databinding.ReportServiceFeeBinding;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;
import com.taltarix.android.base.adapter.BindingViewHolder;

public class ReportServiceFeeAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private Context context;
    private List<ReportServiceFeeBean> fees;
    private OnFeeClickListener listener;

    public ReportServiceFeeAdapter(Context context, OnFeeClickListener listener) {
        // Starts with an empty list; fees are expected later through setFees.
        this(context, null, listener);
    }

    public ReportServiceFeeAdapter(Context context, List<ReportServiceFeeBean> fees,
                                   OnFeeClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.fees = fees == null ? new ArrayList<ReportServiceFeeBean>() : fees;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
                R.layout.item_report_deal_service_fee, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        final ReportServiceFeeBean fee = this.fees.get(position);
        ReportServiceFeeBinding binding = (ReportServiceFeeBinding) holder.getBinding();
        // A row is filled only when both the binding and the fee are present; otherwise the holder
        // keeps its earlier contents.
        if (binding != null && fee != null) {
            binding.tvCostName.setText("费用名称:" + fee.getCostName());
            binding.tvStanName.setText("标准名称:" + fee.getStanName());
            // The due date's separator decides the parse pattern. A value containing "/" is read
            // as yyyy/MM/dd HH:mm:ss and shown as yyyy/MM/dd, while a dash value is read as
            // yyyy-MM-dd HH:mm:ss and shown as yyyy-MM-dd. In both cases the time part is dropped.
            if (fee.getAccountsDueDate() != null && fee.getAccountsDueDate().contains("/")) {
                binding.tvDueDate.setText("应收日期:" + (CommonUtils.isStringEmpty(fee.getAccountsDueDate()) ? "无"
                        : DateUtils.convertDateFormat(fee.getAccountsDueDate(), "yyyy/MM/dd HH:mm:ss",
                        "yyyy/MM/dd")));
            } else {
                binding.tvDueDate.setText("应收日期:" + (CommonUtils.isStringEmpty(fee.getAccountsDueDate()) ? "无"
                        : DateUtils.convertDateFormat(fee.getAccountsDueDate(), "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd")));
            }
            binding.tvDueAmount.setText("应收:￥" + fee.getDueAmount());
            binding.tvPaidAmount.setText("实收:￥" + fee.getPaidAmount());
            binding.tvDebtsAmount.setText("欠费:￥" + fee.getDebtsAmount());
            // The button is shown only when the VERSION_TYPE resource is exactly "pa", and hidden
            // for every other value.
            binding.btnAction.setVisibility(this.context.getResources().getString(R.string.VERSION_TYPE).equals("pa") ?
                    View.VISIBLE : View.GONE);
            // The listener keeps a reference to this row's fee, so a tap reports the bean that was
            // bound last. Each rebind replaces the listener, so a recycled button never reports an
            // older fee.
            binding.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFeeClick(fee);
                }
            });
        }
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Returns 0 only for a null list; an empty list gives its size of 0 the same way.
        return this.fees == null ? 0 : this.fees.size();
    }

    /**
     * A null list becomes an empty list; any other list is kept by reference. The full redraw
     * rebinds every row, including each button's listener.
     */
    public void setFees(List<ReportServiceFeeBean> fees) {
        this.fees = fees == null ? new ArrayList<ReportServiceFeeBean>() : fees;
        this.notifyDataSetChanged();
    }

    public interface OnFeeClickListener {
        void onFeeClick(ReportServiceFeeBean fee);
    }
}
