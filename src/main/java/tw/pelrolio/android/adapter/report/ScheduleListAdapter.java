/*
 * Renders a timeline of schedule entries, each row showing a title, date, optional info and
 * sub-info lines, a marker dot and a phone icon. setSchedules reverses the incoming list and gives
 * the first entry after reversal point type 1, which onBindViewHolder shows as the red dot; every
 * other entry gets the blue dot. Highlighted rows are recolored, and other rows get back the
 * default text colors captured from the first inflated row. Tapping the info line, the sub-info
 * line or the phone icon sends the entry's mobile list to the listener, or shows a toast when the
 * list is empty.
 */
package tw.pelrolio.android.adapter.report;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ScheduleBean;
import tw.pelrolio.android.databinding.ScheduleItemBinding;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.utils.CommonUtils;

public class ScheduleListAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    public interface MobileClickListener {
        void onclick(List<ScheduleBean.MobileBean> mobiles);
    }

    private Context context;
    private List<ScheduleBean> schedules;
    private MobileClickListener phoneListener;
    private UserDao userSession;
    /**
     * Default text colors read from the first inflated row. Rebinding a non-highlighted row
     * restores them, because a recycled view may still carry the highlight color.
     */
    private ColorStateList titleDefaultColor;
    private ColorStateList contentDefaultColor;

    public ScheduleListAdapter(Context context, MobileClickListener listener) {
        this.context = context;
        this.schedules = new ArrayList<>();
        phoneListener = listener;
        userSession = UserDaoImpl.getInstance();
    }

    public void setSchedules(List<ScheduleBean> schedules) {
        if (schedules == null) {
            schedules = new ArrayList<>();
        }
        // Reverses the passed list in place, so the caller's list changes order too, and this
        // adapter keeps that same list object. Example: [A, B, C] becomes [C, B, A], and C gets
        // point type 1.
        Collections.reverse(schedules);

        // Every entry's point type is set again on each call, so an entry that was first in an
        // earlier list loses its red dot.
        for (int i = 0; i < schedules.size(); i++) {
            if (i == 0) {
                schedules.get(i).setPointType(1);
            } else {
                schedules.get(i).setPointType(0);
            }
        }
        this.schedules = schedules;
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScheduleItemBinding binding = (ScheduleItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_schedule, parent, false);
        // Captured only once, from a freshly inflated row, so the colors are the layout's own
        // before any highlight is applied.
        if (titleDefaultColor == null) {
            titleDefaultColor = binding.tvTitleSchedule.getTextColors();
            contentDefaultColor = binding.tvContent1.getTextColors();
        }
        BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        final ScheduleItemBinding binding = (ScheduleItemBinding) holder.getBinding();
        final ScheduleBean schedule = schedules.get(position);
        if (schedule != null) {
            binding.tvTitleSchedule.setText(schedule.getTitle());
            binding.tvDate.setText(schedule.getDateTitle());

            // Only an entry whose title equals this fixed text shows the start block (rlBegin).
            // Every other entry shows viewNotBegin instead.
            if (schedule.getTitle().equals("创建任务")) {
                binding.rlBegin.setVisibility(View.VISIBLE);
                binding.viewNotBegin.setVisibility(View.GONE);
            } else {
                binding.rlBegin.setVisibility(View.GONE);
                binding.viewNotBegin.setVisibility(View.VISIBLE);
            }

            if (schedule.getPointType() == 1) {
                binding.pointBlue.setVisibility(View.GONE);
                binding.pointRed.setVisibility(View.VISIBLE);
            } else {
                binding.pointBlue.setVisibility(View.VISIBLE);
                binding.pointRed.setVisibility(View.GONE);
            }

            // Both branches set visibility because holders are recycled. An empty main info hides
            // the line rather than leaving text from an earlier row.
            if (CommonUtils.isStringEmpty(schedule.getMainInfo())) {
                binding.tvInfo.setVisibility(View.GONE);
            } else {
                binding.tvInfo.setText(schedule.getMainInfo());
                binding.tvInfo.setVisibility(View.VISIBLE);
            }

            if (CommonUtils.isStringEmpty(schedule.getSubInfo())) {
                binding.tvContent1.setVisibility(View.GONE);
            } else {
                binding.tvContent1.setText(schedule.getSubInfo());
                binding.tvContent1.setVisibility(View.VISIBLE);
            }

            // A highlight recolors both the title and the sub-info line; the else branch restores
            // the captured defaults.
            if (schedule.isSubInfoHighlight()) {
                binding.tvTitleSchedule.setTextColor(ContextCompat.getColor(context, R.color.text_fail));
                binding.tvContent1.setTextColor(ContextCompat.getColor(context, R.color.text_fail));
            } else {
                binding.tvTitleSchedule.setTextColor(titleDefaultColor);
                binding.tvContent1.setTextColor(contentDefaultColor);
            }

            // The phone icon appears only when the entry has at least one mobile.
            if (!CommonUtils.isListEmpty(schedule.getMobile())) {
                binding.imPhone.setVisibility(View.VISIBLE);
            } else {
                binding.imPhone.setVisibility(View.GONE);
            }

            // The three listeners below behave the same way: each checks the mobile list again at
            // tap time, then either passes it to the listener or shows a short toast.
            binding.tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isListEmpty(schedule.getMobile())) {
                        phoneListener.onclick(schedule.getMobile());
                    } else {
                        Toast.makeText(context, "该用户没有设置电话!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            binding.tvContent1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isListEmpty(schedule.getMobile())) {
                        phoneListener.onclick(schedule.getMobile());
                    } else {
                        Toast.makeText(context, "该用户没有设置电话!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            binding.imPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CommonUtils.isListEmpty(schedule.getMobile())) {
                        phoneListener.onclick(schedule.getMobile());
                    } else {
                        Toast.makeText(context, "该用户没有设置电话!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Applies pending binding changes now, so the row has its final content when it is laid
        // out in this frame.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return schedules != null ? schedules.size() : 0;
    }
}
