/*
 * Binds a list of xUtils DbModel database rows to a RecyclerView, one item_screening row per
 * model, each showing a name with a yellow task count after it and an address line. A mode fixed
 * at construction picks which columns are read: mode 1 reads the point columns, and any other
 * value reads the space columns. The RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * which hand off to inflateViewHolder and bindItem. setItems swaps the whole list and redraws
 * every row. Tapping a row sends that row's id back through the ItemClickListener.
 */
package tw.pelrolio.android.adapter.screening;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.table.DbModel;

import tw.pelrolio.android.R;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 筛选列表 adapter
 */
public class ScreeningAdapter extends RecyclerView.Adapter<ScreeningAdapter.ScreeningViewHolder> {

    /**
     * Row-tap callback; it receives the PointId column in mode 1 and the SpaceId column otherwise,
     * both read from the tapped row.
     */
    public interface ItemClickListener {
        void OnItemClick(String id);
    }

    private Context context;
    /**
     * Fixed at construction; 1 selects the point columns and every other value selects the space
     * columns, both when binding and when a row is clicked.
     */
    private int mode;
    /**
     * Never null, because the constructors and setItems put an empty list in place of null; the
     * caller's list is held by reference, not copied.
     */
    private List<DbModel> items;
    /**
     * May be null, in which case row taps do nothing.
     */
    private ItemClickListener listener;

    public ScreeningAdapter(Context context, int mode, ItemClickListener listener) {
        this(context, mode, listener, null);
    }

    public ScreeningAdapter(Context context, int mode, ItemClickListener listener, List<DbModel> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        this.context = context;
        this.mode = mode;
        this.listener = listener;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Null is treated as an empty list, so the view then shows no rows.
     */
    public void setItems(List<DbModel> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        this.items = items;
        notifyDataSetChanged();
    }

    public ScreeningViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_screening, parent, false);
        return new ScreeningViewHolder(itemView);
    }

    /**
     * Fills the holder from the row at position; for a null row nothing is set, so a recycled
     * holder keeps the text and click listener of the row it showed before.
     */
    public void bindItem(ScreeningViewHolder viewHolder, int position) {
        final DbModel model = items.get(position);
        if (model != null) {
            // mode 为 1 时按点位显示, 否则按空间显示
            if (mode == 1) {
                String pointId = model.getString("PointId");
                // 0 is the fallback passed to getInt, so a row without a Count value shows a task
                // count of 0.
                int taskCount = model.getInt("Count", 0);
                String pointName = model.getString("PointName");

                String taskDesc = "(任务" + taskCount + ")";
                String itemText = pointName + taskDesc;
                SpannableStringBuilder style = new SpannableStringBuilder(itemText);
                // Only the trailing task part is colored. For PointName "A" and Count 3, taskDesc
                // "(任务3)" has length 5 and itemText has length 6, so the yellow span runs from 1
                // to 6.
                style.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_yellow)),
                        itemText.length() - taskDesc.length(), itemText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                viewHolder.itemText.setText(style);
                viewHolder.itemText.setTag(pointId);

                String address = model.getString("Address");
                viewHolder.addressText.setText("地址:" + address);
            }
            else {
                String spaceId = model.getString("SpaceId");
                int taskCount = model.getInt("Count", 0);
                // Space rows show MacRoName where point rows show PointName; the span arithmetic
                // is the same as in the point branch.
                String macRoName = model.getString("MacRoName");

                String taskDesc = "(任务" + taskCount + ")";
                String itemText = macRoName + taskDesc;
                SpannableStringBuilder style = new SpannableStringBuilder(itemText);
                style.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_yellow)),
                        itemText.length() - taskDesc.length(), itemText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                viewHolder.itemText.setText(style);
                viewHolder.itemText.setTag(spaceId);

                String address = model.getString("Address");
                viewHolder.addressText.setText("地址:" + address);
            }

            // A new listener is set on every bind, so a recycled holder reports the current row;
            // the id is read from the captured model at tap time, using the mode to pick the
            // column.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnItemClick(mode == 1 ? model.getString("PointId") : model.getString("SpaceId"));
                    }
                }
            });
        }
    }

    @Override
    public ScreeningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ScreeningViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever CommonUtils.isListEmpty reports the list empty, and the list size
        // otherwise.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    /**
     * Holds the three child views of item_screening, looked up once per inflated row; ll_item must
     * be a LinearLayout and tv_item and tv_addr must be TextViews, or the casts throw.
     */
    public static class ScreeningViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout itemLayout;
        public final TextView itemText;
        public final TextView addressText;

        public ScreeningViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout)itemView.findViewById(R.id.ll_item);
            itemText = (TextView)itemView.findViewById(R.id.tv_item);
            addressText = (TextView)itemView.findViewById(R.id.tv_addr);
        }
    }
}
