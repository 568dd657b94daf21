/*
 * RecyclerView adapter that lists inspection points with name, a must-check icon, scan time and
 * three counts. The point list stays null until setPoints is called; getItemCount then reports
 * zero, so bindItem never runs against a null list. Row taps go to an optional listener, which
 * receives only the tapped view.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.ItemInspectionPlanCompletePointBinding;

public class InspectionPlanPointAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<InspectionPlanPointBean> points;
    private ItemClickListener listener;

    public interface ItemClickListener {
        /**
         * Only the clicked row view is passed; neither the position nor the bean reaches the
         * listener.
         */
        void onItemClick(View view);
    }

    public InspectionPlanPointAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }

    public void setPoints(List<InspectionPlanPointBean> points) {
        // Null becomes an empty list, and the whole list is redrawn.
        this.points = null == points ? new ArrayList<InspectionPlanPointBean>() : points;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Covers the time before setPoints is first called, when points is still null.
        return (null == points || points.size() == 0) ? 0 : points.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BindingViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_inspection_plan_complete_point, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(BindingViewHolder holder, final int position) {
        final ItemInspectionPlanCompletePointBinding binding = (ItemInspectionPlanCompletePointBinding) holder.getBinding();
        final InspectionPlanPointBean bean = points.get(position);
        if (null != bean) {
            binding.tvPointName.setText(bean.getPointName());
            // Only the value 1 marks a must-check point; any other value, such as 0 or 2, gets the
            // plain icon.
            if (1 == bean.getIsMustCheck()) {
                //执勤点是必巡，则标注
                binding.ivMustCheck.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.inspection_plan_must));
            } else {
                binding.ivMustCheck.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.inspection_plan_simple));
            }
            //设置扫码时间
            binding.tvScanTime.setText(bean.getScanTime());

            //设置三个数量
            binding.tvBelowGradeSum.setText(bean.belowGradeSum() + "");
            // Each count is joined with "" to make a String; passing a bare int to setText would
            // be taken as a string resource id.
            binding.tvStandardSource.setText(bean.standardSource() + "");
            binding.tvIncidentSum.setText(bean.getIncidentSum() + "");

        }
        //设置点击
        binding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the click handler is set even when the bean is
                // null.
                if (null != listener) {
                    listener.onItemClick(v);
                }
            }
        });
        // Applies the binding at once so the row shows the new values before it is drawn.
        binding.executePendingBindings();
    }
}
