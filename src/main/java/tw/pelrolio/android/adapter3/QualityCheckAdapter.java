/*
 * Binds quality checks to RecyclerView cards showing the title with deadline markers, type, task
 * number with progress, responsible role, date range and frequency. Data comes in through
 * setChecks, and onBindViewHolder derives every text from one QualityCheck per row. The adapter
 * itself is the click listener for the camera image, both buttons and the main content area. Each
 * of these views is tagged with its row position, and every click goes to the OnCheckClickListener
 * given to the constructor, which can read the tag and fetch the row through getCheck.
 */
package tw.pelrolio.android.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.entity.bean.quality.QualityDetailTask;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class QualityCheckAdapter extends RecyclerView.Adapter<QualityCheckAdapter.QualityCheckViewHolder> implements View.OnClickListener{

    private Context context;

    /**
     * Never null: starts empty, and setChecks swaps in an empty list for null.
     */
    private List<QualityCheck> checks;

    private OnCheckClickListener listener;

    /**
     * Receives the clicked view itself; its tag holds the Integer row position set during binding.
     */
    public interface OnCheckClickListener{

        void click(View view);

    }

    public QualityCheckAdapter(Context context, OnCheckClickListener listener){
        this.context = context;
        checks = new ArrayList<QualityCheck>();
        this.listener = listener;
    }

    public void setChecks(List<QualityCheck> checks){
        this.checks = checks == null ? new ArrayList<QualityCheck>() : checks;
        notifyDataSetChanged();
    }

    public QualityCheck getCheck(int position){
        // Returns null for a position past the end instead of throwing.
        return checks != null && checks.size() > position ? checks.get(position) : null;
    }

    @Override
    public QualityCheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualityCheckViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quality_check, parent, false));
    }

    @Override
    public void onBindViewHolder(QualityCheckViewHolder holder, int position) {
        QualityCheck qualityCheck = checks.get(position);
        if (qualityCheck != null){
            // The end date is parsed in the stored pattern with milliseconds; the same string also
            // feeds the MM/dd range further down.
            long endDate = DateUtils.parseToMillis(qualityCheck.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS");
            long now = System.currentTimeMillis();
            // Once now is past the end date the title gets a fixed text prefix; otherwise it is
            // shown as is.
            if (now > endDate){
                holder.titleView.setText("(任务已过期)" + qualityCheck.getTitle());
            }else {
                holder.titleView.setText(qualityCheck.getTitle());
            }

            // Shows the warning icon when the end is at most three days away: 3 * 24 * 60 * 60 *
            // 1000 = 259,200,000 ms, which fits in an int. Expired checks have a negative
            // difference, so they get the icon too; the else branch clears it because recycled
            // holders keep their old drawables.
            if (endDate - now <= 3 * 24 * 60 * 60 * 1000){
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.will_lost_date);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleView.setCompoundDrawables(null, null, drawable, null);
            }else {
                holder.titleView.setCompoundDrawables(null, null, null, null);
            }
            // An empty or null type shows fixed placeholder text.
            holder.dynamicTypeView.setText(CommonUtils.isStringEmpty(qualityCheck.getType()) ? "无" : qualityCheck.getType());

            SpannableStringBuilder taskNoBuilder = null;
            QualityDetailTask task = qualityCheck.getDetailTask();
            if (task != null){
                String text = "任务编号：" + task.getTaskNO();
                // A registered task gets a fixed suffix coloured with text_success; the span
                // covers only the suffix, from text.length() minus the suffix length to the end.
                if (qualityCheck.isTaskRegisterState()){
                    text += "(已完成)";
                    taskNoBuilder = new SpannableStringBuilder(text);
                    taskNoBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_success)), text.length() - "(已完成)".length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }else {

                    List<QualityDetailPoint> points = qualityCheck.getDetailDetailPoints();
                    if (points != null){
                        int totalCount = points.size();

                        double percent = 0;
                        QualityDetailTask detailTask = qualityCheck.getDetailTask();
                        if (detailTask != null){
                            try {
                                percent = Double.parseDouble(detailTask.getPointCoverage());
                            }catch (NumberFormatException e){
                                // an unparsable coverage counts as no coverage
                            }
                        }

                        int finishCount = 0;
                        for (QualityDetailPoint point : points){
                            // A point counts as finished only when both getAddPId and getAddTime
                            // are non-empty.
                            if (!CommonUtils.isStringEmpty(point.getAddPId()) && !CommonUtils.isStringEmpty(point.getAddTime())){
                                finishCount++;
                            }
                        }
                        if (finishCount > 0){
                            // points required by the coverage percentage; all points when no coverage is set
                            int mustNum = percent == 0 ? totalCount : (int)Math.ceil(totalCount * percent / 100d);
                            // For example, 7 points with coverage 50 and 2 finished give ceil(7 *
                            // 50 / 100) = ceil(3.5) = 4, so the red suffix reads 2/4; with
                            // coverage 0 it reads 2/7.
                            String status = "(执行中：" + finishCount + "/" + mustNum + ")";
                            text += status;
                            taskNoBuilder = new SpannableStringBuilder(text);
                            taskNoBuilder.setSpan(new ForegroundColorSpan(Color.RED), text.length() - status.length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }else {
                            // No finished points yet, so the task number shows without a progress
                            // suffix.
                            taskNoBuilder = new SpannableStringBuilder(text);
                        }

                    }else {
                        taskNoBuilder = new SpannableStringBuilder(text);
                    }

                }

            }else {
                // Without a task, fixed placeholder text replaces the number.
                taskNoBuilder = new SpannableStringBuilder("任务编号：无");
            }
            holder.taskNoView.setText(taskNoBuilder);
            holder.taskNameView.setText(CommonUtils.isStringEmpty(qualityCheck.getTaskRoleName()) ? "无责任岗位" : qualityCheck.getTaskRoleName());
            // Both dates are reformatted from the stored pattern to MM/dd and joined with " - " as
            // a range.
            holder.startDateView.setText(DateUtils.convertDateFormat(qualityCheck.getBeginDate(), "yyyy-MM-dd HH:mm:ss.SSS", "MM/dd") + " - " + DateUtils.convertDateFormat(qualityCheck.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS", "MM/dd"));
            holder.frequencyView.setText(qualityCheck.getCheckFrequencyName());
            holder.cameraView.setOnClickListener(this);
            // Tags are reset on every bind so a recycled holder reports its current position, not
            // the one it was created for.
            holder.cameraView.setTag(position);

            holder.registerButton.setOnClickListener(this);
            holder.registerButton.setTag(position);

            holder.completeButton.setOnClickListener(this);
            holder.completeButton.setTag(position);

            holder.mainContent.setOnClickListener(this);
            holder.mainContent.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(checks) ? 0 : checks.size();
    }

    @Override
    public void onClick(View view) {
        // Forwards every click from the four tagged views to the constructor's listener unchanged.
        listener.click(view);
    }

    /**
     * Caches the card's views once per holder so that binding never repeats findViewById.
     */
    public static class QualityCheckViewHolder extends RecyclerView.ViewHolder{

        public final TextView titleView;

        public final TextView taskNoView;

        public final TextView dynamicTypeView;

        public final TextView taskNameView;

        public final TextView startDateView;

        public final TextView frequencyView;

        public final ImageView cameraView;

        public final Button registerButton;

        public final Button completeButton;

        public final LinearLayout mainContent;

        public QualityCheckViewHolder(View itemView) {
            super(itemView);
            mainContent = (LinearLayout) itemView.findViewById(R.id.main_content);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            taskNoView = (TextView) itemView.findViewById(R.id.tv_task_no);
            dynamicTypeView = (TextView) itemView.findViewById(R.id.tv_dynamic_type);
            taskNameView = (TextView) itemView.findViewById(R.id.tv_task_name);
            startDateView = (TextView) itemView.findViewById(R.id.tv_start_date);
            frequencyView = (TextView) itemView.findViewById(R.id.tv_frequency);
            cameraView = (ImageView) itemView.findViewById(R.id.iv_camera);
            registerButton = (Button) itemView.findViewById(R.id.btn_register);
            completeButton = (Button) itemView.findViewById(R.id.btn_complete);
        }

    }
}
