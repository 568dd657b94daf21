/*
 * Shows report room entries in the shared build-selection row and chooses, per app build, which
 * room field becomes the label. setRooms replaces the backing list and redraws, and every read
 * indexes that list directly. The label choice reads the VERSION_TYPE string resource through the
 * xUtils application object. Rows are recycled through a BindingViewHolder kept in the view tag.
 */
package tw.pelrolio.android.adapter6;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import com.taltarix.android.base.adapter.BindingViewHolder;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.databinding.BuildSelectItemBinding;

public class RoomSignSelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null, because the constructor and setRooms put an empty list in place of null. A list
     * passed to setRooms is stored as given.
     */
    private List<RoomSignBean> rooms;

    public RoomSignSelectAdapter(Context context) {
        this.context = context;
        rooms = new ArrayList<>();
    }

    public void setRooms(List<RoomSignBean> rooms) {
        this.rooms = rooms == null ? new ArrayList<>() : rooms;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.rooms.size();
    }

    @Override
    public RoomSignBean getItem(int i) {
        return this.rooms.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inflated view is not used
        LayoutInflater.from(context).inflate(R.layout.item_report_build_select, null);
        BuildSelectItemBinding binding;
        // A null view means there is no recycled row to reuse, so the binding is created here and
        // stored in a holder on the tag.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_report_build_select, viewGroup, false);
            BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
            holder.setBinding(binding);
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            binding = (BuildSelectItemBinding) ((BindingViewHolder) view.getTag())
                    .getBinding();
        }

        RoomSignBean room = rooms.get(i);

        // A null entry skips labeling, so a recycled row keeps its earlier text.
        if (room != null) {
            // The "zhongji" version shows the room sign, all others the room name
            switch (x.app().getString(R.string.VERSION_TYPE)) {
                case "zhongji":
                    binding.tvName.setText(room.getRoomSign());
                    break;
                default:
                    binding.tvName.setText(room.getRoomName());
                    break;
            }
        }

        // Applies pending binding changes now, so the row is drawn with the chosen label on this
        // pass.
        binding.executePendingBindings();

        return view;
    }
}
