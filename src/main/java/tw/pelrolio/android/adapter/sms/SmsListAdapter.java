/*
 * Lists message entries with a title, issue date and type, colored by read state, and reports a
 * row tap to an optional listener. items stays null until setItems or addItems is called. Because
 * getItemCount treats a null or empty list as zero rows, binding never runs before data arrives.
 * setItems replaces the list object and addItems appends to the one already held; both then
 * refresh the whole list.
 */
package tw.pelrolio.android.adapter.sms;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.taltarix.android.base.adapter.BindingViewHolder;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.internalInformation.InternalInformationListBean;
import tw.pelrolio.android.databinding.ItemOnlineSmsBinding;
import tw.pelrolio.android.utils.CommonUtils;

public class SmsListAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    public interface ItemClickListener {
        void onItemClick(@Nullable InternalInformationListBean smsBean);
    }

    private Context                           context;
    private ItemClickListener                 clickListener;
    private Pattern                           linkPattern;
    private List<InternalInformationListBean> items;

    /**
     * The listener may be null, in which case taps are ignored.
     */
    public SmsListAdapter(@NonNull Context context, @Nullable ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        linkPattern = Pattern.compile("<a[ ]+" + "href=[\"'](/[^>]+)[\"'][^>]?" + ">([\\s\\S]+)?" + "\\d\\d\\d\\d-\\d\\d-\\d\\d");
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_online_sms, viewGroup, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int i) {
        final ItemOnlineSmsBinding binding = (ItemOnlineSmsBinding) holder.getBinding();
        final InternalInformationListBean item = items.get(i);
        if (item != null) {
            // An isRead value of 0 uses the text_show color for the date, title and type; any
            // other value uses userlime. Both branches set all three views, so a recycled row does
            // not keep the previous row's color.
            if (item.getIsRead() == 0) {
                binding.tvDate.setTextColor(context.getResources().getColor(R.color.text_show));
                binding.tvTitle.setTextColor(context.getResources().getColor(R.color.text_show));
                binding.tvType.setTextColor(context.getResources().getColor(R.color.text_show));
            } else {
                binding.tvDate.setTextColor(context.getResources().getColor(R.color.userlime));
                binding.tvTitle.setTextColor(context.getResources().getColor(R.color.userlime));
                binding.tvType.setTextColor(context.getResources().getColor(R.color.userlime));
            }
            binding.tvTitle.setText(item.getTitle());
            binding.tvDate.setText(item.getIssueDate());
            binding.tvType.setText(item.getTypeName());
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at tap time, not when the row is bound.
                    if (clickListener != null) {
                        clickListener.onItemClick(item);
                    }
                }
            });
        }
        // Applies pending binding changes now, so the row is laid out with its final content in
        // this frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    public void setItems(@Nullable List<InternalInformationListBean> items) {
        // The given list is kept, not copied, so a later addItems appends into the caller's list.
        this.items = items == null ? new ArrayList<InternalInformationListBean>() : items;
        notifyDataSetChanged();
    }

    /**
     * Appending null adds nothing but still refreshes the list. A first call with no earlier
     * setItems creates the backing list. Example: with 20 items held, adding a page of 10 gives 30
     * rows.
     */
    public void addItems(@Nullable List<InternalInformationListBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
