/*
 * Shows an array of floor numbers as rows, reusing the build-selection row layout and its single
 * text field. setFloors swaps in the array and redraws. getItem boxes the int at a position into
 * an Integer. Rows are recycled through a BindingViewHolder kept in the view tag.
 */
package tw.pelrolio.android.adapter6;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taltarix.android.base.adapter.BindingViewHolder;

import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.BuildSelectItemBinding;

public class FloorSelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null, because the constructor and setFloors put an empty array in place of null, so
     * getCount then returns 0.
     */
    private int[] floors;

    public FloorSelectAdapter(Context context) {
        this.context = context;
        floors = new int[]{};
    }

    public void setFloors(int[] floors) {
        if (floors == null) floors = new int[]{};
        this.floors = floors;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.floors.length;
    }

    @Override
    public Integer getItem(int i) {
        // Autoboxes the int. A position outside the array throws ArrayIndexOutOfBoundsException.
        return this.floors[i];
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
        // A new row is inflated once, and its binding is wrapped in a holder so recycled rows can
        // fetch it from the tag.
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


        int floor = floors[i];

        // Appends a fixed suffix to the number, so floor 3 shows as "3" followed by that suffix.
        // The value is a primitive, so no null check is needed.
        binding.tvName.setText(String.valueOf(floor) + "楼");

        // Applies pending binding changes now, so the row is drawn with the new text on this pass.
        binding.executePendingBindings();
        return view;
    }
}
