/*
 * Lists unpaid-fee records, with amounts owed and late fees, in a RecyclerView using the
 * item_arrears card layout. Data arrives only through addItems, which appends to a list created on
 * first use and triggers a full refresh. RecyclerView creates cards in onCreateViewHolder and
 * fills their eight text fields in onBindViewHolder, using getItemCount for the size. Every field
 * is a label plus the value, with "无" standing in when CommonUtils reports the value empty.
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
import tw.pelrolio.android.bean.Search.CustomerArrears;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 客户信息欠收
 */

public class CustomerArrearsAdapter extends RecyclerView.Adapter<CustomerArrearsAdapter.ArrearsViewHolder> {
    private Context context;
    /**
     * Null until addItems first runs; this class has no call that removes entries from it.
     */
    private List<CustomerArrears> items;

    public CustomerArrearsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds to whatever is already shown instead of replacing it. A null argument counts as an
     * empty batch, and even then notifyDataSetChanged redraws all rows.
     */
    public void addItems(List<CustomerArrears> items) {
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
    public ArrearsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself, while the parent
        // still supplies the layout params.
        return new ArrearsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_arrears, parent, false));
    }


    @Override
    public void onBindViewHolder(ArrearsViewHolder holder, int position) {
        // A null record leaves the recycled card's previous texts in place.
        CustomerArrears item = items.get(position);
        if (item != null) {
            // Labels here carry a space after the colon: a cost name "A" shows "费用名称: A".
            holder.costNameView.setText("费用名称: " + (CommonUtils.isStringEmpty(item.getCostName()) ? "无" : item.getCostName()));
            holder.roomSignView.setText("房屋编号: " + (CommonUtils.isStringEmpty(item.getRoomSign()) ? "无" : item.getRoomSign()));
            holder.parkNamesView.setText("车位编号: " + (CommonUtils.isStringEmpty(item.getParkNames()) ? "无" : item.getParkNames()));
            holder.feeDueYearMonthView.setText("费用日期: " + (CommonUtils.isStringEmpty(item.getFeeDueYearMonth()) ? "无" : item.getFeeDueYearMonth()));
            // The start-date row reads getFeesStateDate and writes it into accountsDueDateView.
            // The end-date row reads getAccountsDueDate into feesStateDateView. So the text under
            // each label follows the getter, not the view's name.
            holder.accountsDueDateView.setText("开始日期: " + (CommonUtils.isStringEmpty(item.getFeesStateDate()) ? "无" : item.getFeesStateDate()));
            holder.feesStateDateView.setText("结束日期: " + (CommonUtils.isStringEmpty(item.getAccountsDueDate()) ? "无" : item.getAccountsDueDate()));
            holder.debtsAmountView.setText("欠收金额: " + (CommonUtils.isStringEmpty(item.getDebtsAmount()) ? "无" : item.getDebtsAmount()));
            holder.lateFeeAmountView.setText("合同违约金: " + (CommonUtils.isStringEmpty(item.getLateFeeAmount()) ? "无" : item.getLateFeeAmount()));
        }
    }

    @Override
    public int getItemCount() {
        // items may still be null here, so emptiness is asked of CommonUtils.isListEmpty before
        // size() is used.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    /**
     * Looks up each TextView once when the card is created, so binding only sets text.
     */
    class ArrearsViewHolder extends RecyclerView.ViewHolder {
        TextView costNameView, roomSignView, parkNamesView, feeDueYearMonthView, accountsDueDateView, feesStateDateView,
                debtsAmountView, lateFeeAmountView;

        public ArrearsViewHolder(View itemView) {
            super(itemView);
            costNameView = itemView.findViewById(R.id.tvCostName);
            roomSignView = itemView.findViewById(R.id.tvRoomSign);
            parkNamesView = itemView.findViewById(R.id.tvParkNames);
            feeDueYearMonthView = itemView.findViewById(R.id.tvFeeDueYearMonth);
            accountsDueDateView = itemView.findViewById(R.id.tvAccountsDueDate);
            feesStateDateView = itemView.findViewById(R.id.tvFeesStateDate);
            debtsAmountView = itemView.findViewById(R.id.tvDebtsAmount);
            lateFeeAmountView = itemView.findViewById(R.id.tvLateFeeAmount);
        }
    }
}
