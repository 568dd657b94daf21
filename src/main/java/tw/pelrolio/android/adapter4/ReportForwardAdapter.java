/*
 * Shows the forwarding history of a report in a RecyclerView using data binding. Each row shows
 * the forwarding reason, report category, responsible person, time and the user who forwarded it,
 * with an empty value replaced by a placeholder. The list can be replaced with setForwards or
 * extended with addForwards, and each call redraws every row. No click handling is set up here.
 */
package tw.pelrolio.android.adapter4;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.holder.BindingViewHolder;
import tw.pelrolio.android.bean.Report.ReportForwardBean;
import tw.pelrolio.android.databinding.ReportForwardBinding;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportForwardAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private List<ReportForwardBean> forwards;
    private Context context;

    public ReportForwardAdapter(Context context) {
        this.context = context;
        this.forwards = new ArrayList<>();
    }

    /**
     * A null list becomes an empty list; any other list is kept by reference, not copied.
     */
    public void setForwards(List<ReportForwardBean> forwards) {
        this.forwards = forwards == null ? new ArrayList<ReportForwardBean>() : forwards;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which may be the very list the caller passed to setForwards, so
     * that list grows as well. A null argument adds nothing but still triggers a redraw.
     */
    public void addForwards(List<ReportForwardBean> forwards) {
        if (forwards == null) {
            forwards = new ArrayList<>();
        }
        if (this.forwards == null) {
            this.forwards = new ArrayList<>();
        }
        this.forwards.addAll(forwards);
        this.notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated through DataBindingUtil so the generated binding object can be
        // stored in the holder and reused on every later bind.
        ReportForwardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
                R.layout.item_report_deal_forward, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ReportForwardBean bean = this.forwards.get(position);
        // The cast works because onCreateViewHolder stores a binding of this type in every holder.
        ReportForwardBinding binding = (ReportForwardBinding) holder.getBinding();
        // A null bean leaves the row showing whatever a recycled holder last displayed.
        if (bean != null) {
            binding.tvTransmitReasons.setText("转发原因 :" + (CommonUtils.isStringEmpty(bean.getTransmitReasons()) ? "无"
                    : bean.getTransmitReasons()));
            binding.tvTypeName.setText("报事类别 :" + (CommonUtils.isStringEmpty(bean.getTypeName()) ? "无"
                    : bean.getTypeName()));
            binding.tvPersonLiable.setText("责任人 :" + (CommonUtils.isStringEmpty(bean.getPersonLiableName()) ? "无"
                    : bean.getPersonLiableName()));
            binding.tvTransmitTime.setText("转发时间 :" + (CommonUtils.isStringEmpty(bean.getTransmitDateTime()) ? "无"
                    : bean.getTransmitDateTime()));
            binding.tvTransmitUser.setText("转发人 :" + (CommonUtils.isStringEmpty(bean.getTransmitUserName()) ? "无"
                    : bean.getTransmitUserName()));
        }
        // Applies the new text at once instead of on the next frame, so the row is measured with
        // its current contents.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list has no items.
        return CommonUtils.isListEmpty(this.forwards) ? 0 : this.forwards.size();
    }
}
