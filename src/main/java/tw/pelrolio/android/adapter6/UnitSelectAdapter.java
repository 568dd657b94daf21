/*
 * Lists UnitBean entries in the shared build-selection row and labels each with its unit number
 * plus a fixed suffix. setUnits replaces the list and redraws. getCount, getItem and getView all
 * index that list, and row bindings are recycled through a BindingViewHolder in the view tag.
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

import com.taltarix.android.base.adapter.BindingViewHolder;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Select.UnitBean;
import tw.pelrolio.android.databinding.BuildSelectItemBinding;

public class UnitSelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null, because the constructor and setUnits put an empty list in place of null. A list
     * passed to setUnits is stored as given.
     */
    private List<UnitBean> units;

    public UnitSelectAdapter(Context context) {
        this.context = context;
        units = new ArrayList<>();
    }

    public void setUnits(List<UnitBean> units) {
        this.units = units == null ? new ArrayList<>() : units;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.units.size();
    }

    @Override
    public UnitBean getItem(int i) {
        return this.units.get(i);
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
        if (view == null) {
            // A new row is inflated once, and its binding is kept in a holder on the tag so that
            // later calls can reuse it.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_report_build_select, viewGroup, false);
            BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
            holder.setBinding(binding);
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            binding = (BuildSelectItemBinding) ((BindingViewHolder) view.getTag())
                    .getBinding();
        }

        UnitBean unit = units.get(i);

        // A null entry skips the label, so a recycled row keeps its earlier text.
        if (unit != null) {
            // String concatenation turns the unit number into text: for example, 2 becomes "2"
            // with the suffix appended. If the number is a null reference, the label starts with
            // the word null.
            binding.tvName.setText(unit.getUnitSNum() + "单元");
        }

        // Applies pending binding changes now, so the row is drawn with the new label on this
        // pass.
        binding.executePendingBindings();
        return view;
    }
}
