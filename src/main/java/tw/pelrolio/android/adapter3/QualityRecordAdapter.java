/*
 * Shows quality check-in records as RecyclerView rows with a problem text and a coloured result.
 * Each bind branches on the record's check result string: two specific values share a green style
 * with a fixed no-problem text. Any other value shows an orange fail label and looks up the
 * problem type through the QualityDao singleton from QualityRepository. Tapping a row hands its
 * record to the RecordClickListener, if one was given.
 */
package tw.pelrolio.android.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.utils.CommonUtils;

public class QualityRecordAdapter extends RecyclerView.Adapter<QualityRecordAdapter.RecordViewHolder> {

    public interface RecordClickListener{

        void onRecordClick(QualityCheckIn record);

    }

    private Context context;

    /**
     * Never null: empty at start, and setRecords substitutes an empty list for null.
     */
    private List<QualityCheckIn> records;

    private RecordClickListener listener;

    /**
     * Resolves a record's problem type to a Problem for the fail text.
     */
    private QualityDao problemManager;

    public QualityRecordAdapter(Context context, RecordClickListener listener){
        this.context = context;
        records = new ArrayList<QualityCheckIn>();
        this.listener = listener;
        problemManager = QualityRepository.getInstance();
    }

    public void setRecords(List<QualityCheckIn> checkInList){
        records = checkInList == null ? new ArrayList<QualityCheckIn>() : checkInList;
        notifyDataSetChanged();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quality_check_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        final QualityCheckIn record = records.get(position);
        if (record != null){
            // The result is compared by exact string equality; each of the first two values also
            // sets resultView's text to that same value.
            if (record.getCheckResult().equals("合格")){
                holder.problemView.setText("无问题");
                holder.resultView.setText("合格");
                holder.resultView.setTextColor(Color.argb(255, 11, 183, 58));
            }else if (record.getCheckResult().equals("不涉及")){
                holder.problemView.setText("无问题");
                holder.resultView.setText("不涉及");
                holder.resultView.setTextColor(Color.argb(255, 11, 183, 58));
            }else {
                // Any other result, including unknown ones, is shown as a fail; if no Problem is
                // found, the fixed no-problem text is shown instead.
                Problem problem = problemManager.findProblem(record.getProblemType());
                if (problem != null){
                    holder.problemView.setText(problem.getProblemType());
                }else {
                    holder.problemView.setText("无问题");
                }
                holder.resultView.setText("不合格");
                // Orange RGB 255, 159, 45 marks the fail label, against green 11, 183, 58 for the
                // other two results.
                holder.resultView.setTextColor(Color.argb(255, 255, 159, 45));
            }

            // A new listener on each bind captures this row's record, so a recycled row reports
            // the record it now shows; with no listener the tap is ignored.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        listener.onRecordClick(record);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(records) ? 0 : records.size();
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder{

        public final TextView problemView;

        public final TextView resultView;

        public final RelativeLayout rootView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            problemView = (TextView) itemView.findViewById(R.id.tv_problem);
            resultView = (TextView) itemView.findViewById(R.id.tv_ispass);
        }

    }

}
