/*
 * Shows quality improvement tasks as rows in a RecyclerView and passes row clicks to a
 * caller-supplied listener. setItems replaces the list and redraws. onBindViewHolder fills each
 * row from one QualityImprovement: the title, task number, type, professional name and a begin–end
 * date range. It also adds a warning icon when the end date is close, and names either the
 * rectifier or the submitter. Each clickable row keeps its position as a tag, so the listener can
 * find the item through getItem.
 */
package tw.pelrolio.android.adapter3;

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
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class QualityImprovementAdapter extends RecyclerView.Adapter<QualityImprovementAdapter.QualityViewHolder>
        implements View.OnClickListener {
    /**
     * Holds the list that setItems was given, not a copy, so later changes to that list appear
     * after the next notify.
     */
    private List<QualityImprovement> items;
    private Context context;
    private OnItemClickListener listener;

    public QualityImprovementAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * A null list becomes an empty list, so getItemCount and onBindViewHolder always have a list
     * to read.
     */
    public void setItems(List<QualityImprovement> items) {
        this.items = items == null ? new ArrayList<QualityImprovement>() : items;
        this.notifyDataSetChanged();
    }

    /**
     * Returns null when the position is at or past the end of the list, so a click handler can
     * look up a tag without first checking the size.
     */
    public QualityImprovement getItem(int position) {
        return this.items != null && this.items.size() > position ? this.items.get(position) : null;
    }

    @Override
    public QualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualityViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.item_quality_improvement, parent, false));
    }

    @Override
    public void onBindViewHolder(QualityViewHolder holder, int position) {
        QualityImprovement item = this.items.get(position);
        if (item != null) {
            holder.titleView.setText(CommonUtils.isStringEmpty(item.getTitle()) ? "无" : item.getTitle());
            // The end date is parsed to epoch millis, and the time left is compared against
            // 3*24*60*60*1000 = 259,200,000 ms. An item ending in two days (172,800,000 ms left)
            // gets the icon, and so does one already past its end, whose difference is negative.
            long end = DateUtils.parseToMillis(item.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS");
            // mark items that end within three days
            if (end - System.currentTimeMillis() <= 3 * 24 * 60 * 60 * 1000L) {
                Drawable icon = ContextCompat.getDrawable(this.context,
                        R.mipmap.will_lost_date);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds must
                // be set first or the icon takes no space.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                holder.titleView.setCompoundDrawables(null, null, icon, null);

            } else {
                // Holders are reused, so the icon must be cleared here; otherwise a row bound
                // earlier to a near-deadline item would keep showing it.
                holder.titleView.setCompoundDrawables(null, null, null, null);
            }

            holder.taskNoView.setText("任务编号：" + (CommonUtils.isStringEmpty(item.getTaskNO()) ? "无" : item.getTaskNO()));
            holder.typeView.setText(CommonUtils.isStringEmpty(item.getType()) ? "无" : item.getType());
            holder.professionalView.setText(item.getProfessionalName());
            // Both ends are shown as month/day only, parsed with the same full timestamp pattern
            // that the deadline check uses.
            String stD = DateUtils.convertDateFormat(item.getBeginDate(), "yyyy-MM-dd HH:mm:ss.SSS", "MM/dd");
            String endD = DateUtils.convertDateFormat(item.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS", "MM/dd");
            holder.dateView.setText(stD + " - " + endD);
            //2-整改人，其他-提交人
            if (item.getOutAbarbeitung().equals("2")) {
                holder.personView.setText((CommonUtils.isStringEmpty(item.getAbarPName()) ? "无" : item.getAbarPName()) +
                        "(整改人)");
            } else {
                holder.personView.setText((CommonUtils.isStringEmpty(item.getAddPName()) ? "无" : item.getAddPName()) +
                        "(提交人)");
            }
            // The position tag is what the listener reads to find out which item was tapped; the
            // adapter itself is the click handler for every row.
            holder.mainContent.setOnClickListener(this);
            holder.mainContent.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list has no items.
        return CommonUtils.isListEmpty(this.items) ? 0 : this.items.size();
    }

    @Override
    public void onClick(View v) {
        // Every row click goes through here to the single listener, which receives the tapped view
        // with its position tag.
        this.listener.click(v);
    }

    public interface OnItemClickListener {
        void click(View v);
    }

    /**
     * Looks up each row's views once when the row is created, so binding only sets their text.
     */
    public static class QualityViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout mainContent;
        public final TextView titleView;
        public final TextView taskNoView;
        public final TextView typeView;
        public final TextView professionalView;
        public final TextView dateView;
        public final TextView personView;

        public QualityViewHolder(View itemView) {
            super(itemView);
            this.mainContent = (LinearLayout) itemView.findViewById(R.id.main_content);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.taskNoView = (TextView) itemView.findViewById(R.id.tv_task_no);
            this.typeView = (TextView) itemView.findViewById(R.id.tv_dynamic_type);
            this.professionalView = (TextView) itemView.findViewById(R.id.tv_professional);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
            this.personView = (TextView) itemView.findViewById(R.id.tv_person);
        }
    }
}
