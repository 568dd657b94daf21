/*
 * Shows customer search results in a RecyclerView, one row per CustomerSearchBean, with name,
 * phone, room count, a shortened room sign and four counters for debts, reports, complaints and
 * renovations. setCustomers replaces the data and addCustomers appends to it, and both refresh the
 * whole list with notifyDataSetChanged. Each row's views are looked up once in CustomerViewHolder,
 * and onBindViewHolder fills them for the row's position. Taps on the phone number and on the main
 * row area go to the CustomerListener given at construction; if that listener is null, taps do
 * nothing.
 */
package tw.pelrolio.android.adapter5;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.CustomerSearchBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DensityUtils;

public class CustomerSearchAdapter extends RecyclerView.Adapter<CustomerSearchAdapter.CustomerViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied: the list passed to a constructor or setCustomers is the one
     * read while binding and the one addCustomers appends into.
     */
    private List<CustomerSearchBean> customers;
    private CustomerListener listener;

    /**
     * Starts with an empty list; rows appear once setCustomers or addCustomers supplies data.
     */
    public CustomerSearchAdapter(Context context, CustomerListener listener){
        this(context, listener, null);
    }

    public CustomerSearchAdapter(Context context, CustomerListener listener, List<CustomerSearchBean> customers){
        // A null argument becomes a new empty list, so this path never leaves the field null.
        customers = customers == null ? new ArrayList<>() : customers;
        this.context = context;
        this.listener = listener;
        this.customers = customers;

        notifyDataSetChanged();
    }

    public void setCustomers(List<CustomerSearchBean> customers){
        this.customers = customers == null ? new ArrayList<>() : customers;

        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, for example to load further result pages; a null argument
     * appends nothing but still triggers a full refresh.
     */
    public void addCustomers(List<CustomerSearchBean> customers){
        customers = customers == null ? new ArrayList<>() : customers;
        // Makes sure there is a list to append into before addAll runs.
        if(this.customers == null){
            this.customers = new ArrayList<>();
        }
        this.customers.addAll(customers);

        notifyDataSetChanged();
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_customer, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        // The position comes from RecyclerView and must be below getItemCount; a null entry skips
        // all the setText calls, so a recycled row keeps what it last showed.
        final CustomerSearchBean customer = customers.get(position);
        if(customer != null){
            // 用户名
            holder.usernameView.setText(CommonUtils.isStringEmpty(customer.getCustName()) ? "无" : customer.getCustName());
            // 电话
            holder.phoneView.setText(CommonUtils.isStringEmpty(customer.getMobilePhone() + "") ? "无" : customer.getMobilePhone());
            // 房间数量
            holder.numberView.setText("房屋数量: " + (CommonUtils.isStringEmpty(customer.getRoomCount() +
                    "") ? "0" : customer.getRoomCount()));

            // The room sign is split on "<" and only the first part is shown.
            holder.houseIdView.setText("");
            // The view was cleared first because rows are recycled; without that, a customer with
            // no room sign would show the previous customer's sign.
            if(!CommonUtils.isStringEmpty(customer.getRoomSign())){
                // For example "A-101<B-202" splits into "A-101" and "B-202"; a sign made only of
                // "<" characters splits into an empty array, which the length check below skips.
                String[] roomSigns = customer.getRoomSign().split("<");
                if(roomSigns.length > 0){
                    // With a room count of 2 and sign "A-101<B-202" the row shows "A-101......";
                    // if the first part is empty it shows nothing rather than a bare ellipsis.
                    if(customer.getRoomCount() > 1){    // 如果用户房屋数量大于一，房间信息需要修改
                        holder.houseIdView.setText(CommonUtils.isStringEmpty(roomSigns[0]) ? "" : roomSigns[0] + "......");
                    }else{
                        holder.houseIdView.setText(roomSigns[0]);
                    }
                }
            }

                // 当前欠费
                holder.arrearageView.setText("当前欠费: " + (CommonUtils.isStringEmpty(String.valueOf(customer.getDebtsAmount())) ? "0.00": String.valueOf(customer.getDebtsAmount())));
                // 当前报事
                holder.postitView.setText("当前报事: " + (CommonUtils.isStringEmpty(String.valueOf(customer.getIncidentIDNum())) ? "0" : String.valueOf(customer.getIncidentIDNum())));
                // 当前投诉
                holder.complaintView.setText("当前投诉: " + (CommonUtils.isStringEmpty(String.valueOf(customer.getTousuNum())) ? "0" : String.valueOf(customer.getTousuNum())));
                // 当前装修
                holder.commNameView.setText("当前装修: " + (CommonUtils.isStringEmpty(String.valueOf(customer.getRenoIDNum())) ? "0" : String.valueOf(customer.getRenoIDNum())));

                // 打电话
                holder.phoneView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Listeners are set again on every bind, so a recycled row reports the
                        // customer it shows now; the listener field is checked at tap time.
                        if(listener != null){
                            listener.onCall(customer.getMobilePhone() + "");
                        }
                    }
                });

            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.call);

            drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26.0F), DensityUtils.dp2px(context, 26.0F));

            holder.mainContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // Passes the bean captured when this row was bound, not a position.
                        listener.onCustomerClick(customer);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero when CommonUtils.isListEmpty reports the list as empty, otherwise its size.
        return CommonUtils.isListEmpty(customers) ? 0 : customers.size();
    }

    /**
     * Caches the view lookups for one item_search_customer row so binding does not repeat
     * findViewById.
     */
    public static class CustomerViewHolder extends RecyclerView.ViewHolder{

        public final LinearLayout mainContentLayout;
        public final TextView usernameView;
        public final TextView phoneView;
        public final TextView numberView;
        public final TextView arrearageView;
        public final TextView postitView;
        public final TextView complaintView;
        public final TextView commNameView;
        TextView houseIdView;

        public CustomerViewHolder(View view) {
            super(view);
            mainContentLayout = (LinearLayout) view.findViewById(R.id.main_content);
            usernameView = (TextView) view.findViewById(R.id.username);
            phoneView = (TextView) view.findViewById(R.id.phone);
            numberView = (TextView) view.findViewById(R.id.number);
            arrearageView = (TextView) view.findViewById(R.id.arrearage);
            postitView = (TextView) view.findViewById(R.id.postit);
            complaintView = (TextView) view.findViewById(R.id.complaint);
            commNameView = (TextView) view.findViewById(R.id.commname);
            houseIdView = (TextView) view.findViewById(R.id.houseID);
        }
    }

    /**
     * Row tap callbacks: onCall receives the customer's mobile phone as text, and onCustomerClick
     * receives the bound bean.
     */
    public interface CustomerListener {

        void onCall(String phone);

        void onCustomerClick(CustomerSearchBean customer);
    }

}
