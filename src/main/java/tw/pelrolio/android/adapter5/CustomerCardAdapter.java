/*
 * Lists card-holder records in a RecyclerView using the item_card layout, showing the owner, the
 * member and the card's number, date and state. addItems appends incoming records to a list
 * created on first use and redraws everything. RecyclerView then pulls the size from getItemCount,
 * cards from onCreateViewHolder and their contents from onBindViewHolder. Each of the eight fields
 * shows a label and the value, or "无" when the value is empty. The owner's room is the one field
 * that is trimmed before display.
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
import tw.pelrolio.android.bean.Search.CustomerCard;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 一卡通信息查询adapter
 */

public class CustomerCardAdapter extends RecyclerView.Adapter<CustomerCardAdapter.CardViewHolder> {
    private Context context;
    /**
     * Null until the first addItems call; entries are only ever appended.
     */
    private List<CustomerCard> items;

    public CustomerCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each call appends a batch, so earlier records stay visible. A null batch is swapped for an
     * empty list so addAll cannot throw, and notifyDataSetChanged then rebinds every card
     * regardless.
     */
    public void addItems(List<CustomerCard> items) {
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
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card gets its layout params from the parent but is not attached here; RecyclerView
        // attaches it.
        return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false));
    }


    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // A null record skips binding, so the recycled card keeps its old texts.
        CustomerCard item = items.get(position);
        if (item != null) {
            // An owner name "A" shows "户主名称: A", and an empty one shows "户主名称: 无".
            holder.custNameView.setText("户主名称: " + (CommonUtils.isStringEmpty(item.getCustName()) ? "无" : item.getCustName()));

            // Only the text before the first "<" is shown as the owner room, e.g. "A-101<x>" gives
            // "A-101". A value starting with "<" leaves an empty first part and shows "无"; a value
            // without "<" is shown whole. Unlike the other fields, this value is not checked for
            // empty first, so it must be non-null here.
            if (item.getYzRoomSign().contains("<")) {
                // split takes a regular expression, and "<" has no special meaning in one, so it
                // matches the character literally.
                String[] strings = item.getYzRoomSign().split("<");
                holder.yzRoomSignView.setText("户主房号: " + (CommonUtils.isStringEmpty(strings[0]) ? "无" : strings[0]));
            } else {
                holder.yzRoomSignView.setText("户主房号: " + (CommonUtils.isStringEmpty(item.getYzRoomSign()) ? "无" : item.getYzRoomSign()));
            }
            // The member's name and room come from their own getters and are shown whole, with no
            // "<" trimming.
            holder.memberNameView.setText("成员名称: " + (CommonUtils.isStringEmpty(item.getMemberName()) ? "无" : item.getMemberName()));
            holder.cyRoomSignView.setText("成员房号: " + (CommonUtils.isStringEmpty(item.getCyRoomSign()) ? "无" : item.getCyRoomSign()));
            holder.relationshipNameView.setText("与户主关系: " + (CommonUtils.isStringEmpty(item.getRelationshipName()) ? "无" : item.getRelationshipName()));
            holder.cardDateView.setText("办卡日期: " + (CommonUtils.isStringEmpty(item.getCardDate()) ? "无" : item.getCardDate()));
            // The card number is shown as the raw string, with no formatting.
            holder.cardNumView.setText("卡号: " + (CommonUtils.isStringEmpty(item.getCardNum()) ? "无" : item.getCardNum()));
            holder.cardStateView.setText("状态: " + (CommonUtils.isStringEmpty(item.getCardState()) ? "无" : item.getCardState()));
        }
    }

    @Override
    public int getItemCount() {
        // Asks CommonUtils.isListEmpty first because items is null until addItems has run.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    /**
     * Finds all eight TextViews once per card, so rebinding a recycled card only changes text.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        TextView custNameView, yzRoomSignView, memberNameView, cyRoomSignView, relationshipNameView,
                cardDateView, cardNumView, cardStateView;

        public CardViewHolder(View itemView) {
            super(itemView);
            custNameView = itemView.findViewById(R.id.tvCustName);
            yzRoomSignView = itemView.findViewById(R.id.tvYzRoomSign);
            memberNameView = itemView.findViewById(R.id.tvMemberName);
            cyRoomSignView = itemView.findViewById(R.id.tvCyRoomSign);
            relationshipNameView = itemView.findViewById(R.id.tvRelationshipName);
            cardDateView = itemView.findViewById(R.id.tvCardDate);
            cardNumView = itemView.findViewById(R.id.tvCardNum);
            cardStateView = itemView.findViewById(R.id.tvCardState);
        }
    }
}
