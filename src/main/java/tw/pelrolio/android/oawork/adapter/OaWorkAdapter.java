/*
 * Shows OA work plans as data-bound rows, each with a plan name, a plan date and a click target
 * that reports the item to OnOaWorkClickListener. Items come from the three-argument constructor
 * or from setItems, and both turn null into an empty list; setItems also refreshes the view. Rows
 * are inflated through DataBindingUtil, and the binding is kept on the holder so each bind can
 * write to the generated fields.
 */
package tw.pelrolio.android.oawork.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Other.OaWorkBean;
import tw.pelrolio.android.databinding.OaWorkItemBinding;
import tw.pelrolio.android.utils.CommonUtils;

public class OaWorkAdapter extends RecyclerView.Adapter{
    private List<OaWorkBean> items;
    private Context context;
    private OnOaWorkClickListener listener;

    public OaWorkAdapter(Context context, OnOaWorkClickListener listener){
        this(context, listener, null);
    }

    public OaWorkAdapter(Context context, OnOaWorkClickListener listener, List<OaWorkBean> items){
        this.context = context;
        this.listener = listener;
        this.items = items == null ? new ArrayList<OaWorkBean>() : items;
    }

    public void setItems(List<OaWorkBean> items){
        this.items = items == null ? new ArrayList<OaWorkBean>() : items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType){
        // The binding is stored on the holder because bindViewHolder reads it back and casts it to
        // OaWorkItemBinding, so this layout must produce that binding class.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_oa_work, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindingViewHolder) holder, position);
    }

    public void bindViewHolder(BindingViewHolder holder, int position){
        final OaWorkBean item = items.get(position);
        final OaWorkItemBinding binding = (OaWorkItemBinding) holder.getBinding();
        if(item != null){
            binding.planNameText.setText(item.getPlanName());
            binding.planDateText.setText(item.getPlanDate());
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onOaWorkClick(item);
                    }
                }
            });
        }
        // Applies pending binding changes at once instead of on the next frame, so the row is
        // measured with its new content.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Goes through isListEmpty, so a list it reports as empty gives zero rows.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    public interface OnOaWorkClickListener{
        void onOaWorkClick(OaWorkBean bean);
    }
}
