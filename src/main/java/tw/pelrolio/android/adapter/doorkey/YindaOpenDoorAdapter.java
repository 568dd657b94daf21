/*
 * Lists doors in a RecyclerView, sorted by door name and narrowed by a text filter, and sends a
 * tapped row's door to an optional listener. setDoors stores the full list and re-runs filter with
 * the last saved text, so the visible subset always comes from allDoors and the current text.
 * RecyclerView creates and binds rows through onCreateViewHolder and onBindViewHolder, which hand
 * off to createHolder and bindHolder, and every position refers to filteredDoors.
 */
package tw.pelrolio.android.adapter.doorkey;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;
import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.databinding.ItemBlueToothOpenDoorBinding;
import tw.pelrolio.android.utils.CommonUtils;

public class YindaOpenDoorAdapter extends
        RecyclerView.Adapter {
    private Context context;
    private OnItemClickListener listener;
    /**
     * bindHolder and getItemCount read only this filtered list, so positions line up with what
     * filter last produced.
     */
    private List<YindaOpenDoorBean> filteredDoors;//过滤的门钥匙列表
    private List<YindaOpenDoorBean> allDoors;//所有的门钥匙列表
    /**
     * Saved on each filter call so that setDoors can apply the same text to new data; it is set to
     * empty rather than left null.
     */
    private String filterText;//过滤列表的关键字

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public YindaOpenDoorAdapter(@NonNull Context context, @Nullable OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself; parent is passed
        // only for layout parameters.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_blue_tooth_open_door, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(final BindingViewHolder holder, int position) {
        final YindaOpenDoorBean door = filteredDoors.get(position);
        ItemBlueToothOpenDoorBinding binding = (ItemBlueToothOpenDoorBinding) holder.getBinding();
        if (door != null) {
            binding.tvName.setText(door.getDoorName());
            binding.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked when the tap happens, so an adapter built with a
                    // null listener ignores taps.
                    if (listener != null) {
                        listener.onItemClick(door);
                    }
                }
            });
        }
        // Forces the binding to update the views at once, so the row is laid out with this door's
        // name.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(filteredDoors) ? 0 : filteredDoors.size();
    }

    public void setDoors(@Nullable List<YindaOpenDoorBean> doors) {
        if (doors == null) {
            doors = new ArrayList<>();
        }
        // Collections.sort works in place, so the caller's list is reordered and then kept as
        // allDoors without a copy.
        doors = sortByDoorName(doors);
        allDoors = doors;
        filteredDoors = doors;
        // The filteredDoors set just above is replaced by the subset matching the saved text; an
        // empty text keeps every door with a non-null name.
        filter(filterText);
        this.notifyDataSetChanged();
    }

    //门钥匙排序
    private List<YindaOpenDoorBean> sortByDoorName(List<YindaOpenDoorBean> list) {
        Collections.sort(list, new Comparator<YindaOpenDoorBean>() {
            @Override
            public int compare(YindaOpenDoorBean o1, YindaOpenDoorBean o2) {
                // Uses String.compareTo, a case-sensitive order by character code.
                return o1.getDoorName().compareTo(o2.getDoorName());
            }
        });
        return list;
    }

    //通过名字过滤关键字
    public void filter(String text) {
        filterText = text;
        if (filterText == null) {
            filterText = "";
        }
        // When no doors have been set yet, only the text is saved and the view is not refreshed.
        if (allDoors != null) {
            List<YindaOpenDoorBean> list = new ArrayList<>();
            for (YindaOpenDoorBean door : allDoors) {
                // String.contains is a case-sensitive substring test: text "2" keeps "Gate 2" and
                // "B12" but drops "Gate". Null doors and null names are left out.
                if (door != null && door.getDoorName() != null && door.getDoorName().contains(filterText)) {
                    list.add(door);
                }
            }
            filteredDoors = sortByDoorName(list);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(@Nullable YindaOpenDoorBean door);
    }

}
