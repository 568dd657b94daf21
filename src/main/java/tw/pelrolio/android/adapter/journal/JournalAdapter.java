/*
 * Shows journal entries by user name in a RecyclerView and sends a tapped row's entry to a
 * listener. The constructor and setJournals keep journals non-null, which lets getItemCount read
 * its size without a check. RecyclerView calls onCreateViewHolder and onBindViewHolder, which use
 * createHolder and bindHolder to inflate and fill each row.
 */
package tw.pelrolio.android.adapter.journal;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;
import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.DailyWork.JournalBean;
import tw.pelrolio.android.databinding.ItemJournalBinding;

public class JournalAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private OnJournalClickListener listener;
    private List<JournalBean> journals;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public JournalAdapter(Context context, OnJournalClickListener listener) {
        inflater = LayoutInflater.from(context);
        // Starts with an empty list so that getItemCount works before setJournals is called.
        journals = new ArrayList<>();
        this.listener = listener;
    }

    public void setJournals(List<JournalBean> journals) {
        // A null argument is replaced by an empty list, keeping journals non-null.
        if (journals == null) {
            journals = new ArrayList<>();
        }
        // Keeps the caller's list object itself, so later changes to it show after the next
        // refresh.
        this.journals = journals;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row; parent supplies only the layout
        // parameters.
        ItemJournalBinding binding = (ItemJournalBinding) DataBindingUtil.inflate(inflater, R.layout.item_journal, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(final BindingViewHolder holder, int position) {
        final ItemJournalBinding binding = (ItemJournalBinding) holder.getBinding();
        final JournalBean journal = journals.get(position);
        // A null entry skips the text and the click handler.
        if (journal != null) {
            binding.tvUserName.setText(journal.getUserName());
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No null check is made here, so a tap needs a non-null listener passed to the
                    // constructor.
                    listener.onclick(journal);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return journals.size();
    }

    public interface OnJournalClickListener {
        void onclick(JournalBean journal);
    }
}
