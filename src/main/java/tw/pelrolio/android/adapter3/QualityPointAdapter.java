/*
 * Lists the check points of a quality task in a RecyclerView, numbering rows from 1 and colouring
 * a point green with its time once it is done. setPoints replaces the data and triggers a full
 * rebind. Each bind reads one QualityDetailPoint and decides whether it is completed or pending
 * from getAddPId and getAddTime.
 */
package tw.pelrolio.android.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class QualityPointAdapter extends RecyclerView.Adapter<QualityPointAdapter.PointViewHolder> {

    private Context context;

    /**
     * Never null: empty at start, and setPoints substitutes an empty list for null.
     */
    private List<QualityDetailPoint> points;

    public QualityPointAdapter(Context context){
        this.context = context;
        points = new ArrayList<QualityDetailPoint>();
    }

    public void setPoints(List<QualityDetailPoint> points){
        this.points = points == null ? new ArrayList<QualityDetailPoint>() : points;
        notifyDataSetChanged();
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quality_check_point, parent, false));
    }

    @Override
    public void onBindViewHolder(PointViewHolder holder, int position) {
        QualityDetailPoint point = points.get(position);
        if (point != null){
            // The number is the position plus one, so the first row shows 1.
            holder.indexView.setText(String.valueOf(position + 1));
            String address = point.getAddress();

            // The address, when present, follows the name in parentheses, e.g. name "Gate" with
            // address "North" shows Gate(North).
            String name = CommonUtils.isStringEmpty(address) ? point.getPointName() : point.getPointName() + "(" + address + ")";
            holder.nameView.setText(name);
            String pid = point.getAddPId().trim();
            String time = point.getAddTime().trim();
            // The trimmed values decide the state: when both are non-empty, the time is
            // reformatted from yyyy/MM/dd HH:mm:ss to MM-dd HH:mm and the name turns green (RGB
            // 11, 183, 58).
            if (!CommonUtils.isStringEmpty(pid) && !CommonUtils.isStringEmpty(time)) {
                holder.timeView.setText(DateUtils.convertDateFormat(time, "yyyy/MM/dd HH:mm:ss", "MM-dd HH:mm"));
                holder.nameView.setTextColor(Color.argb(255, 11, 183, 58));
            }else {
                // Pending rows reset the colour and clear the time, since a recycled holder may
                // still show a completed point's values.
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                holder.timeView.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(points) ? 0 : points.size();
    }

    public static class PointViewHolder extends RecyclerView.ViewHolder{

        public final TextView indexView;

        public final TextView nameView;

        public final TextView timeView;

        public PointViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }

    }

}
