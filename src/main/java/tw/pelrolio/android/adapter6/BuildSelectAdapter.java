/*
 * Feeds a list of BuildBean items to a list-style view and shows each item's build name in one row
 * layout. setBuilds replaces the backing list and redraws. getCount, getItem and getView all read
 * that same list, so a position indexes it directly. Rows are recycled through a BindingViewHolder
 * stored in the view tag, which keeps the data binding made when the row was first inflated.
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
import tw.pelrolio.android.bean.Select.BuildBean;
import tw.pelrolio.android.databinding.BuildSelectItemBinding;

public class BuildSelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null, because the constructor and setBuilds put an empty list in place of null, so
     * getCount then returns 0. A list passed to setBuilds is stored as given.
     */
    private List<BuildBean> builds;

    public BuildSelectAdapter(Context context) {
        this.context = context;
        builds = new ArrayList<>();
    }

    public void setBuilds(List<BuildBean> builds) {
        this.builds = builds == null ? new ArrayList<>() : builds;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.builds.size();
    }

    @Override
    public BuildBean getItem(int i) {
        return this.builds.get(i);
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
        // A null view means there is no recycled row to reuse. The binding is created once and
        // kept in the tag, so later calls for this row skip inflation.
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

        BuildBean build = builds.get(i);

        // A null entry skips the text update, so a recycled row keeps the name it showed before.
        if (build != null) {
            binding.tvName.setText(build.getBuildName());
        }

        // Applies pending binding changes now, so the row is drawn with the new text on this pass.
        binding.executePendingBindings();

        return view;
    }
}
