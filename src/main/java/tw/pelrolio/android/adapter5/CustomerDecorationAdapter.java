/*
 * Lists renovation records in a RecyclerView through the item_decoration card layout, showing the
 * customer, room, permit, contractor, status, dates and rule-break count. New records come in
 * through addItems, which appends to a list created on first use and refreshes the whole view.
 * RecyclerView sizes the list with getItemCount, creates cards in onCreateViewHolder and fills
 * them in onBindViewHolder. Each field is a label plus the value, with "无" when CommonUtils
 * reports the value empty.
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
import tw.pelrolio.android.bean.Search.CustomerDecoration;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 客户装修信息查询adapter
 */

public class CustomerDecorationAdapter extends RecyclerView.Adapter<CustomerDecorationAdapter.DecorationViewHolder> {

    private Context context;

    /**
     * Null before the first addItems call; this class never removes entries.
     */
    private List<CustomerDecoration> items;

    public CustomerDecorationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the batch to what is already shown. A null batch becomes empty so addAll cannot
     * throw, and notifyDataSetChanged still redraws every row.
     */
    public void addItems(List<CustomerDecoration> items) {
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
    public DecorationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the card while the parent provides its
        // layout params.
        return new DecorationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_decoration, parent, false));
    }


    @Override
    public void onBindViewHolder(final DecorationViewHolder holder, int position) {
        // A null record leaves a recycled card showing its previous record's texts.
        CustomerDecoration item = items.get(position);
        if (item != null) {
            // A customer name "A" shows "客户名称: A", and an empty name shows "客户名称: 无".
            holder.custNameView.setText("客户名称: " + (CommonUtils.isStringEmpty(item.getCustName()) ? "无" : item.getCustName()));
            holder.roomSignView.setText("房屋编号: " + (CommonUtils.isStringEmpty(item.getRoomSign()) ? "无" : item.getRoomSign()));
            holder.renoPermitSignView.setText("许可证号: " + (CommonUtils.isStringEmpty(item.getRenoPermitSign()) ? "无" : item.getRenoPermitSign()));
            holder.consUnitView.setText("施工单位: " + (CommonUtils.isStringEmpty(item.getConsUnit()) ? "无" : item.getConsUnit()));
            holder.renoStatusView.setText("装修状态: " + (CommonUtils.isStringEmpty(item.getRenoStatus()) ? "无" : item.getRenoStatus()));
            // The start time comes from getApplyDate and the completion time from
            // getActRenoEndDate, each shown as its raw string.
            holder.applyDateView.setText("开工时间: " + (CommonUtils.isStringEmpty(item.getApplyDate()) ? "无" : item.getApplyDate()));
            holder.actRenoEndDateView.setText("完工时间: " + (CommonUtils.isStringEmpty(item.getActRenoEndDate()) ? "无" : item.getActRenoEndDate()));
            // The rule-break count goes through the same empty check as the text fields, so a
            // missing count shows "违章次数: 无".
            holder.ruleCountView.setText("违章次数: " + (CommonUtils.isStringEmpty(item.getRuleCount()) ? "无" : item.getRuleCount()));
        }
    }

    @Override
    public int getItemCount() {
        // items can be null here, so CommonUtils.isListEmpty is asked before size() is called.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    class DecorationViewHolder extends RecyclerView.ViewHolder {
        TextView custNameView, roomSignView, renoPermitSignView, consUnitView, renoStatusView, applyDateView,
                actRenoEndDateView;
        /**
         * Although private, the outer adapter can still set this field, because Java gives an
         * enclosing class access to its nested class's private members.
         */
        private TextView ruleCountView;

        public DecorationViewHolder(View itemView) {
            super(itemView);
            custNameView = itemView.findViewById(R.id.tvCustName);
            roomSignView = itemView.findViewById(R.id.tvRoomSign);
            renoPermitSignView = itemView.findViewById(R.id.tvRenoPermitSign);
            consUnitView = itemView.findViewById(R.id.tvConsUnit);
            renoStatusView = itemView.findViewById(R.id.tvRenoStatus);
            applyDateView = itemView.findViewById(R.id.tvApplyDate);
            actRenoEndDateView = itemView.findViewById(R.id.tvActRenoEndDate);
            ruleCountView = itemView.findViewById(R.id.tvRuleCount);
        }
    }

}
