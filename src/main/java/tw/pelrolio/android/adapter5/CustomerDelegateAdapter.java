/*
 * Lists delegation records in a RecyclerView using the item_delegate card layout, with ten
 * labelled fields per card. addItems appends records to a list created on first use and redraws
 * the list. RecyclerView then drives getItemCount, onCreateViewHolder and onBindViewHolder.
 * Binding also makes the phone field clickable. A tap hands the record's mobile number to the
 * CallListener registered through setCallListener, so the screen that owns the list decides what a
 * call does. Empty values show as "无" after their label.
 */
package tw.pelrolio.android.adapter5;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.CustomerDelegate;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 客户委托信息查询adapter
 */

public class CustomerDelegateAdapter extends RecyclerView.Adapter<CustomerDelegateAdapter.DelegateViewHolder> {

    private Context context;

    /**
     * Null until the first addItems call; entries are only appended.
     */
    private List<CustomerDelegate> items;

    /**
     * Receives phone taps. It is read when a tap happens, not when a row is bound, and the click
     * handler calls it without a null check.
     */
    private CallListener callListener;

    /**
     * Can be called before or after data arrives, because handlers look the listener up at tap
     * time. It must be set before the first tap on a phone field.
     */
    public void setCallListener(CallListener listener) {
        callListener = listener;
    }

    public CustomerDelegateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds a batch after the existing rows. A null batch counts as empty so addAll cannot throw,
     * and notifyDataSetChanged then rebinds every row.
     */
    public void addItems(List<CustomerDelegate> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public DelegateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated with the parent's layout params but left for RecyclerView to
        // attach.
        return new DelegateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_delegate, parent, false));
    }


    @Override
    public void onBindViewHolder(final DelegateViewHolder holder, final int position) {
        // A null record skips all binding, including the click handler, so a recycled card keeps
        // its old texts and its old listener.
        CustomerDelegate item = items.get(position);
        if (item != null) {
            holder.custNameView.setText("客户名称: " + (CommonUtils.isStringEmpty(item.getCustName()) ? "无" : item.getCustName()));
            holder.roomSignView.setText("房屋编号: " + (CommonUtils.isStringEmpty(item.getRoomSign()) ? "无" : item.getRoomSign()));
            holder.entrustTypeView.setText("委托类别: " + (CommonUtils.isStringEmpty(item.getEntrustType()) ? "无" : item.getEntrustType()));
            // The shown text uses "无" for an empty number, but the tap below passes the record's
            // raw value, so an empty or null number reaches the listener unchanged.
            holder.mobileView.setText("联系电话: " + (CommonUtils.isStringEmpty(item.getMobile()) ? "无" : item.getMobile()));
            // Each bind replaces the previous handler on this view, so a recycled card never
            // triggers an older record's call.
            holder.mobileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is looked up again by the position captured at bind time. Only
                    // the phone field is clickable; other fields get no handler.
                    callListener.onCall(v, items.get(position).getMobile());
                }
            });
            holder.startDateView.setText("委托时间: " + (CommonUtils.isStringEmpty(item.getStartDate()) ? "无" : item.getStartDate()));
            holder.entrustBookView.setText("委托书: " + (CommonUtils.isStringEmpty(item.getEntrustBook()) ? "无" : item.getEntrustBook()));
            holder.entrustThingView.setText("委托物: " + (CommonUtils.isStringEmpty(item.getEntrustThing()) ? "无" : item.getEntrustThing()));
            holder.isHandleView.setText("是否办理: " + (CommonUtils.isStringEmpty(item.getIsHandle()) ? "无" : item.getIsHandle()));
            holder.handleUserNameView.setText("办理人: " + (CommonUtils.isStringEmpty(item.getHandleUserName()) ? "无" : item.getHandleUserName()));
            // "办理时间" is filled from getHandleDate, and the row above from getHandleUserName, as
            // plain strings.
            holder.handleDateView.setText("办理时间: " + (CommonUtils.isStringEmpty(item.getHandleDate()) ? "无" : item.getHandleDate()));

        }
    }

    @Override
    public int getItemCount() {
        // Checked through CommonUtils.isListEmpty because items stays null until addItems runs.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    /**
     * Holds the ten TextViews, found once per card. mobileView is the only one that gets a click
     * handler.
     */
    class DelegateViewHolder extends RecyclerView.ViewHolder {
        TextView custNameView, roomSignView, entrustTypeView, mobileView, startDateView, entrustBookView,
                entrustThingView, isHandleView, handleUserNameView, handleDateView;

        public DelegateViewHolder(View itemView) {
            super(itemView);
            custNameView = itemView.findViewById(R.id.tvCustName);
            roomSignView = itemView.findViewById(R.id.tvRoomSign);
            entrustTypeView = itemView.findViewById(R.id.tvEntrustType);
            mobileView = itemView.findViewById(R.id.tvMobile);
            startDateView = itemView.findViewById(R.id.tvStartDate);
            entrustBookView = itemView.findViewById(R.id.tvEntrustBook);
            entrustThingView = itemView.findViewById(R.id.tvEntrustThing);
            isHandleView = itemView.findViewById(R.id.tvIsHandle);
            handleUserNameView = itemView.findViewById(R.id.tvHandleUserName);
            handleDateView = itemView.findViewById(R.id.tvHandleDate);
        }
    }

    /**
     * Implemented by the caller. view is the tapped phone TextView and phone is the record's
     * unformatted mobile value.
     */
    public interface CallListener {
        void onCall(View view, String phone);
    }
}
