/*
 * Lists a customer's incident reports in a RecyclerView, each row showing report, dispatch,
 * handling and completion details from one CustomerReporting. Data only accumulates: addReportings
 * appends a batch and refreshes the whole list, and nothing here replaces or clears it. The list
 * field stays null until the first addReportings call creates it. Row views are looked up once in
 * ReportingViewHolder and reused as rows recycle.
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
import tw.pelrolio.android.bean.Search.CustomerReporting;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportingAdapter extends RecyclerView.Adapter<ReportingAdapter.ReportingViewHolder>{
    private Context context;
    /**
     * Null until addReportings first runs; after that it is an ArrayList owned by this adapter,
     * with each batch's items copied in by addAll.
     */
    private List<CustomerReporting> reportings;

    /**
     * Only stores the context; the adapter starts with no list.
     */
    public ReportingAdapter(Context context){
        this.context = context;
    }

    public void addReportings(List<CustomerReporting> reportings){
        // A null batch appends nothing but still triggers a refresh.
        reportings = reportings == null ? new ArrayList<>() : reportings;
        // Created on first use, so the caller's batch list is never kept and never modified.
        if(this.reportings == null){
            this.reportings = new ArrayList<>();
        }
        this.reportings.addAll(reportings);

        // Refreshes every row, not only the range just appended.
        notifyDataSetChanged();
    }

    @Override
    public ReportingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reporting, parent, false);
        return new ReportingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportingViewHolder holder, int position) {
        CustomerReporting item = reportings.get(position);
        // Each label is followed by its value, or by "无" when CommonUtils.isStringEmpty treats the
        // value as empty.
        if(item != null){
            holder.typeNameView.setText("报事类别: " + (CommonUtils.isStringEmpty(item.getTypeName()) ? "无" : item.getTypeName()));
            holder.incidentPlaceView.setText("报事区域: " + (CommonUtils.isStringEmpty(item.getIncidentPlace()) ? "无" :
                    item.getIncidentPlace()));
            holder.incidentNumView.setText("报事编号: " + (CommonUtils.isStringEmpty(item.getIncidentNum()) ? "无" :
                    item.getIncidentNum()));
            holder.incidentDateView.setText("报事时间: " + (CommonUtils.isStringEmpty(item.getIncidentDate()) ? "无" :
                    item.getIncidentDate()));
            holder.incidentContentView.setText("报事内容: " + (CommonUtils.isStringEmpty(item.getIncidentContent()) ? "无" :
                    item.getIncidentContent()));

            // Dispatch details: category, dispatch or coordination slip number, dispatcher and
            // dispatch time.
            holder.dispTypeNameView.setText("派工类别: " + (CommonUtils.isStringEmpty(item.getDispTypeName()) ? "无" :
                    item.getDispTypeName()));
            holder.coordinateNumView.setText("派工/协调单: " + (CommonUtils.isStringEmpty(item.getCoordinateNum()) ? "无" :
                    item.getCoordinateNum()));
            holder.dispManView.setText("派工人: " + (CommonUtils.isStringEmpty(item.getDispMan()) ? "无" : item.getDispMan()));
            holder.dispDateView.setText("派工时间: " + (CommonUtils.isStringEmpty(item.getDispDate()) ? "无" : item.getDispDate()));

            // The person who handled the report.
            holder.dealManView.setText("处理人: " + (CommonUtils.isStringEmpty(item.getDealMan()) ? "无" : item.getDealMan()));

            // Completion details: end time, fee and the person who closed it, with the fee shown
            // as the text the bean returns.
            holder.mainEndDateView.setText("完结时间: " + (CommonUtils.isStringEmpty(item.getMainEndDate()) ? "无" : item.getMainEndDate()));
            holder.dueAmountView.setText("费用: " + (CommonUtils.isStringEmpty(item.getDueAmount()) ? "无" : item.getDueAmount()));
            holder.finishUserView.setText("完结人: " + (CommonUtils.isStringEmpty(item.getFinishUser()) ? "无" : item.getFinishUser()));
        }
    }

    @Override
    public int getItemCount() {
        // Zero when CommonUtils.isListEmpty reports no items, otherwise the number of items
        // appended so far.
        return CommonUtils.isListEmpty(reportings) ? 0 : reportings.size();
    }

    /**
     * An inner class, not static, so each holder keeps a reference to its adapter; it holds the
     * thirteen TextViews of one item_reporting row.
     */
    class ReportingViewHolder extends RecyclerView.ViewHolder{

        TextView typeNameView;
        TextView incidentPlaceView;
        TextView incidentNumView;
        TextView incidentDateView;
        TextView incidentContentView;
        TextView dispTypeNameView;
        TextView coordinateNumView;
        TextView dispManView;
        TextView dispDateView;
        TextView dealManView;
        TextView mainEndDateView;
        TextView dueAmountView;
        TextView finishUserView;

        /**
         * Looks up every view once per inflated row, so binding only sets text.
         */
        public ReportingViewHolder(View itemView) {
            super(itemView);
            typeNameView = (TextView) itemView.findViewById(R.id.tvTypeName);
            incidentPlaceView = (TextView) itemView.findViewById(R.id.tvIncidentPlace);
            incidentNumView = (TextView) itemView.findViewById(R.id.tvIncidentNum);
            incidentDateView = (TextView) itemView.findViewById(R.id.tvIncidentDate);
            incidentContentView = (TextView) itemView.findViewById(R.id.tvIncidentContent);
            dispTypeNameView = (TextView) itemView.findViewById(R.id.tvDispTypeName);
            coordinateNumView = (TextView) itemView.findViewById(R.id.tvCoordinateNum);
            dispManView = (TextView) itemView.findViewById(R.id.tvDispMan);
            dispDateView = (TextView) itemView.findViewById(R.id.tvDispDate);
            dealManView = (TextView) itemView.findViewById(R.id.tvDealMan);
            mainEndDateView = (TextView) itemView.findViewById(R.id.tvMainEndDate);
            dueAmountView = (TextView) itemView.findViewById(R.id.tvDueAmount);
            finishUserView = (TextView) itemView.findViewById(R.id.tvFinishUser);
        }
    }


}
