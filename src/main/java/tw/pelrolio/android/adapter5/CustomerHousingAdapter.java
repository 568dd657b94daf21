/*
 * Lists the houses held by an owner as RecyclerView cards built from CustomerHousing records.
 * addHousings appends records to a list created on first use and refreshes the whole list.
 * onCreateViewHolder inflates item_housing, and HousingViewHolder resolves its nine text views
 * once. onBindViewHolder writes each field with a label and turns two coded fields into yes or no
 * text. Unlike the family list, these rows have no click handling.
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
import tw.pelrolio.android.bean.Search.CustomerHousing;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 功能:业主房屋列表的适配器
 */
public class CustomerHousingAdapter extends RecyclerView.Adapter<CustomerHousingAdapter.HousingViewHolder> {

    private Context context;
    /**
     * Null until the first addHousings call. getItemCount reports 0 while CommonUtils.isListEmpty
     * says the list is empty.
     */
    private List<CustomerHousing> housings;


    public CustomerHousingAdapter(Context context) {
        this.context = context;
    }

    /**
     * 追加数据并刷新
     */
    public void addHousings(List<CustomerHousing> housings) {
        // Null input becomes an empty list, so addAll never receives null. Records are appended: 4
        // shown plus 3 added gives 7 rows. The ArrayList holds its own references, so later adds
        // to or removals from the caller's list don't change the rows.
        if (housings == null) housings = new ArrayList<>();
        if (this.housings == null) {
            this.housings = new ArrayList<>();
        }
        this.housings.addAll(housings);
        // Any append redraws all rows, not only the new ones.
        this.notifyDataSetChanged();
    }

    @Override
    public HousingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HousingViewHolder holder = new HousingViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_housing, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(HousingViewHolder holder, int position) {
        CustomerHousing item = housings.get(position);
        if (item != null) {
            // Values that CommonUtils.isStringEmpty reports empty show 无, so each label always
            // appears.
            holder.roomSignView.setText("房屋编号: " + (CommonUtils.isStringEmpty(item.getRoomSign()) ? "无" : item.getRoomSign()));
            // An IsSale value of "1" reads 是, and any other non-empty code reads 否.
            holder.attornView.setText("是否转让: "+ (CommonUtils.isStringEmpty(item.getIsSale()) ? "无" : (item.getIsSale().equals("1") ? "是" : "否")));
            // The lease flag comes from UsesState, where only "2" reads 是. A value of "1", or any
            // other non-empty code, reads 否.
            holder.leaseView.setText("是否租赁: "+ (CommonUtils.isStringEmpty(item.getUsesState()) ? "无" : (item.getUsesState().equals("2") ? "是" : "否"
            )));
            // The area and all the dates are shown exactly as received, with no formatting or
            // units added here.
            holder.areaView.setText("建筑面积: "+ (CommonUtils.isStringEmpty(item.getBuildArea()) ? "无" : item.getBuildArea()));
            holder.statusView.setText("交房状态: "+ (CommonUtils.isStringEmpty(item.getStateName()) ? "无" : item.getStateName()));
            holder.launchTimeView.setText("交房时间: "+ (CommonUtils.isStringEmpty(item.getActualSubDate()) ? "无" : item.getActualSubDate()));
            holder.decorationTimeView.setText("装修时间: "+ (CommonUtils.isStringEmpty(item.getRoomFittingTime()) ? "无" : item.getRoomFittingTime()));
            holder.checkTimeView.setText("入住时间: "+ (CommonUtils.isStringEmpty(item.getRoomStayTime()) ? "无" : item.getRoomStayTime()));
            holder.paymentTimeView.setText("开始缴费时间: "+ (CommonUtils.isStringEmpty(item.getPayBeginDate()) ? "无" : item.getPayBeginDate()));
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(housings) ? 0 : housings.size();
    }

    class HousingViewHolder extends RecyclerView.ViewHolder {
        TextView roomSignView;//房屋编号
        TextView attornView;//是否转让
        TextView leaseView;//是否租赁
        TextView areaView;//建筑面积
        TextView statusView;//交房状态
        TextView launchTimeView;//交房时间
        TextView decorationTimeView;//装修时间
        TextView checkTimeView;//入住时间
        TextView paymentTimeView;//开始缴费时间

        public HousingViewHolder(View itemView) {
            super(itemView);
             /*RecycleView初始化item的控件*/
            roomSignView = (TextView) itemView.findViewById(R.id.tv_customer_number);
            attornView = (TextView) itemView.findViewById(R.id.tv_customer_attorn);
            leaseView = (TextView) itemView.findViewById(R.id.tv_customer_lease);
            areaView = (TextView) itemView.findViewById(R.id.tv_customer_area);
            statusView = (TextView) itemView.findViewById(R.id.tv_customer_status);
            launchTimeView = (TextView) itemView.findViewById(R.id.tv_customer_launchtime);
            decorationTimeView = (TextView) itemView.findViewById(R.id.tv_customer_decorationtime);
            checkTimeView = (TextView) itemView.findViewById(R.id.tv_customer_checktime);
            paymentTimeView = (TextView) itemView.findViewById(R.id.tv_customer_paymenttime);
        }
    }

}
