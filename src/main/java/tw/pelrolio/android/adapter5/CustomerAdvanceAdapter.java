/*
 * Shows prepaid-balance records in a RecyclerView, one card per record inflated from item_advance.
 * Callers feed data through addItems, which appends to a list created on first use and then
 * redraws the list. RecyclerView then asks getItemCount for the size, onCreateViewHolder for each
 * new card and onBindViewHolder to fill the card's five text fields. Each field shows a fixed
 * label followed by the record's value, or "无" when CommonUtils reports that value empty.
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
import tw.pelrolio.android.bean.Search.CustomerAdvance;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 预交查询adapter
 */

public class CustomerAdvanceAdapter extends RecyclerView.Adapter<CustomerAdvanceAdapter.AdvanceViewHolder> {
    private Context context;

    /**
     * Stays null until the first addItems call, and this class only ever appends to it.
     */
    private List<CustomerAdvance> items;

    public CustomerAdvanceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so repeated calls add up. A null argument is turned into an
     * empty list so addAll cannot throw. notifyDataSetChanged is still called, and it rebinds
     * every row.
     */
    public void addItems(List<CustomerAdvance> items) {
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
    public AdvanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the parent's layout
        // params while leaving RecyclerView to attach it.
        return new AdvanceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_advance, parent, false));
    }


    @Override
    public void onBindViewHolder(AdvanceViewHolder holder, int position) {
        CustomerAdvance item = items.get(position);
        // A null entry skips binding, so a recycled card keeps the text it last showed.
        if (item != null) {
            // These labels have no space after the colon: a cost name "A" gives "费用名称:A", and an
            // empty one gives "费用名称:无".
            holder.costNameView.setText("费用名称:" + (CommonUtils.isStringEmpty(item.getCostName()) ? "无" : item.getCostName()));
            holder.roomSignView.setText("房屋编号:" + (CommonUtils.isStringEmpty(item.getRoomSign()) ? "无" : item.getRoomSign()));
            holder.parkNamesView.setText("车位编号:" + (CommonUtils.isStringEmpty(item.getParkNames()) ? "无" : item.getParkNames()));
            holder.precAmountView.setText("预交余额:" + (CommonUtils.isStringEmpty(item.getPrecAmount()) ? "无" : item.getPrecAmount()));
            holder.promptView.setText("余额提示:" + (CommonUtils.isStringEmpty(item.getPrompt()) ? "无" : item.getPrompt()));
        }
    }

    @Override
    public int getItemCount() {
        // Checked through CommonUtils.isListEmpty before size() is called, because items is still
        // null before any addItems call.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    class AdvanceViewHolder extends RecyclerView.ViewHolder {
        TextView costNameView, roomSignView, parkNamesView, precAmountView, promptView;

        public AdvanceViewHolder(View itemView) {
            super(itemView);
            costNameView = itemView.findViewById(R.id.tvCostName);
            roomSignView = itemView.findViewById(R.id.tvRoomSign);
            parkNamesView = itemView.findViewById(R.id.tvParkNames);
            precAmountView = itemView.findViewById(R.id.tvPrecAmount);
            promptView = itemView.findViewById(R.id.tvPrompt);
        }
    }
}
