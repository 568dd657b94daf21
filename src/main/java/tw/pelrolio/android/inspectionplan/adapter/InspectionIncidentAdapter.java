/*
 * Shows inspection incidents in a RecyclerView, one data-bound row per InspectionPlanIncidentBean.
 * The RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to createHolder
 * and bindHolder. createHolder inflates the item layout and stores its binding on the holder, so
 * bindHolder can cast it back and fill the text views. setIncidents swaps in a new list and
 * redraws every row.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.InspectionIncidentItemBinding;

public class InspectionIncidentAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<InspectionPlanIncidentBean> incidents;

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public void setIncidents(List<InspectionPlanIncidentBean> incidents) {
        // A null list is replaced by an empty one so getItemCount can call size() without a null
        // check. A non-null list is kept by reference, not copied.
        this.incidents = incidents == null ?  new ArrayList<InspectionPlanIncidentBean>(0) : incidents;
        notifyDataSetChanged();
    }

    public InspectionIncidentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Starting with an empty list lets getItemCount return 0 before setIncidents is first
        // called.
        incidents = new ArrayList<>();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.item_inspection_plan_incident, parent, false);
        BindingViewHolder holder = new BindingViewHolder(viewBinding.getRoot());
        holder.setBinding(viewBinding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        // This cast relies on createHolder having inflated item_inspection_plan_incident, the only
        // layout this adapter creates.
        InspectionIncidentItemBinding binding = (InspectionIncidentItemBinding) holder.getBinding();
        InspectionPlanIncidentBean bean = incidents.get(position);
        if (bean != null) {
            Log.e("加载的数据",bean.toString());
            binding.tvIncidentNum.setText(bean.getIncidentNum());
            binding.tvReportType.setText(bean.getReportType());
            binding.tvRegionalName.setText(bean.getRegionalName());
            binding.tvTypeName.setText(bean.getTypeName());
            // Emergency degree 1, 2 and 3 map to three rising urgency labels. Any other value
            // leaves the label empty, and the empty text is still set, so a reused row drops the
            // label of its previous item.
            String degree = "";
            switch (bean.getEmergencyDegree()) {
                case 1:
                    degree = "一般";
                    break;
                case 2:
                    degree = "紧急";
                    break;
                case 3:
                    degree = "非常紧急";
                    break;
                default:
                    break;
            }
            binding.tvEmergencyDegree.setText(degree);
            binding.tvIncidentContent.setText(bean.getIncidentContent());
        }
        // Applies the binding's pending changes now rather than on the next frame, so the row is
        // measured with its new content.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return incidents.size();
    }

}
