/*
 * Shows the follow-up records of a report in a RecyclerView, in the order given by the beans' own
 * compareTo. Each row shows who followed up, when, and what was done, with an empty value replaced
 * by a placeholder. Taps on a row reach the caller's listener with the row's position as the view
 * tag.
 */
package tw.pelrolio.android.adapter4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportFollowUpBean;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportFollowUpAdapter extends RecyclerView.Adapter<ReportFollowUpAdapter.ReportFollowUpViewHolder>
        implements View.OnClickListener {
    private List<ReportFollowUpBean> followUps;
    private Context context;
    private OnItemClickListener listener;

    public ReportFollowUpAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.followUps = new ArrayList<>();
        this.listener = listener;
    }

    public void setFollowUps(List<ReportFollowUpBean> followUps) {
        // Null becomes an empty list so that the sort and later binding always have a list.
        if (followUps == null) {
            followUps = new ArrayList<>();
        }
        // Collections.sort reorders the caller's list in place, using the ordering that
        // ReportFollowUpBean defines, so the caller sees the new order too.
        Collections.sort(followUps);
        this.followUps = followUps;
        this.notifyDataSetChanged();
    }

    @Override
    public ReportFollowUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportFollowUpViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.item_report_deal_follow_up, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportFollowUpViewHolder holder, int position) {
        ReportFollowUpBean bean = this.followUps.get(position);
        if (bean != null) {
            holder.userView.setText("跟进人:" + (CommonUtils.isStringEmpty(bean.getCoordinateMan()) ? "无" : bean.getCoordinateMan()));
            holder.timeView.setText("跟进时间:" + (CommonUtils.isStringEmpty(bean.getCoordinateDate()) ? "无" : bean.getCoordinateDate()));
            holder.contentView.setText(CommonUtils.isStringEmpty(bean.getCoordinateContent()) ? "无" : bean.getCoordinateContent());
            // The tag gives the listener the position of the tapped row in the sorted list, not in
            // the order the list was first given.
            holder.mainContent.setTag(position);
            holder.mainContent.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list has no items.
        return CommonUtils.isListEmpty(this.followUps) ? 0 : this.followUps.size();
    }

    @Override
    public void onClick(View v) {
        // The adapter is the click handler for every row and hands each tapped view to
        // onItemClick.
        this.listener.onItemClick(v);
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public static class ReportFollowUpViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout mainContent;
        public final TextView userView;
        public final TextView timeView;
        public final TextView contentView;

        public ReportFollowUpViewHolder(View itemView) {
            super(itemView);
            this.mainContent = (LinearLayout) itemView.findViewById(R.id.main_content);
            this.userView = (TextView) itemView.findViewById(R.id.tv_user);
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
            this.contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
