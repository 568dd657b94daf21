/*
 * Lists incident reports in a RecyclerView, one item_search_report row per ReportSearchInfoBean.
 * bindItem shows either a room line or two public-area lines depending on the incident place, and
 * fills six labelled detail lines, each with a placeholder for empty values. It also builds a
 * colored status line chaining the accepted, dispatch, completion and return-visit states.
 * setItems replaces the list and addItems appends to it, each redrawing every row. Tapping a row
 * passes its incident id to the ReportClickListener given at construction.
 */
package tw.pelrolio.android.adapter5;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.pritario.httpmodel.HttpContext;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.ReportSearchInfoBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 报事查询 adapter
 */
public class ReportSearchAdapter extends RecyclerView.Adapter<ReportSearchAdapter.ReportViewHolder> {

    public interface ReportClickListener {
        void onClick(String id);
    }

    private Context context;
    /**
     * Null until setItems or addItems is first called, since the constructor does not create it.
     * setItems holds the caller's list by reference, and addItems appends into whichever list is
     * held.
     */
    private List<ReportSearchInfoBean> items;
    private ReportClickListener listener;

    public ReportSearchAdapter(Context context, ReportClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<ReportSearchInfoBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * A null argument adds nothing; if no list is held yet, a new one is created before appending.
     */
    public void addItems(List<ReportSearchInfoBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ReportViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_report, parent, false);
        return new ReportViewHolder(itemView);
    }

