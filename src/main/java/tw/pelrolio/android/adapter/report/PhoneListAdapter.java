/*
 * Shows an array of phone strings as clickable rows and, when a row is tapped, passes the listener
 * one '-'-separated part of that entry. setPhones replaces the array and refreshes the list. The
 * array is never null, so getItemCount and onBindViewHolder can index it directly.
 */
package tw.pelrolio.android.adapter.report;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.adapter.BindingViewHolder;

import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.PhoneBinding;
import tw.pelrolio.android.utils.CommonUtils;

public class PhoneListAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    public interface PhoneClickListener {
        void onclick(String phone);
    }

    private Context context;
    private PhoneClickListener clickListener;
    private String[] phones;

    public PhoneListAdapter(Context context, PhoneClickListener listener) {
        this.context = context;
        this.clickListener = listener;

        phones = new String[0];
    }

    public void setPhones(String[] phones) {
        // A null argument becomes an empty array, so the list shows no rows instead of failing in
        // getItemCount.
        this.phones = phones == null ? new String[0] : phones;
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        PhoneBinding phoneBinding = (PhoneBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_phone, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(phoneBinding.getRoot());
        viewHolder.setBinding(phoneBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        PhoneBinding binding = (PhoneBinding) holder.getBinding();
        final String phone = phones[position];
        if (!CommonUtils.isStringEmpty(phone)) {
            binding.tvPhone.setText(phone);
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is split on '-' and element 1 is passed on: "Office-12345" gives
                    // "12345", and "A-1-2" gives "1".
                    clickListener.onclick(phone.split("-")[1]);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return phones.length;
    }
}
