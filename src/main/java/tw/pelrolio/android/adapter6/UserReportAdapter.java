/*
 * Backs a RecyclerView that lists report users, with each row showing a customer name and a room
 * name. setUsers replaces the list and redraws every row. onCreateViewHolder inflates a row and
 * stores its binding in a BindingViewHolder, which onBindViewHolder casts back to fill the row. A
 * tap on either text field is reported, with that row's user, to the ItemClickCallback given at
 * construction.
 */
package tw.pelrolio.android.adapter6;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Select.ReportUserBean;
import tw.pelrolio.android.databinding.ReportUserItemBinding;

public class UserReportAdapter extends RecyclerView.Adapter {
    private List<ReportUserBean> users;
    /**
     * Called from both text views' click handlers without a null check, so it must be non-null if
     * rows can be tapped.
     */
    private ItemClickCallback listener;
    private LayoutInflater inflater;

    public UserReportAdapter(Context context, ItemClickCallback listener) {
        users = new ArrayList<>();
        this.listener = listener;
        // Built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    public void setUsers(List<ReportUserBean> users) {
        // Never null, because null becomes an empty list, so getItemCount then returns 0. A list
        // passed here is stored as given.
        this.users = users == null ? new ArrayList<>() : users;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReportUserItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_report_user, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because each holder comes from onCreateViewHolder, which always attaches
        // a ReportUserItemBinding.
        ReportUserItemBinding binding = (ReportUserItemBinding) ((BindingViewHolder) holder).getBinding();
        final ReportUserBean user = users.get(position);

        if (user != null) {
            binding.tvCustName.setText(user.getCustName());
            binding.tvRoomName.setText(user.getRoomName());
            // Each listener captures this row's user. Rebinding a recycled holder replaces both
            // listeners, so a tap reports the item now shown.
            binding.tvCustName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(user);
                }
            });
            binding.tvRoomName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(user);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    /**
     * Single-method callback that receives the user bound to the tapped row.
     */
    public interface ItemClickCallback {
        void onclick(ReportUserBean user);
    }
}
