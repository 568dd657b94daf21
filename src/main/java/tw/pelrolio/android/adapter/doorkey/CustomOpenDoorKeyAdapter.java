/*
 * Shows door keys in a RecyclerView, sorted by lock name and narrowed by a text filter, with each
 * row a data-bound item whose name reports taps to an optional listener. setKeys stores the full
 * list and then re-runs filter with the last saved text, so a filter typed before the data arrives
 * still applies. filter rebuilds the visible subset from the full list and refreshes the view.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which pass to createHolder and
 * bindHolder, and row positions index into the filtered list.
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
import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.databinding.ItemBlueToothOpenDoorBinding;
import tw.pelrolio.android.utils.CommonUtils;

public class CustomOpenDoorKeyAdapter extends
        RecyclerView.Adapter {
    private Context context;
    private OnItemClickListener listener;
    /**
     * The visible subset that filter rebuilds; bindHolder and getItemCount read only this list,
     * never allKeys.
     */
    private List<ZdylOpenDoorKeyBean> filteredKeys;//过滤的门钥匙列表
    private List<ZdylOpenDoorKeyBean> allKeys;//所有的门钥匙列表
    /**
     * The last text given to filter, kept so setKeys can apply it again to new data; after the
     * first setKeys or filter call it is never null.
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

    public CustomOpenDoorKeyAdapter(@NonNull Context context, @Nullable OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToParent lets RecyclerView add the row itself, while parent
        // still supplies the layout parameters.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_blue_tooth_open_door, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(final BindingViewHolder holder, int position) {
        final ZdylOpenDoorKeyBean key = filteredKeys.get(position);
        ItemBlueToothOpenDoorBinding binding = (ItemBlueToothOpenDoorBinding) holder.getBinding();
        if (key != null) {
            binding.tvName.setText(key.getLockName());
            binding.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the tap happens, so a null listener turns
                    // the tap into nothing.
                    if (listener != null) {
                        listener.onItemClick(key);
                    }
                }
            });
        }
        // Applies pending binding changes now rather than on the next frame, so the row is
        // measured with this key's text.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(filteredKeys) ? 0 : filteredKeys.size();
    }

    public void setKeys(@Nullable List<ZdylOpenDoorKeyBean> keys) {
        if (keys == null) {
            keys = new ArrayList<>();
        }
        // Collections.sort reorders the caller's list in place, and that same list object then
        // becomes allKeys.
        keys = sortByLockName(keys);
        allKeys = keys;
        filteredKeys = keys;
        // Replaces the unfiltered list just stored with the subset that matches the saved text;
        // with no earlier filter the text becomes empty, and every key with a non-null name is
        // kept.
        filter(filterText);
        this.notifyDataSetChanged();
    }

    //门钥匙排序
    private List<ZdylOpenDoorKeyBean> sortByLockName(List<ZdylOpenDoorKeyBean> list) {
        Collections.sort(list, new Comparator<ZdylOpenDoorKeyBean>() {
            @Override
            public int compare(ZdylOpenDoorKeyBean o1, ZdylOpenDoorKeyBean o2) {
                // String.compareTo orders by character code and is case-sensitive, so "B" sorts
                // before "a".
                return o1.getLockName().compareTo(o2.getLockName());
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
        // Before setKeys has run there is nothing to filter, but the text is still saved for the
        // first setKeys call.
        if (allKeys != null) {
            List<ZdylOpenDoorKeyBean> list = new ArrayList<>();
            for (ZdylOpenDoorKeyBean key : allKeys) {
                // Case-sensitive substring match: with text "A", the names "A1", "CA" and "b" keep
                // "A1" and "CA". Null keys and keys with null names are dropped.
                if (key != null && key.getLockName() != null && key.getLockName().contains(filterText)) {
                    list.add(key);
                }
            }
            filteredKeys = sortByLockName(list);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(@Nullable ZdylOpenDoorKeyBean key);
    }

}
