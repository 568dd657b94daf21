/*
 * Builds the function buttons of an owner pop-up window as a RecyclerView list, one button per
 * CustomerPopWindowBean. The list is supplied at construction or replaced whole through
 * setPopWindowBeans. Each bind sets the button's text, colour, top icon and a count badge. A tap
 * hands the bean to the PopWindowClickListener given at construction.
 */
package tw.pelrolio.android.adapter5;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.CustomerPopWindowBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.view.BadgeView;

/**
 * 业主弹窗中功能按钮列表的适配器
 */
public class CustomerPopWindowAdapter extends RecyclerView.Adapter<CustomerPopWindowAdapter.PopWindowViewHolder> {
    private Context context;
    private List<CustomerPopWindowBean> popWindowBeans;
    /**
     * Fixed for the adapter's lifetime and may be null. onClick checks it before each use, so taps
     * on an adapter built without a listener do nothing.
     */
    private final tw.pelrolio.android.adapter5.CustomerPopWindowAdapter.PopWindowClickListener itemClickListener;

    public CustomerPopWindowAdapter(Context context, tw.pelrolio.android.adapter5.CustomerPopWindowAdapter.PopWindowClickListener itemClickListener) {
        this(context, itemClickListener, null);
    }

    /**
     * The caller's list is kept by reference, not copied, so it is read directly at bind time. A
     * null list becomes an empty one.
     */
    public CustomerPopWindowAdapter(Context context, tw.pelrolio.android.adapter5.CustomerPopWindowAdapter.PopWindowClickListener itemClickListener, List<CustomerPopWindowBean> popWindowBeans) {
        if (popWindowBeans == null) {
            popWindowBeans = new ArrayList<>();
        }
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.popWindowBeans = popWindowBeans;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list rather than appending to it, then redraws every row. Passing null
     * clears the list.
     */
    public void setPopWindowBeans(List<CustomerPopWindowBean> popWindowBeans) {
        if (popWindowBeans == null) popWindowBeans = new ArrayList<>();
        this.popWindowBeans = popWindowBeans;
        notifyDataSetChanged();
    }

    @Override
    public tw.pelrolio.android.adapter5.CustomerPopWindowAdapter.PopWindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new tw.pelrolio.android.adapter5.CustomerPopWindowAdapter.PopWindowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer_pop_window_item, parent, false));
    }

    @Override
    public void onBindViewHolder(tw.pelrolio.android.adapter5.CustomerPopWindowAdapter.PopWindowViewHolder holder, int position) {
        final CustomerPopWindowBean bean = popWindowBeans.get(position);
        if (bean!=null) {
            // One BadgeView is created per holder and reused when the holder is rebound to another
            // bean.
            if (holder.badgeView==null) {
                holder.badgeView = new BadgeView(context);
            }
            holder.badgeView.setTargetView(holder.funButton);
            // Counts above 99 are capped in the text: 120 shows 99+, while 99 and 7 show as
            // themselves.
            holder.badgeView.setBadgeCount(bean.count > 99 ? "99+" : String.valueOf(bean.count));
            holder.badgeView.setBadgeMargin(4);
            // A colorId of 0 means no colour was set, so the default text_color resource is used
            // instead.
            if (bean.colorId != 0)
                holder.funButton.setTextColor(ContextCompat.getColor(context, bean.colorId));
            else
                holder.funButton.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            holder.funButton.setText(bean.funName);
            // The icon from resId is placed above the button text, and the other three sides are
            // left empty.
            holder.funButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, bean.resId), null, null);
            holder.funButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        itemClickListener.onClick(bean);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(popWindowBeans) ? 0 : popWindowBeans.size();
    }

    public static class PopWindowViewHolder extends RecyclerView.ViewHolder {
        public Button funButton;
        public BadgeView badgeView;

        public PopWindowViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        private void initViews() {
            funButton = (Button) itemView.findViewById(R.id.btn_fun);
        }
    }

    public interface PopWindowClickListener{
        void onClick(CustomerPopWindowBean bean);
    }
}
