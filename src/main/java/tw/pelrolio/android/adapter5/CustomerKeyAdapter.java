/*
 * Lists an owner's keys as RecyclerView cards, one per CustomerKey. addKeys appends to a list
 * created on first use and redraws everything. onCreateViewHolder inflates item_key, and
 * KeyViewHolder finds its nine text views once. onBindViewHolder copies each field in as labelled
 * text. Every field is shown as received, with no mapping from codes to text.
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
import tw.pelrolio.android.bean.Search.CustomerKey;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 功能:业主钥匙列表的适配器
 */
public class CustomerKeyAdapter extends RecyclerView.Adapter<CustomerKeyAdapter.KeyViewHolder> {

    private Context context;
    /**
     * Null before the first addKeys call. getItemCount returns 0 whenever CommonUtils.isListEmpty
     * reports it empty.
     */
    private List<CustomerKey> keys;


    public CustomerKeyAdapter(Context context) {
        this.context = context;
    }

    /**
     * 追加数据并刷新
     */
    public void addKeys(List<CustomerKey> families) {
        // A null argument becomes an empty list, so addAll gets a list and the call still
        // refreshes.
        if (families == null) families = new ArrayList<>();
        if (this.keys == null) {
            this.keys = new ArrayList<>();
        }
        // The call appends rather than replaces, so reloading the same data shows each key again:
        // 2 keys added twice yields 4 rows.
        this.keys.addAll(families);
        this.notifyDataSetChanged();
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KeyViewHolder holder = new KeyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_key, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(KeyViewHolder holder, int position) {
        CustomerKey item = keys.get(position);
        if (item != null) {
            // Each field shows 无 when CommonUtils.isStringEmpty reports it empty, so the card
            // keeps all nine labels.
            holder.custNameView.setText("客户名称: " + (CommonUtils.isStringEmpty(item.getCustName()) ? "无" : item.getCustName()));
            holder.roomSignView.setText("房屋编号: "+ (CommonUtils.isStringEmpty(item.getRoomSign()) ? "无" : item.getRoomSign()));
            holder.keyTypeView.setText("钥匙类型: "+ (CommonUtils.isStringEmpty(item.getKeyTypeName()) ? "无" : item.getKeyTypeName())
            );
            holder.bussTypeView.setText("业务类型: "+ (CommonUtils.isStringEmpty(item.getBussTypeName()) ? "无" : item.getBussTypeName()));
            holder.keyUseToView.setText("钥匙用途: "+ (CommonUtils.isStringEmpty(item.getKeyUseTo()) ? "无" : item.getKeyUseTo()));
            // Both counts are printed as received and are not compared or computed here, so values
            // 5 and 3 show as 总数量: 5 and 库存量: 3.
            holder.keyNumView.setText("总数量: "+ (CommonUtils.isStringEmpty(item.getKeyNum()) ? "无" : item.getKeyNum()));
            holder.surplusKeyNumView.setText("库存量: "+ (CommonUtils.isStringEmpty(item.getSurplusKeyNum()) ? "无" : item.getSurplusKeyNum()));
            holder.addUserNameView.setText("经办人: "+ (CommonUtils.isStringEmpty(item.getAddUserName()) ? "无" : item.getAddUserName()));
            holder.addDateView.setText("办理时间: "+ (CommonUtils.isStringEmpty(item.getAddDate()) ? "无" : item.getAddDate()));
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(keys) ? 0 : keys.size();
    }

    /**
     * Holds the item_key text views, found once at creation, so rebinding a recycled row does no
     * lookups.
     */
    class KeyViewHolder extends RecyclerView.ViewHolder {
        TextView custNameView;//客户名称
        TextView roomSignView;//房屋编号
        TextView keyTypeView;
        TextView bussTypeView;
        TextView keyUseToView;//钥匙用途
        TextView keyNumView;
        TextView surplusKeyNumView;//库存量
        TextView addUserNameView;//经办人
        TextView addDateView;//办理时间

        public KeyViewHolder(View itemView) {
            super(itemView);

            custNameView = (TextView) itemView.findViewById(R.id.tvCustName);
            roomSignView = (TextView) itemView.findViewById(R.id.tvRoomSign);
            keyTypeView = (TextView) itemView.findViewById(R.id.tvKeyTypeName);
            bussTypeView = (TextView) itemView.findViewById(R.id.tvBussTypeName);
            keyUseToView = (TextView) itemView.findViewById(R.id.tvKeyUseTo);
            keyNumView = (TextView) itemView.findViewById(R.id.tvKeyNum);
            surplusKeyNumView = (TextView) itemView.findViewById(R.id.tvSurplusKeyNum);
            addUserNameView = (TextView) itemView.findViewById(R.id.tvAddUserName);
            addDateView = (TextView) itemView.findViewById(R.id.tvAddDate);
        }
    }
}
