/*
 * Shows the check objects and standards of an inspection point, one
 * InspectionPlanObjectStandardBean per row, with a result icon and a selection mark. Selection is
 * locked until setScanned(true) has been called; before that, a tap only shows a toast asking for
 * a QR scan. Each change in selection, whether from a row tap or checkAll, flips the beans'
 * checked flags in place, passes the whole list to ObjectStandardListener.onClick, and redraws all
 * rows. isAllChecked reads the same flags back. A tap on the standard area reports the standard
 * id.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.PlanObjectItemBinding;
import tw.pelrolio.android.utils.CommonUtils;

public class ObjectStandardAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private final ObjectStandardListener listener;
    /**
     * Read at tap time, so setScanned takes effect on the next tap without a redraw; it is false
     * until set.
     */
    private boolean scanned;
    /**
     * Null until setObjects runs; getItemCount, checkAll and isAllChecked each guard against that.
     */
    public List<InspectionPlanObjectStandardBean> objects;


    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }


    /**
     * onClick receives the full list after any selection change; onStandardIdClick receives the
     * tapped row's system standard id.
     */
    public interface ObjectStandardListener {
        void onClick(List<InspectionPlanObjectStandardBean> objects);

        void onStandardIdClick(String standardId);
    }

    public ObjectStandardAdapter(Context context, ObjectStandardListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        scanned = false;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }

    public void setObjects(List<InspectionPlanObjectStandardBean> objects) {
        this.objects = objects == null ? new ArrayList<InspectionPlanObjectStandardBean>(0) : objects;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_plan_object, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        PlanObjectItemBinding binding = (PlanObjectItemBinding) holder.getBinding();
        final InspectionPlanObjectStandardBean object = objects.get(position);
        if (object != null) {
            // Rows are numbered from 1, so position 0 shows as "1、" before the object name.
            binding.tvObjName.setText((position + 1) + "、" + object.getObjName());
            binding.tvCheckStandard.setText(object.getCheckStandard() + "(" + object.getStandardScore() + "分)");
            // With no check result, the result icon is hidden. Otherwise the pass icon needs both
            // a score at least equal to the standard score and a result equal to 正常. A full score
            // with any other result, or a lower score, shows the fail icon.
            if (!CommonUtils.isStringEmpty(object.getCheckResult())) {
                binding.ivCheckResult.setVisibility(View.VISIBLE);
                if ((object.getScore() >= object.getStandardScore())&&("正常".equals(object.getCheckResult()))) {
                    binding.ivCheckResult.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.inspection_plan_item_true));
                } else {
                    binding.ivCheckResult.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.inspection_plan_item_false));
                }
            } else {
                binding.ivCheckResult.setVisibility(View.GONE);
            }

            // Both branches set an image, so a reused row never keeps the previous item's
            // selection mark.
            if (object.isChecked()) {
                binding.ivSelected.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.inspection_plan_selected));
            } else {
                binding.ivSelected.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.inspection_plan_unselected));
            }
            binding.llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until the point is scanned, taps only show a toast. Afterwards the captured
                    // bean's flag is flipped, the listener sees the updated list, and the full
                    // redraw refreshes the selection mark.
                    if (!scanned){
                        Toast.makeText(context,"请先扫描二维码",Toast.LENGTH_SHORT).show();
                    }else{
                        object.setChecked(!object.isChecked());
                        if (listener != null) listener.onClick(objects);
                        notifyDataSetChanged();
                    }
                }
            });
            // Reports the standard id of the bean captured at bind time; a null listener makes the
            // tap do nothing.
            binding.llStandard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStandardIdClick(object.getSysStandId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    /**
     * Sets every non-null item to the given state. When the list is still null, nothing happens
     * and the listener is not called.
     */
    public void checkAll(boolean isChecked) {
        if(objects != null){
            for(InspectionPlanObjectStandardBean item :objects){
                if(item != null){
                    item.setChecked(isChecked);
                }
            }
            if (listener != null) listener.onClick(objects);
            notifyDataSetChanged();
        }
    }
    /**
     * Null entries are skipped, so an empty list, or one holding only nulls, counts as all
     * checked, while a null list returns false.
     */
    public boolean isAllChecked(){
        if(objects != null){
            for(InspectionPlanObjectStandardBean item :objects){
                if(item != null){
                    if(!item.isChecked()){
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }
}
