/*
 * Lists InspectionReformBean items, one per row, with plan name, period, incident number, handler,
 * and whether the handling deadline has passed. Lists arrive through setReforms, which replaces
 * the data, or appendReforms, which adds to it; both redraw all rows. A tap on a row goes to the
 * ReformClickListener given to the constructor.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.InspectionReformItemBinding;
import tw.pelrolio.android.inspectionplan.bean.InspectionReformBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class InspectionReformAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private Context context;
    private ReformClickListener listener;
    /**
     * Starts as an empty list in the constructor and never becomes null, since both setters
     * replace null with an empty list.
     */
    private List<InspectionReformBean> reforms;

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }


    public interface ReformClickListener {
        void onclick(InspectionReformBean reform);
    }

    public InspectionReformAdapter(Context context, ReformClickListener listener) {
        this.context = context;
        this.listener = listener;
        reforms = new ArrayList<>();
    }

    public void setReforms(List<InspectionReformBean> reforms) {
        // The given list is kept by reference, so a later appendReforms adds into the caller's own
        // list.
        this.reforms = reforms == null ? new ArrayList<InspectionReformBean>(0) : reforms;
        notifyDataSetChanged();
    }

    public void appendReforms(List<InspectionReformBean> reforms) {
        List<InspectionReformBean> added = reforms == null ? new ArrayList<InspectionReformBean>(0) : reforms;
        this.reforms.addAll(added);
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        InspectionReformItemBinding itemBinding = (InspectionReformItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_inspection_reform, parent, false);
        BindingViewHolder holder = new BindingViewHolder(itemBinding.getRoot());
        holder.setBinding(itemBinding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        InspectionReformItemBinding binding = (InspectionReformItemBinding) holder.getBinding();
        final InspectionReformBean data = reforms.get(position);
        if (data != null) {
            binding.tvPlanName.setText(data.getPlanName());
            // Begin and end times are joined as given, with no format conversion.
            binding.tvPlanTime.setText(data.getBeginTime()+"至"+data.getEndTime());
            binding.tvIncidentNum.setText(data.getIncidentNum());
            binding.tvDealMan.setText(data.getDealMan());

            String time = "";
            // The overdue state needs an incident date. Without one the label stays blank, and
            // setting that blank text also clears a reused row.
            if (!(CommonUtils.isStringEmpty(data.getIncidentDate()))) {
                // The current time is formatted and parsed back with the same "yy-MM-dd HH:mm:ss"
                // pattern as the incident date. This drops milliseconds, so both values are read
                // at the same precision.
                long nowTime = DateUtils.parseToMillis(DateUtils.formatMillis(System.currentTimeMillis(), "yy-MM-dd HH:mm:ss"), "yy-MM-dd HH:mm:ss");
                long incidentTime = DateUtils.parseToMillis(data.getIncidentDate(), "yy-MM-dd HH:mm:ss");
                // The deal limit is in hours, and the long literals keep the product in long
                // arithmetic. A 24-hour limit adds 24 × 3,600,000 = 86,400,000 ms to the incident
                // time, and the item counts as overdue only once the current time is strictly past
                // that.
                long limitTime = incidentTime + data.getDealLimit() * 60L * 60L * 1000L;
                time = nowTime > limitTime ? "已逾期" : "未逾期";
            }
            binding.tvOverdueState.setText(time);
            // Replaced on each bind, so a tap reports the reform currently shown in this holder.
            binding.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(data);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return reforms.size();
    }
}
