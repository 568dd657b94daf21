/*
 * Shows online SMS messages as data-bound rows with a title, a send time and a sender label, and
 * reports row taps to an optional OnSmsItemClickListener. setItems replaces the list and
 * appendItems adds to it, and each is followed by a full refresh. When a title holds an HTML
 * anchor followed by a date, a regex compiled once in the constructor pulls out the text between
 * them so the row shows that text alone.
 */
package tw.pelrolio.android.onlinesms.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.OnLineSMS.OnLineSMSBean;
import tw.pelrolio.android.databinding.ItemOnlineSmsBinding;
import tw.pelrolio.android.utils.CommonUtils;

public class OnlineSmsAdapter extends RecyclerView.Adapter{
    private List<OnLineSMSBean> items;
    private Context context;
    private OnSmsItemClickListener listener;
    private Pattern linkPattern;

    /**
     * The list stays unset until setItems or appendItems runs, and getItemCount checks it through
     * isListEmpty instead of calling size directly.
     */
    public OnlineSmsAdapter(@NonNull Context context, @Nullable OnSmsItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // matches an HTML link followed by a date; group 2 holds the link text
        linkPattern = Pattern.compile("<a[ ]+href=[\"'](/[^>]+)[\"'][^>]?>([\\s\\S]+)?\\d\\d\\d\\d-\\d\\d-\\d\\d");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType){
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_online_sms, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindingViewHolder) holder, position);
    }

    public void bindViewHolder(BindingViewHolder holder, int position){
        final OnLineSMSBean item = items.get(position);
        final ItemOnlineSmsBinding binding = (ItemOnlineSmsBinding) holder.getBinding();
        if(item != null){
            Matcher matcher = linkPattern.matcher(item.getMsgTitle());
            // The pattern always has two groups, so the choice rests on find. For an anchor whose
            // href starts with a slash, then the text Notice, a space and a date, group 2 is
            // Notice plus that space. With no match, the raw title is shown. Group 2 is optional,
            // so it is null when the date follows the tag directly.
            String title = matcher.find() && matcher.groupCount() == 2 ? matcher.group(2) : item.getMsgTitle();
            binding.tvTitle.setText(title);
            binding.tvDate.setText(item.getSendTime());
            // A message with no sender name shows a fixed label in place of the sender.
            if(CommonUtils.isStringEmpty(item.getSendManName())){
                binding.tvType.setText("系统消息");
            }else{
                binding.tvType.setText(item.getSendManName());
            }
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(item);
                    }
                }
            });
        }
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    public void setItems(@Nullable List<OnLineSMSBean> items){
        this.items = items == null ? new ArrayList<OnLineSMSBean>() : items;
        notifyDataSetChanged();
    }

    public void appendItems(@Nullable List<OnLineSMSBean> items){
        // Reassigns the parameter so that a null argument adds nothing.
        items = items == null ? new ArrayList<OnLineSMSBean>() : items;
        if(this.items == null) this.items = new ArrayList<>();
        // addAll runs on the list last passed to setItems, which is kept by reference, so the
        // caller's list grows as well.
        this.items.addAll(items);
        // Refreshes every row rather than only the appended range.
        notifyDataSetChanged();
    }

    public interface OnSmsItemClickListener{
        /**
         * The item is marked nullable, though taps are wired only for non-null items.
         */
        void onItemClick(@Nullable OnLineSMSBean item);
    }
}
