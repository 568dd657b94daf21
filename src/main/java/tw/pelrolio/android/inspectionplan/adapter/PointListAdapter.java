/*
 * Shows in-progress inspection points in a RecyclerView, one inflated
 * item_inspection_plan_uncomplete_point row per InspectionPlanPointBean. The host passes an
 * OnPointActionListener to the constructor and a list to setPoints, which replaces the data and
 * redraws every row. Each bind sets the point name, a must-check or simple type icon and selected
 * or unselected markers from the point's flags. It also wires the row's buttons and the row itself
 * to hand that same point to the listener.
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
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.ItemInspectionPlanUncompletePointBinding;
import tw.pelrolio.android.utils.DensityUtils;

/**
 * 检查点进行中展示
 */

public class PointListAdapter extends RecyclerView.Adapter {
    /**
     * Kept so the type icons can be loaded on each bind.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy, so later edits to it show only after setPoints
     * or another notify call. Null until setPoints is first called.
     */
    private List<InspectionPlanPointBean> points;
    /**
     * Both marker icons are single instances shared by every row and every marker.
     */
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private OnPointActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used; every row uses the same layout.
        return createBindingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders built by
        // createBindingViewHolder.
        bindViewHolder((BindingViewHolder) holder, position);
    }

    public PointListAdapter(Context context, OnPointActionListener actionListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        selectedIcon = ContextCompat.getDrawable(context, R.mipmap.inspection_plan_selected);
        // setCompoundDrawables draws a drawable within its own bounds, so each icon is given a
        // 20dp square here; without bounds it would not show.
        selectedIcon.setBounds(0, 0, DensityUtils.dp2px(context, 20.0F), DensityUtils.dp2px(context, 20.0F));
        unselectedIcon = ContextCompat.getDrawable(context, R.mipmap.inspection_plan_unselected);
        unselectedIcon.setBounds(0, 0, DensityUtils.dp2px(context, 20.0F), DensityUtils.dp2px(context, 20.0F));
        // May be null; each click handler checks it before calling.
        listener = actionListener;
    }

    public void setPoints(List<InspectionPlanPointBean> list) {
        // A null list becomes an empty one, so counts and binds always see a list.
        if (list == null) {
            points = new ArrayList<>();
        } else {
            points = list;
        }
        // Redraws all rows, since the whole list may differ.
        notifyDataSetChanged();
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_inspection_plan_uncomplete_point, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        // The holder keeps the binding so bindViewHolder can reach the row's views directly.
        holder.setBinding(binding);
        return holder;
    }

    public void bindViewHolder(BindingViewHolder holder, int position) {
        ItemInspectionPlanUncompletePointBinding binding = (ItemInspectionPlanUncompletePointBinding) holder.getBinding();
        final InspectionPlanPointBean point = points.get(position);
        if (point != null) {
            binding.tvPointName.setText(point.getPointName());
            // Only a value of exactly 1 marks a must-check point; 0 or any other value shows the
            // simple icon.
            if (point.getIsMustCheck() == 1) {
                binding.ivType.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.inspection_plan_must));
            } else {
                binding.ivType.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.inspection_plan_simple));
            }
            // The scan marker follows isScan alone; the file, register and unqualified markers
            // below also require it.
            if (point.isScan()) {
                binding.tvScan.setCompoundDrawables(selectedIcon, null, null, null);
            } else {
                binding.tvScan.setCompoundDrawables(unselectedIcon, null, null, null);
            }
            // Listeners are set again on every bind, so a recycled row forwards its current point,
            // not the one it showed before.
            binding.btUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onUpdateClick(point);
                    }
                }
            });

            // Example: a point with a file but isScan false still shows the unselected file icon.
            if (point.isScan() && point.hasFile()) {
                binding.tvFile.setCompoundDrawables(selectedIcon, null, null, null);
            } else {
                binding.tvFile.setCompoundDrawables(unselectedIcon, null, null, null);
            }
            binding.btFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onFileClick(point);
                    }
                }
            });
            if (point.isScan() && point.isRegist()) {
                binding.tvRegister.setCompoundDrawables(selectedIcon, null, null, null);
            } else {
                binding.tvRegister.setCompoundDrawables(unselectedIcon, null, null, null);
            }
            if (point.isScan() && point.hasUnQualified()) {
                binding.tvUnqualified.setCompoundDrawables(selectedIcon, null, null, null);
            } else {
                binding.tvUnqualified.setCompoundDrawables(unselectedIcon, null, null, null);
            }
            // The incident marker does not depend on isScan.
            if (point.isIncident()) {
                binding.tvIncident.setCompoundDrawables(selectedIcon, null, null, null);
            } else {
                binding.tvIncident.setCompoundDrawables(unselectedIcon, null, null, null);
            }
            binding.btRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRegisterClick(point);
                    }
                }
            });
            binding.btCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCheckClick(point);
                    }
                }
            });
            binding.tvCheckState.setCompoundDrawables(unselectedIcon, null, null, null);
            binding.llPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPointClick(point);
                    }
                }
            });
        }
        // Runs the binding now instead of on the next frame, so the row is drawn with this point's
        // data.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Zero before setPoints is first called.
        return points == null ? 0 : points.size();
    }

    /**
     * Each method receives the point of the row whose control was tapped.
     */
    public interface OnPointActionListener {
        void onUpdateClick(InspectionPlanPointBean point);

        void onFileClick(InspectionPlanPointBean point);

        void onRegisterClick(InspectionPlanPointBean point);

        void onCheckClick(InspectionPlanPointBean point);

        void onPointClick(InspectionPlanPointBean point);
    }
}
