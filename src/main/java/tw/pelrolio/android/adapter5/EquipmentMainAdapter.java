/*
 * Shows equipment maintenance records in a RecyclerView through data binding, one
 * EquipmentMainBean per row with result, start and end time, status, the person who did the work,
 * maintenance date and completion time. onCreateViewHolder inflates an EquipmentMainBinding and
 * stores it in a BindingViewHolder. onBindViewHolder reads that binding back and casts it, so both
 * methods must use the same binding type. setItems replaces the list, turns null into an empty
 * list, and redraws every row.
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
import tw.pelrolio.android.bean.Search.EquipmentMainBean;
import tw.pelrolio.android.databinding.EquipmentMainBinding;
import tw.pelrolio.android.utils.CommonUtils;
import com.taltarix.android.base.adapter.BindingViewHolder;

public class EquipmentMainAdapter extends RecyclerView.Adapter {
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Starts empty, and setItems replaces null with an empty list, so the field is never null and
     * getItemCount can call size() directly.
     */
    private List<EquipmentMainBean> items;

    public EquipmentMainAdapter(Context context){
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setItems(List<EquipmentMainBean> items){
        this.items = items == null ? new ArrayList<>() : items;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EquipmentMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_equipment_main, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        // Must be stored here, because onBindViewHolder gets its views only through getBinding()
        // cast to EquipmentMainBinding.
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EquipmentMainBinding binding = (EquipmentMainBinding) ((BindingViewHolder) holder).getBinding();
        EquipmentMainBean bean = items.get(position);
        // A null bean leaves the recycled row unchanged; for each field, an empty value shows "无"
        // after its label.
        if(bean != null){
            binding.tvPollingResult.setText("维保结果:" + (CommonUtils.isStringEmpty(bean.getPollingResult()) ? "无" :
                    bean.getPollingResult()));
            binding.tvBeginTime.setText("开始时间:" + (CommonUtils.isStringEmpty(bean.getBeginTime()) ? "无" :
                    bean.getBeginTime()));
            binding.tvEndTime.setText("结束时间:" + (CommonUtils.isStringEmpty(bean.getEndTime()) ? "无" :
                    bean.getEndTime()));
            binding.tvStatue.setText("维保状态:" + (CommonUtils.isStringEmpty(bean.getStatue()) ? "无" :
                    bean.getStatue()));
            binding.tvHandleName.setText("维保人:" + (CommonUtils.isStringEmpty(bean.getHandlePIdName()) ? "无" :
                    bean.getHandlePIdName()));
            binding.tvPollingDate.setText("维保时间:" + (CommonUtils.isStringEmpty(bean.getPollingDate()) ? "无" :
                    bean.getPollingDate()));
            binding.tvDoTime.setText("完成时间:" + (CommonUtils.isStringEmpty(bean.getDoTime()) ? "无" :
                    bean.getDoTime()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
