/*
 * Lists PlanVisitorBean entries, one per row, showing plan name, begin time, scan time and
 * scanning user. setVisitors replaces the list and appendVisitors adds to it; both redraw every
 * row. onCreateViewHolder and onBindViewHolder pass straight through to createHolder and
 * bindHolder.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.PlanVisitorItemBinding;
import tw.pelrolio.android.inspectionplan.bean.PlanVisitorBean;

public class PlanVisitorAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private Context context;
    /**
     * Never null: the constructor starts with an empty list, and both setters turn null input into
     * an empty list.
     */
    private List<PlanVisitorBean> visitors;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public PlanVisitorAdapter(Context context) {
        this.context = context;
        visitors = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setVisitors(List<PlanVisitorBean> visitors) {
        // The given list is held by reference, so appendVisitors later adds into it.
        this.visitors = visitors == null ? new ArrayList<PlanVisitorBean>():visitors;
        notifyDataSetChanged();
    }

    public void appendVisitors(List<PlanVisitorBean> visitors) {
        List<PlanVisitorBean> added = visitors == null ? new ArrayList<PlanVisitorBean>():visitors;
        // Adds after the current entries, so positions already shown keep their items.
        this.visitors.addAll(added);
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        PlanVisitorItemBinding binding = (PlanVisitorItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_plan_visitor, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        PlanVisitorItemBinding binding = (PlanVisitorItemBinding) holder.getBinding();
        PlanVisitorBean visitor = visitors.get(position);
        if (visitor != null) {
            binding.tvPlanName.setText(visitor.getPlanName());
            // Times are shown exactly as the bean holds them.
            binding.tvBeginTime.setText(visitor.getBeginTime());
            binding.tvScanTime.setText(visitor.getScanTime());
            binding.tvScanUserName.setText(visitor.getScanUserName());
            // The remark view is always cleared, whatever the bean holds.
            binding.tvRemark.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }
}
