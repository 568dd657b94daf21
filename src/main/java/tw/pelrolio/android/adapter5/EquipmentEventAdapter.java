/*
 * Lists the events attached to an equipment search result in a RecyclerView, one row per
 * EquipmentSearchEventBean showing when it happened, its type and its content. Data comes from the
 * constructor or from setEvents, and a null list becomes an empty one in either case. setEvents
 * replaces the whole list and refreshes every row. Each row's views are found once in
 * EquipmentEventViewHolder and reused when RecyclerView recycles the row.
 */
package tw.pelrolio.android.adapter5;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.EquipmentSearchBean;
import tw.pelrolio.android.utils.CommonUtils;

public class EquipmentEventAdapter extends RecyclerView.Adapter<EquipmentEventAdapter.EquipmentEventViewHolder>{

    private Context context;
    /**
     * The caller's list itself, not a copy, so later changes to it show up after the next refresh.
     */
    private List<EquipmentSearchBean.EquipmentSearchEventBean> events;

    public EquipmentEventAdapter(Context context){
        this(context, null);
    }

    /**
     * A null list is turned into an empty one before it is stored.
     */
    public EquipmentEventAdapter(Context context, List<EquipmentSearchBean.EquipmentSearchEventBean> events){
        events = events == null ? new ArrayList<>() : events;
        this.context = context;
        this.events = events;

        notifyDataSetChanged();
    }

    public void setEvents(List<EquipmentSearchBean.EquipmentSearchEventBean> events){
        this.events = events == null ? new ArrayList<>() : events;

        notifyDataSetChanged();
    }

    @Override
    public EquipmentEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_equipment_event_info, parent, false);
        return new EquipmentEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EquipmentEventViewHolder holder, int position) {
        EquipmentSearchBean.EquipmentSearchEventBean event = events.get(position);
        // Each value gets a Chinese label in front; when CommonUtils.isStringEmpty treats the
        // value as empty, "无" is shown instead. A null entry leaves the recycled row's previous
        // text in place.
        if(event != null){
            holder.happenDateView.setText("发生时间:" + (CommonUtils.isStringEmpty(event.getHappenDate()) ? "无" :
                    event.getHappenDate()));
            holder.eventTypeView.setText("事件类别:" + (CommonUtils.isStringEmpty(event.getEventType()) ? "无" :
                    event.getEventType()));
            holder.eventContentView.setText("事件内容:" + (CommonUtils.isStringEmpty(event.getEventContent()) ? "无" :
                    event.getEventContent()));
        }
    }

    @Override
    public int getItemCount() {
        // Zero when CommonUtils.isListEmpty reports no events, otherwise the list size.
        return CommonUtils.isListEmpty(events) ? 0 : events.size();
    }

    /**
     * Holds the views of one item_equipment_event_info row, looked up once when the row is
     * created.
     */
    public static class EquipmentEventViewHolder extends RecyclerView.ViewHolder{

        public final LinearLayout mainContentLayout;
        public final TextView happenDateView;
        public final TextView eventTypeView;
        public final TextView eventContentView;

        public EquipmentEventViewHolder(View view) {
            super(view);
            mainContentLayout = (LinearLayout) view.findViewById(R.id.main_content);
            happenDateView = (TextView) view.findViewById(R.id.tv_happen_date);
            eventTypeView = (TextView) view.findViewById(R.id.tv_event_type);
            eventContentView = (TextView) view.findViewById(R.id.tv_event_content);
        }

    }
}
