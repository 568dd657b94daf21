/*
 * RecyclerView adapter that lists inspection standards, filters them by keyword and tracks a
 * selection. allItems keeps the unfiltered list and shownItems what is displayed, while
 * selectedItems is separate from both and survives filtering. The selectable flag picks the tap
 * behaviour: while it is false a tap toggles an item in or out of the selection with a check icon,
 * and while it is true a tap makes that item the only selection and calls the SelectionListener.
 * Loading data through setData or setDataWithSelection resets both the filter and the selection.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.ItemErrorStandardItemBinding;
import tw.pelrolio.android.utils.CommonUtils;

public class StandardSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Either the same list object as allItems or a filtered copy made by filter.
     */
    private List<InspectionPlanObjectStandardBean> shownItems;
    //用于筛选的原始数据，筛选前的数据
    private List<InspectionPlanObjectStandardBean> allItems;
    /**
     * May be the caller's own list; taps add and remove items in place, and contains and remove
     * rely on the bean's equals.
     */
    private List<InspectionPlanObjectStandardBean> selectedItems;
    /**
     * Defaults to false, the toggling mode.
     */
    private boolean selectable;
    private SelectionListener listener;

    public StandardSelectAdapter(Context context, SelectionListener listener) {
        this(context, null, listener);
    }

    public StandardSelectAdapter(Context context, List<InspectionPlanObjectStandardBean> data, SelectionListener listener) {
        this(context, data, null, listener);
    }

    public StandardSelectAdapter(Context context, List<InspectionPlanObjectStandardBean> data,
                                 List<InspectionPlanObjectStandardBean> selection, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
        if (null == data) {
            data = new ArrayList<>();
        }
        // A given selection list is used as is, not copied.
        this.selectedItems = null == selection ? new ArrayList<InspectionPlanObjectStandardBean>() : selection;
        this.shownItems = data;
        this.allItems = data;
    }

    public void setData(List<InspectionPlanObjectStandardBean> data) {
        // Passing no selection starts a new empty one, so any earlier selection is dropped.
        setDataWithSelection(data, null);
    }

    public void setDataWithSelection(List<InspectionPlanObjectStandardBean> data, List<InspectionPlanObjectStandardBean> selection) {
        if (null == data) {
            data = new ArrayList<>();
        }
        this.selectedItems = null == selection ? new ArrayList<InspectionPlanObjectStandardBean>() : selection;
        // Showing the full new list discards any keyword filter set earlier.
        this.shownItems = data;
        this.allItems = data;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public BindingViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        ItemErrorStandardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_error_standard_item, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public void bindItem(@NonNull BindingViewHolder holder, final int position) {
        final ItemErrorStandardItemBinding binding = (ItemErrorStandardItemBinding) holder.getBinding();
        final InspectionPlanObjectStandardBean bean = shownItems.get(position);
        if (null != bean) {
            binding.tvCheckStandard.setText(bean.getCheckStandard());
            if (!selectable) {
                //选择模式
                if (selectedItems.contains(bean)) {
                    binding.ivSelect.setImageResource(R.mipmap.select);
                } else {
                    binding.ivSelect.setImageResource(R.mipmap.unselect);
                }
                binding.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedItems.contains(bean)) {
                            selectedItems.remove(bean);
                        } else {
                            selectedItems.add(bean);
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                // The check icon is hidden, and a tap replaces the selection with just this bean,
                // so getSelectedItems then holds exactly one item.
                binding.ivSelect.setVisibility(View.GONE);
                binding.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedItems.clear();
                        selectedItems.add(bean);
                        notifyDataSetChanged();
                        // Called without a null check, so a listener is required when this mode is
                        // used.
                        listener.onSelectionChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // CommonUtils.isListEmpty decides the empty case, which then reports zero rows.
        return CommonUtils.isListEmpty(shownItems) ? 0 : shownItems.size();
    }

    /**
     * An empty keyword, as judged by CommonUtils.isStringEmpty, restores the full list; otherwise
     * only standards whose text contains the keyword are kept. The match is an exact,
     * case-sensitive substring test: "pump" keeps "Check pump pressure" but drops "Check Pump
     * seal". The selection is not touched.
     */
    public void filter(String keyword) {
        if (CommonUtils.isStringEmpty(keyword)) {
            shownItems = allItems;
        } else {
            List<InspectionPlanObjectStandardBean> filtered = new ArrayList<>();
            for (InspectionPlanObjectStandardBean standardBean : allItems) {
                if (standardBean.getCheckStandard().contains(keyword))
                    filtered.add(standardBean);
            }
            shownItems = filtered;
        }
        notifyDataSetChanged();
    }

    public List<InspectionPlanObjectStandardBean> getSelectedItems() {
        // Returns the live list that taps modify, not a copy.
        return selectedItems;
    }

    public void setSelectable(boolean selectable) {
        // Does not refresh the rows, so it must be set before rows are bound or be followed by a
        // notify call.
        this.selectable = selectable;
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
