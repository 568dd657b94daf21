/*
 * Shows report seats as single text rows holding each seat's location name, with filtering by
 * name. One list serves as both the full and the displayed list until filterBySeatName builds a
 * matching subset from the full list. All count, item and view lookups read the displayed list,
 * and each change calls notifyDataSetChanged.
 */
package tw.pelrolio.android.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportSeatBean;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportSeatAdapter extends BaseAdapter {

    private Context context;
    private List<ReportSeatBean> allSeats;
    private List<ReportSeatBean> displaySeats;

    public ReportSeatAdapter(Context context, List<ReportSeatBean> seats) {
        this.context = context;
        if (seats == null)
            seats = new ArrayList<>();
        // Both fields share the caller's list object, and no copy is made.
        this.allSeats = displaySeats = seats;
    }

    public void setSeats(List<ReportSeatBean> seats) {
        if (seats == null)
            seats = new ArrayList<>();
        this.allSeats = displaySeats = seats;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The constructor and setSeats never leave displaySeats null, so its size is read
        // directly.
        return displaySeats.size();
    }

    @Override
    public Object getItem(int position) {
        return getSeat(position);
    }

    public ReportSeatBean getSeat(int position) {
        // There is no range check, so an out-of-range position throws from List.get.
        return displaySeats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position within the displayed list, so after filtering the same seat can
        // report a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeatViewHolder holder;
        if (convertView == null) {
            // A new view gets its holder injected once and stored in the tag, and recycled views
            // reuse it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_public_area_item, null);
            holder = new SeatViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SeatViewHolder) convertView.getTag();
        }

        ReportSeatBean seat = displaySeats.get(position);
        if (seat != null) {
            holder.text.setText(seat.getLocationName());
        }

        return convertView;
    }

    class SeatViewHolder {
        @ViewInject(R.id.tv_text)
        public TextView text;
    }

    public void filterBySeatName(String seatName) {
        if (CommonUtils.isStringEmpty(seatName)) {
            // An empty or null name resets the display to the full list.
            displaySeats = allSeats;
        } else {
            List<ReportSeatBean> filterSeats = new ArrayList<>();

            for (ReportSeatBean seat : allSeats) {
                // This is a case-sensitive substring test; for example, "B" keeps "Block B" and
                // "B2" but not "block b".
                if (seat.getLocationName().contains(seatName)) {
                    filterSeats.add(seat);
                }
            }

            displaySeats = filterSeats;
        }

        this.notifyDataSetChanged();
    }

}
