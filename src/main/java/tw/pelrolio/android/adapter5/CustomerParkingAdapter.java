/*
 * Shows an owner's parking spaces and vehicle cards as RecyclerView rows built from
 * CustomerParking records. addParkings appends records to a list created on first use and redraws
 * the whole list. onCreateViewHolder inflates item_parking, and ParkingViewHolder looks up
 * fourteen text views once. onBindViewHolder writes every field as a labelled line. Values are
 * printed as received, with 无 in place of empty ones, and no decoding or arithmetic is done on
 * amounts, areas or dates.
 */
package tw.pelrolio.android.adapter5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.CustomerParking;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 功能: 业主车辆卡片信息适配器
 */
public class CustomerParkingAdapter extends RecyclerView.Adapter<CustomerParkingAdapter.ParkingViewHolder> {


    private Context context;
    /**
     * Null until addParkings first runs. getItemCount gives 0 while CommonUtils.isListEmpty
     * reports it empty, and RecyclerView only binds positions below that count.
     */
    private List<CustomerParking> parkings;



    public CustomerParkingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the given records and refreshes all rows. A null argument adds nothing but still
     * triggers the refresh. With 2 spaces shown, passing 3 more gives 5 rows, and passing the same
     * 3 again gives 8.
     */
    public void addParkings (List<CustomerParking> parking) {

        if (parking == null) {
            parking = new ArrayList<CustomerParking>();
        }

        if (parkings == null) {
            parkings = new ArrayList<CustomerParking>();
        }

        parkings.addAll(parking);

        this.notifyDataSetChanged();
    }

    @Override
    public ParkingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself while parent still supplies the layout params.
        return new ParkingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_parking, parent, false));
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ParkingViewHolder holder, int position) {
        CustomerParking item = parkings.get(position);
        if (item != null) {
            // A field shows 无 whenever CommonUtils.isStringEmpty reports it empty, so all fourteen
            // labels always appear.
            holder.carparkNameView.setText("车位区域: " + (CommonUtils.isStringEmpty(item.getCarparkName()) ? "无" : item.getCarparkName()));
            holder.parkCategoryView.setText("车位类别:" + (CommonUtils.isStringEmpty(item.getParkCategoryName()) ? "无" : item.getParkCategoryName()));
            holder.parkTypeView.setText("车位类型: "+ (CommonUtils.isStringEmpty(item.getParkType()) ? "无" : item.getParkType()))
            ;
            holder.parkNameView.setText("车位编号: "+ (CommonUtils.isStringEmpty(item.getParkName()) ? "无" : item.getParkName()));
            holder.parkAreaView.setText("车位面积: "+ (CommonUtils.isStringEmpty(item.getParkArea()) ? "无" : item.getParkArea()));
            holder.stanAmountView.setText("收费标准: "+ (CommonUtils.isStringEmpty(item.getStanAmount()) ? "无" : item.getStanAmount()));
            holder.useStateView.setText("当前状态: "+ (CommonUtils.isStringEmpty(item.getUseState()) ? "无" : item.getUseState()));
            // The customer name and house number come from the N-prefixed getters and are shown as
            // they stand.
            holder.nCustNameView.setText("客户名称: "+ (CommonUtils.isStringEmpty(item.getNCustName()) ? "无" : item.getNCustName()));
            holder.nRoomSignView.setText("房屋编号: "+ (CommonUtils.isStringEmpty(item.getNRoomSign()) ? "无" : item.getNRoomSign()));
            holder.parkingCarSignView.setText("停车卡号: "+ (CommonUtils.isStringEmpty(item.getParkingCarSign()) ? "无" : item.getParkingCarSign()));
            holder.carSignView.setText("车牌号码: "+ (CommonUtils.isStringEmpty(item.getCarSign()) ? "无" : item.getCarSign()));
            // The start and end date views show the fee charge date and the fee end date, not
            // dates taken from the parking space itself.
            holder.parkStartDateView.setText("实际缴费时间: "+ (CommonUtils.isStringEmpty(item.getFeesChargeDate()) ? "无" : item.getFeesChargeDate()));
            holder.parkEndDateView.setText("实收到期时间: "+ (CommonUtils.isStringEmpty(item.getFeesEndDate()) ? "无" : item.getFeesEndDate()));
            holder.chargeCycleView.setText("计费周期: "+ (CommonUtils.isStringEmpty(item.getChargeCycleName()) ? "无" : item.getChargeCycleName()));
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(parkings) ? 0 : parkings.size();
    }

    /**
     * Caches the fourteen text views of item_parking. onBindViewHolder fills each one from its
     * matching getter.
     */
    class ParkingViewHolder extends RecyclerView.ViewHolder {

        TextView carparkNameView;//车位区域
        TextView parkCategoryView;//车位类别
        TextView parkTypeView;//车位类型
        TextView parkNameView;//车位编号
        TextView parkAreaView;//车位面积
        TextView  stanAmountView;//收费标准
        TextView  useStateView;//当前状态
        TextView nCustNameView;//客户名称
        TextView nRoomSignView;//房屋编号
        TextView parkingCarSignView;//停车卡号
        TextView carSignView;//车牌号码
        TextView parkStartDateView;//实际缴费时间
        TextView parkEndDateView;//实收到期时间
        TextView chargeCycleView;//计费周期

        public ParkingViewHolder(View itemView) {
            super(itemView);


            carparkNameView = (TextView) itemView.findViewById(R.id.tv_carparkname);
            parkCategoryView = (TextView) itemView.findViewById(R.id.tv_parkcategoryname);
            parkTypeView =(TextView) itemView.findViewById(R.id.tv_parktype);
            parkNameView = (TextView) itemView.findViewById(R.id.tv_parkname);
            parkAreaView = (TextView) itemView.findViewById(R.id.tv_parkarea);
            stanAmountView= (TextView) itemView.findViewById(R.id.tv_stanamount);
            useStateView= (TextView) itemView.findViewById(R.id.tv_usestate);
            nCustNameView= (TextView) itemView.findViewById(R.id.tv_ncustname);
            nRoomSignView= (TextView) itemView.findViewById(R.id.tv_nroomsign);
            parkingCarSignView= (TextView) itemView.findViewById(R.id.tv_parkingcarsign);
            carSignView= (TextView) itemView.findViewById(R.id.tv_carsign);
            parkStartDateView= (TextView) itemView.findViewById(R.id.tv_parkstartdate);
            parkEndDateView= (TextView) itemView.findViewById(R.id.tv_parkenddate);
            chargeCycleView= (TextView) itemView.findViewById(R.id.tv_chargecyclename);
        }
    }

}
