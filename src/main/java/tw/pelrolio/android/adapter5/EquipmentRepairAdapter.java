/*
 * Shows repair reports for a piece of equipment in a RecyclerView using data binding, one
 * EquipmentRepairBean per row: report number, requested handling time, content, handling status,
 * finish time and the person who finished it. Rows are inflated as EquipmentRepairBinding and kept
 * in a BindingViewHolder, which onBindViewHolder casts back. setRepairs swaps in a new list, turns
 * null into an empty list, and redraws all rows.
 */
package tw.pelrolio.android.adapter5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.EquipmentRepairBean;
import tw.pelrolio.android.databinding.EquipmentRepairBinding;
import tw.pelrolio.android.utils.CommonUtils;
import com.taltarix.android.base.adapter.BindingViewHolder;

public class EquipmentRepairAdapter extends RecyclerView.Adapter{
    private LayoutInflater inflater;
    /**
     * Never null: the constructor sets it to an empty list and only setRepairs replaces it, so
     * getItemCount uses size() directly.
     */
    private List<EquipmentRepairBean> repairs;

    public EquipmentRepairAdapter(Context context){
        this.inflater = LayoutInflater.from(context);
        repairs = new ArrayList<>();
    }

    public void setRepairs(List<EquipmentRepairBean> repairs){
        this.repairs = repairs == null ? new ArrayList<>() : repairs;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EquipmentRepairBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_equipment_repair, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        // onBindViewHolder relies on this binding being present and of type
        // EquipmentRepairBinding.
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EquipmentRepairBinding binding = (EquipmentRepairBinding) ((BindingViewHolder) holder).getBinding();
        EquipmentRepairBean bean = repairs.get(position);
        // A null bean leaves the recycled row unchanged; each empty value shows "无" after its
        // label.
        if(bean != null){
            binding.tvIncidentNum.setText("报事编号:" + (CommonUtils.isStringEmpty(bean.getIncidentNum()) ? "无" : bean.getIncidentNum()));
            binding.tvReserveDate.setText("要求处理时间:" + (CommonUtils.isStringEmpty(bean.getReserveDate()) ? "无" :
                    bean.getReserveDate()));
            binding.tvIncidentContent.setText("报事内容:" + (CommonUtils.isStringEmpty(bean.getIncidentContent()) ? "无" :
                    bean.getIncidentContent()));
            binding.tvDealSituation.setText("处理情况:" + (CommonUtils.isStringEmpty(bean.getDealSituation()) ? "无" :
                    bean.getDealSituation()));
            binding.tvFinishDate.setText("完成时间:" + (CommonUtils.isStringEmpty(bean.getFinishDate()) ? "无" :
                    bean.getFinishDate()));
            binding.tvFinishUser.setText("完成人:" + (CommonUtils.isStringEmpty(bean.getFinishUser()) ? "无" :
                    bean.getFinishUser()));
        }
    }

    @Override
    public int getItemCount() {
        return repairs.size();
    }
}
