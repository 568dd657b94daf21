/*
 * Shows either departments or the users of one department in a single list, with the mode chosen
 * by the viewType passed to setItems along with the items. Every row uses the same data-bound
 * layout with one name text. bindViewHolder fills that text from the department name or the user
 * name and routes taps to onDepSelect or onDepUserSelect. The mode is one field shared by all
 * rows, so a row whose item class does not match it gets no text or listener.
 */
package tw.pelrolio.android.onlinesms.adapter;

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
import tw.pelrolio.android.bean.OnLineSMS.OnLineSMSDepBean;
import tw.pelrolio.android.bean.OnLineSMS.OnLineSMSDepUserBean;
import tw.pelrolio.android.databinding.SmsDepItemBinding;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * T is unchecked at compile time; the element class is tested at bind time with instanceof.
 */
public class DepAdapter<T> extends RecyclerView.Adapter{
    private List<T> items;
    private Context context;
    private OnDepSelectListener listener;
    /**
     * Holds the mode from the latest setItems; it is zero until then, a value that neither bind
     * branch handles.
     */
    private int viewType;

    public DepAdapter(Context context, OnDepSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    // viewType 1 shows departments, 2 shows department users
    public void setItems(List<T> items, int viewType){
        this.items = items == null ? new ArrayList<T>() : items;
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows report the same type, so RecyclerView keeps one holder pool and reuses holders
        // across a mode switch.
        return viewType;
    }

    public BindingViewHolder createHolder(ViewGroup parent,final int viewType){
        // The viewType argument is not read here; both modes inflate the same layout.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_online_sms_person_select, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindingViewHolder) holder , position);
    }

    public void bindViewHolder(BindingViewHolder holder, int position){
        SmsDepItemBinding binding = (SmsDepItemBinding) holder.getBinding();
        final T item = items.get(position);
        // Both the mode and the element class must match, so, for example, a department bean in a
        // list set with mode 2 is left unbound.
        if(viewType == 1 && item instanceof OnLineSMSDepBean){
            final OnLineSMSDepBean dep = (OnLineSMSDepBean) item;
            binding.nameText.setText(dep.getDepName());
            binding.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onDepSelect(dep);
                    }
                }
            });
        }else if(viewType == 2 && item instanceof OnLineSMSDepUserBean){
            final OnLineSMSDepUserBean user = (OnLineSMSDepUserBean) item;
            binding.nameText.setText(user.getUserName());
            binding.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onDepUserSelect(user);
                    }
                }
            });
        }
        // Applies the new text at once so the recycled row does not show the previous name for a
        // frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Goes through isListEmpty, so an empty list gives zero rows.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    public interface OnDepSelectListener{
        void onDepSelect(OnLineSMSDepBean item);
        void onDepUserSelect(OnLineSMSDepUserBean item);
    }
}
