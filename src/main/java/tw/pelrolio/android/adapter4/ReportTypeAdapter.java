/*
 * Lists report types in a RecyclerView as buttons showing each type's name. Tapping a button
 * passes that type bean to the ItemClickListener given at construction. setTypes replaces the
 * backing list, with null treated as empty, and redraws.
 */
package tw.pelrolio.android.adapter4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ButtonViewHolder> {

    /**
     * Callback that receives the tapped report type.
     */
    public interface ItemClickListener{
        void OnItemClick(ReportTypeBean type);
    }

    /**
     * Resolves the button once per holder, so binding only updates its text and handler.
     */
    public static class ButtonViewHolder extends RecyclerView.ViewHolder {

        public final Button button;

        public ButtonViewHolder(View view) {
            super(view);

            button = (Button) view.findViewById(R.id.btn_item);
        }
    }

    private Context context;

    private ItemClickListener listener;

    private List<ReportTypeBean> cache;
    private List<ReportTypeBean> items;

    public ReportTypeAdapter(Context context, ItemClickListener listener) {
        this(context, listener, null);
    }

    public ReportTypeAdapter(Context context, ItemClickListener listener, List<ReportTypeBean> types) {
        if (types == null)
            types = new ArrayList<>();

        this.context = context;
        this.listener = listener;

        // A null list was swapped for an empty one above, so binding never reads null.
        items = types;
        cache = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Stores the given list by reference, so later changes by the caller appear at the next
     * redraw.
     */
    public void setTypes(List<ReportTypeBean> types) {
        if (types == null)
            this.items = new ArrayList<>();
        else
            this.items = types;

        notifyDataSetChanged();
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout parameters but without attaching, leaving that to
        // RecyclerView.
        return new ButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_type_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        final ReportTypeBean type = items.get(position);
        if (type != null) {
            holder.button.setText(type.getTypeName());
            // Each bind sets a new listener capturing this row's type, overriding the handler from
            // any earlier binding of a recycled holder.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped when no listener was supplied.
                    if (listener != null)
                        listener.OnItemClick(type);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

}
