/*
 * Shows service fee projects in a RecyclerView as buttons labelled with each project's cost name.
 * Clicking a button hands that project bean to the ItemClickListener given at construction.
 * setItems swaps the backing list and redraws, and a null list is treated as empty.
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
import tw.pelrolio.android.bean.Report.ReportServiceFeeProjectBean;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportServiceFeeAdapter2 extends RecyclerView.Adapter<ReportServiceFeeAdapter2.ButtonViewHolder> {

    /**
     * Callback that receives the project whose button was tapped.
     */
    public interface ItemClickListener{
        void OnItemClick(ReportServiceFeeProjectBean project);
    }

    /**
     * Looks up the button once, when the holder is created, so binding only sets its text and
     * click handler.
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

    private List<ReportServiceFeeProjectBean> items;

    public ReportServiceFeeAdapter2(Context context, ItemClickListener listener) {
        this(context, listener, null);
    }

    public ReportServiceFeeAdapter2(Context context, ItemClickListener listener, List<ReportServiceFeeProjectBean> projects) {
        if (projects == null)
            projects = new ArrayList<>();

        this.context = context;
        this.listener = listener;

        // The caller's list is kept by reference, not copied.
        items = projects;
        notifyDataSetChanged();
    }

    public void setItems(final List<ReportServiceFeeProjectBean> projects) {
        if (projects == null)
            this.items = new ArrayList<>();
        else
            this.items = projects;

        notifyDataSetChanged();
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout parameters without attaching, because
        // RecyclerView adds the view itself.
        return new ButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_service_fee_project_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        final ReportServiceFeeProjectBean project = items.get(position);
        if (project != null) {
            holder.button.setText(project.getCostName());
            // Each bind installs a fresh listener that captures this position's project, replacing
            // whatever listener a recycled holder carried.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, taps are ignored.
                    if (listener != null)
                        listener.OnItemClick(project);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Count is 0 when CommonUtils reports the list empty.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

}
