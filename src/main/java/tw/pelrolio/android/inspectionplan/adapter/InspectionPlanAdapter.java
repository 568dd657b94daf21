/*
 * Lists inspection plans, binding each InspectionPlanBean into a row. Each row shows the plan's
 * name, its date range, a three-step progress indicator, and counts of required and optional check
 * points, coloured by whether enough have been checked. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindHolder. The constructor prepares two icons that every row
 * shares, and each bound row forwards taps to the ItemClickListener with its plan. The plan list
 * stays null until setPlans is called, and getItemCount treats that as zero rows.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.InspectionPlanItemBinding;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.DensityUtils;

public class InspectionPlanAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<InspectionPlanBean> plans;
    /**
     * The checked and unchecked icons are loaded once, and the same Drawable objects are attached
     * to the step labels of every row.
     */
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;
    private ItemClickListener listener;

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public InspectionPlanAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        checkedIcon = ContextCompat.getDrawable(this.context, R.mipmap.checked);
        // setCompoundDrawables draws a drawable with its current bounds, so each icon is given a
        // 20dp square here; without bounds it would have zero size and not show.
        checkedIcon.setBounds(0, 0, DensityUtils.dp2px(this.context, 20), DensityUtils.dp2px(this.context, 20));
        uncheckedIcon = ContextCompat.getDrawable(this.context, R.mipmap.unchecked);
        uncheckedIcon.setBounds(0, 0, DensityUtils.dp2px(this.context, 20), DensityUtils.dp2px(this.context, 20));

        this.listener = listener;
    }

    public void setPlans(List<InspectionPlanBean> plans) {
        // Null becomes an empty list; a non-null list is held by reference.
        this.plans = plans == null ? new ArrayList<InspectionPlanBean>(0) : plans;
        notifyDataSetChanged();
    }


    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_inspection_plan, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        InspectionPlanItemBinding binding = (InspectionPlanItemBinding) holder.getBinding();
        final InspectionPlanBean plan = plans.get(position);
        if (plan != null) {
            // A missing or empty plan name is shown as the placeholder 无.
            binding.tvPlanName.setText(CommonUtils.isStringEmpty(plan.getPlanName()) ? "无" : plan.getPlanName());
            // Both times arrive as full date-times and are cut to the date alone for the "begin 至
            // end" range.
            String beginTime = DateUtils.convertDateFormat(plan.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            String endTime = DateUtils.convertDateFormat(plan.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            binding.tvPlanTime.setText(beginTime + " 至 " + endTime);
            // The three steps light up cumulatively from the plan state. State 0 checks step one
            // only, state 1 checks steps one and two, and state 2 or more checks all three; a
            // negative state leaves all unchecked. Every branch sets both icon and colour, so a
            // reused row never keeps the previous plan's look.
            if (plan.getPlanState() >= 0) {
                binding.tvStepOne.setCompoundDrawables(null, null, checkedIcon, null);
                binding.tvStepOne.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
            } else {
                binding.tvStepOne.setCompoundDrawables(null, null, uncheckedIcon, null);
                binding.tvStepOne.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
            if (plan.getPlanState() >= 1) {
                binding.tvStepTwo.setCompoundDrawables(null, null, checkedIcon, null);
                binding.tvStepTwo.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
            } else {
                binding.tvStepTwo.setCompoundDrawables(null, null, uncheckedIcon, null);
                binding.tvStepTwo.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
            if (plan.getPlanState() >= 2) {
                binding.tvStepThree.setCompoundDrawables(null, null, checkedIcon, null);
                binding.tvStepThree.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
            } else {
                binding.tvStepThree.setCompoundDrawables(null, null, uncheckedIcon, null);
                binding.tvStepThree.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
            // selective() supplies the total of optional points, and getOtherPointPercentage a
            // percentage, turned into a fraction here.
            int totalCount = plan.selective();
            float point = plan.getOtherPointPercentage() / 100F;
            int requiredCount = plan.getMustCheckPointCount();
            //必选点数
            binding.tvMustCheckCount.setText("(已查" + plan.getCompleteMustCheckPointCount() + "/总数" + requiredCount + ")");
            // The required count shows red while fewer required points are done than the total,
            // and green once the two match or completed exceeds it.
            if (plan.getCompleteMustCheckPointCount() < requiredCount)
                binding.tvMustCheckCount.setTextColor(ContextCompat.getColor(context, R.color.text_fail));
            else
                binding.tvMustCheckCount.setTextColor(ContextCompat.getColor(context, R.color.text_success));
            //选查点数
            int needSelectCount = point*totalCount%1==0 ? (int)(point*totalCount) : ((int)((point*totalCount))+1);
            binding.tvOtherCheckCount.setText("(已查" + plan.getCompleteOtherCheckPointCount() + "/应查" + needSelectCount + "/总数" + totalCount + ")");
            // The colour threshold is computed separately with Math.round on the same product, so
            // 10 points at 25% gives 2.5, rounded to 3. Fewer completed points than that shows
            // red.
            if (plan.getCompleteOtherCheckPointCount() < Math.round((totalCount * plan.getOtherPointPercentage()) / 100F)) {
                binding.tvOtherCheckCount.setTextColor(ContextCompat.getColor(context, R.color.text_fail));
            } else {
                binding.tvOtherCheckCount.setTextColor(ContextCompat.getColor(context, R.color.text_success));
            }
            // The listener is set on every bind, replacing the one left from the holder's previous
            // item, and the final plan captured here is what reaches onItemClick. A null listener
            // makes taps do nothing.
            binding.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(plan);
                }
            });
        }
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Guards against the list still being null before setPlans runs, since the constructor
        // leaves it unset.
        return plans == null ? 0 : plans.size();
    }

    /**
     * Callback for a tap on a row, receiving the plan bound there.
     */
    public interface ItemClickListener {
        void onItemClick(InspectionPlanBean plan);
    }
}