    public void bindItem(ReportViewHolder viewHolder, int position) {
        final ReportSearchInfoBean model = items.get(position);
        if (model != null) {
            // Only an exact match of the place string takes the room branch; any other value takes
            // the public-area branch. Both branches set all three visibilities because recycled
            // holders may still carry the other branch's state.
            if (model.getIncidentPlace().equals("业主权属")) {//业主权属的显示 房间编号
                viewHolder.roomSign.setVisibility(View.VISIBLE);
                viewHolder.incidentPlace.setVisibility(View.GONE);
                viewHolder.incidentName.setVisibility(View.GONE);
                // The room line shows the room name when the VERSION_TYPE string resource equals
                // either of the two values listed, and the room sign otherwise.
                if (HttpContext.app().getString(R.string.VERSION_TYPE).equals("hongkun")
                        || HttpContext.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                    viewHolder.roomSign.setText("房屋名称:" + (CommonUtils.isStringEmpty(model.getRoomName()) ? "无" : model.getRoomName()));
                } else {
                    viewHolder.roomSign.setText("房屋编号:" + (CommonUtils.isStringEmpty(model.getRoomSign()) ? "无" : model.getRoomSign()));
                }
            } else {//公区属性的显示公区位置
                viewHolder.roomSign.setVisibility(View.GONE);
                viewHolder.incidentPlace.setVisibility(View.VISIBLE);
                viewHolder.incidentName.setVisibility(View.VISIBLE);
                viewHolder.incidentPlace.setText("公区区域:" + (CommonUtils.isStringEmpty(model.getRegionalPlace()) ? "无" : model.getRegionalPlace()));
                viewHolder.incidentName.setText("公区位置:" + (CommonUtils.isStringEmpty(model.getLocationName()) ? "无" : model.getLocationName()));
            }
            viewHolder.dealMan.setText("处理人员:" + (CommonUtils.isStringEmpty(model.getDealMan()) ? "无" : model.getDealMan()));
            viewHolder.incidentTime.setText("报事时间:" + (CommonUtils.isStringEmpty(model.getIncidentDate()) ? "无" : model.getIncidentDate()));
            viewHolder.incidentContent.setText("报事内容:" + (CommonUtils.isStringEmpty(model.getIncidentContent()) ? "无" : model.getIncidentContent()));
            viewHolder.incidentNum.setText("报事编号:" + (CommonUtils.isStringEmpty(model.getIncidentNum()) ? "无" : model.getIncidentNum()));
            viewHolder.phone.setText("联系电话:" + (CommonUtils.isStringEmpty(model.getPhone()) ? "无" : model.getPhone()));
            viewHolder.dispatchName.setText("派工人员:" + (CommonUtils.isStringEmpty(model.getDispMan()) ? "无" : model.getDispMan()));


            // 处理状态: 已受理->派工状态->完结状态->回访状态
            String incidentTop = "";
            String state = "处理状态:";
            String accept = "已受理";
            incidentTop += (state + accept);

            String disp = model.getDispTypeState();//是否派工

            String finish = model.getState();//是否完结

            String modify = model.getIncidentReply();//是否回访

            // The status text is state plus accept, then "->" before each of disp, finish and
            // modify. The span offsets below are the running lengths of these same pieces, so any
            // change to the pieces or their order must be matched in every offset.
            incidentTop += ("->" + disp);
            incidentTop += "->";
            incidentTop += (finish);
            incidentTop += "->";
            incidentTop += (modify);
            SpannableStringBuilder style = new SpannableStringBuilder(incidentTop);


            //设置部分文字颜色
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color)), 0, state.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // With state of length 5 and accept of length 3, the label is colored text_color over
            // 0 to 5 and the accepted step text_blue over 5 to 8.
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), state.length(), (state + accept).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Steps turn blue one after another while each matches its expected value. The first
            // step that does not match, together with everything after it, gets a single
            // text_color span running to the end.
            if (disp.equals("已分派")) {
                // With a three-character disp, this span runs from 8 to 13 and covers "->" plus
                // disp, so each arrow takes the color of the step that follows it.
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), (state + accept).length(), (state + accept + "->" + disp).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if (finish.equals("已完结")) {
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), (state + accept + "->" + disp).length(), (state + accept + "->" + disp + "->" + finish).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    if (modify.equals("已回访")) {
                        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue)), (state + accept + "->" + disp + "->" + finish).length(), (state + accept + "->" + disp + "->" + finish + "->" + modify).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color)), (state + accept + "->" + disp + "->" + finish).length(), (state + accept + "->" + disp + "->" + finish + "->" + modify).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color)), (state + accept + "->" + disp).length(), (state + accept + "->" + disp + "->" + finish + "->" + modify).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else {
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color)), (state + accept).length(), (state + accept + "->" + disp + "->" + finish + "->" + modify).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            viewHolder.state.setText(style);

            // The listener is set on every bind so a recycled holder reports the row now shown; it
            // is called without a null check, so a listener must be supplied to the constructor.
            viewHolder.mainContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(model.getIncidentID());
                }
            });
        }
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever CommonUtils.isListEmpty reports the list empty, and the list size
        // otherwise.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    /**
     * Holds the row's views; bindItem shows roomSign for owner-property reports and incidentPlace
     * with incidentName for all others.
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout mainContent;
        public final TextView roomSign;//房屋编号
        public final TextView dealMan;//处理人
        public final TextView incidentTime;//事件时间
        public final TextView incidentContent;
        public final TextView incidentNum;
        public final TextView phone;
        public final TextView dispatchName;
        public final TextView state;
        public final TextView incidentPlace;//公区区域
        public final TextView incidentName;//公区位置


        public ReportViewHolder(View view) {
            super(view);
            mainContent = (LinearLayout) view.findViewById(R.id.main_content);
            roomSign = (TextView) view.findViewById(R.id.tv_room_sign);
            dealMan = (TextView) view.findViewById(R.id.tv_deal_man);
            incidentTime = (TextView) view.findViewById(R.id.tv_incident_time);
            incidentContent = (TextView) view.findViewById(R.id.tv_incident_content);
            incidentNum = (TextView) view.findViewById(R.id.tv_incident_num);
            phone = (TextView) view.findViewById(R.id.tv_phone);
            dispatchName = (TextView) view.findViewById(R.id.tv_dispatch_name);
            state = (TextView) view.findViewById(R.id.tv_state);

            incidentPlace = (TextView) view.findViewById(R.id.tv_incident_place);
            incidentName = (TextView) view.findViewById(R.id.tv_incident_Name);
        }
    }
}
