/*
 * Shows contact-directory entries in a RecyclerView using data binding. inflateViewHolder inflates
 * item_communication_info through DataBindingUtil and stores the generated binding on a
 * BindingViewHolder. bindItem writes six labelled fields of a CommunicationInfoBean into that
 * binding. setItems replaces the list, addItems appends to it, and both redraw every row.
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
import tw.pelrolio.android.adapter.holder.BindingViewHolder;
import tw.pelrolio.android.bean.Search.CommunicationInfoBean;
import tw.pelrolio.android.databinding.ItemCommunicationInfoBinding;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 通讯录 adapter
 */
public class CommunicationAdapter extends RecyclerView.Adapter<BindingViewHolder<ItemCommunicationInfoBinding>> {

    private Context context;
    /**
     * Never null after construction. setItems holds the caller's list by reference, and addItems
     * appends into whichever list is held, so a list passed in earlier is changed by later
     * addItems calls.
     */
    private List<CommunicationInfoBean> items;

    public CommunicationAdapter(Context context) {
        this(context, null);
    }

    public CommunicationAdapter(Context context, List<CommunicationInfoBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItems(List<CommunicationInfoBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null argument counts as an empty list, so only the refresh happens.
     */
    public void addItems(List<CommunicationInfoBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * bindItem reads the binding back through getBinding, so it is stored on the holder right
     * after inflation.
     */
    public BindingViewHolder<ItemCommunicationInfoBinding> inflateViewHolder(ViewGroup parent, int viewType) {
        ItemCommunicationInfoBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_communication_info, parent, false);
        BindingViewHolder<ItemCommunicationInfoBinding> viewHolder =
                new BindingViewHolder<>(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(BindingViewHolder<ItemCommunicationInfoBinding> viewHolder, int position) {
        ItemCommunicationInfoBinding binding = viewHolder.getBinding();
        CommunicationInfoBean model = items.get(position);
        if (model != null) {

            binding.tvDepName.setText("部门:" + (CommonUtils.isStringEmpty(model.getDepName()) ? "暂无部门" : model.getDepName()));
            binding.tvRoleName.setText("岗位:" + (CommonUtils.isStringEmpty(model.getRoleName()) ? "暂无单位" : model.getRoleName()));
            binding.tvUserName.setText("姓名:" + (CommonUtils.isStringEmpty(model.getUserName()) ? "无" : model.getUserName()));
            binding.tvMobileTel.setText("电话:" + (CommonUtils.isStringEmpty(model.getMobileTel()) ? "暂无电话" : model.getMobileTel()));
            binding.tvEmployeeCode.setText("呼叫工号:" + (CommonUtils.isStringEmpty(model.getEmployeeCode()) ? "暂无座机" : model.getEmployeeCode()));
            binding.tvEmail.setText("邮箱:" + (CommonUtils.isStringEmpty(model.getEmail()) ? "暂无邮箱" : model.getEmail()));

        }
    }

    @Override
    public BindingViewHolder<ItemCommunicationInfoBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingViewHolder<ItemCommunicationInfoBinding> holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever CommonUtils.isListEmpty reports the list empty, and the list size
        // otherwise.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

}
