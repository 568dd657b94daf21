/*
 * Feeds a RecyclerView with one card per PointSearchBean, each showing five labelled lines: code,
 * professional, type, type description and check standard. The list lives in items. The
 * constructors and setData replace it, addData appends to it, and each calls notifyDataSetChanged
 * so the view re-reads getItemCount and rebinds. onCreateViewHolder inflates item_point_info, and
 * PointInfoHolder caches its TextViews once. onBindViewHolder then only sets text on them for the
 * bean at the row's position.
 */
package tw.pelrolio.android.adapter5;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.PointSearchBean;
import tw.pelrolio.android.utils.CommonUtils;

public class PointInfoAdapter extends RecyclerView.Adapter<PointInfoAdapter.PointInfoHolder> {

    /**
     * 展示的对象
     */
    private List<PointSearchBean> items;
    /**
     * context
     */
    private Context context;

    public PointInfoAdapter(Context context) {
        this(context, null);
    }

    public PointInfoAdapter(Context context, List<PointSearchBean> items) {
        // Null input becomes an empty list, so items is non-null from construction on.
        items = items == null ? new ArrayList<PointSearchBean>() : items;
        this.context = context;
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * 设置展示的数据
     *
     * @param items
     */
    public void setData(List<PointSearchBean> items) {
        // The list object is stored without copying, so the caller's later edits show after the
        // next notify.
        items = items == null ? new ArrayList<PointSearchBean>() : items;
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param items
     */
    public void addData(List<PointSearchBean> items) {
        // A null batch turns into an empty list, so addAll adds nothing rather than failing.
        items = items == null ? new ArrayList<PointSearchBean>() : items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Appends into the list last stored, which may be a list the caller still holds, so that
        // list grows as well.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public PointInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false yields correct layout params, and
        // the RecyclerView does the attaching.
        return new PointInfoHolder(
                LayoutInflater.from(context).inflate(R.layout.item_point_info, parent, false));
    }

    @Override
    public void onBindViewHolder(PointInfoHolder holder, int position) {
        // The RecyclerView passes a position below getItemCount, which holds while items changes
        // only through the notifying methods.
        PointSearchBean bean = items.get(position);
        if (bean != null) {
            // Each line is a fixed label plus the bean value, or 无 when CommonUtils.isStringEmpty
            // reports it empty. For example, code X1 shows 标准代码：X1, and an empty code shows
            // 标准代码：无.
            holder.codeView
                    .setText("标准代码：" + (CommonUtils.isStringEmpty(bean.getCode()) ? "无" : bean.getCode()));

            holder.professionalView
                    .setText("所属专业：" + (CommonUtils.isStringEmpty(bean.getProfessional()) ? "无" : bean.getProfessional()));
            holder.typeView
                    .setText("所属类别：" + (CommonUtils.isStringEmpty(bean.getSType()) ? "无" : bean.getSType()));
            holder.typeDetailView
                    .setText("类别描述：" + (CommonUtils.isStringEmpty(bean.getTypeDescription()) ? "无" : bean.getTypeDescription()));
            holder.checkStandardView
                    .setText("核查标准：" + (CommonUtils.isStringEmpty(bean.getCheckStandard()) ? "无" : bean.getCheckStandard()));
        }
    }

    @Override
    public int getItemCount() {
        // 0 when CommonUtils.isListEmpty reports the list empty, otherwise its size.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    /**
     * ViewHolder
     */
    public static class PointInfoHolder extends RecyclerView.ViewHolder {
        /**
         * 总体的container
         */
        public final LinearLayout container;
        /**
         * 标准代码
         */
        public final TextView codeView;
        /**
         * 所属专业
         */
        public final TextView professionalView;
        /**
         * 所属类别
         */
        public final TextView typeView;
        /**
         * 类别描述
         */
        public final TextView typeDetailView;
        /**
         * 核查标准
         */
        public final TextView checkStandardView;

        /**
         * Looks the views up once per inflated card. The casts require main_content to be a
         * LinearLayout and the other ids to be TextViews in item_point_info.
         */
        public PointInfoHolder(View item) {
            super(item);
            container = (LinearLayout) item.findViewById(R.id.main_content);
            codeView = (TextView) item.findViewById(R.id.tv_code);
            professionalView = (TextView) item.findViewById(R.id.tv_professional);
            typeView = (TextView) item.findViewById(R.id.tv_type);
            typeDetailView = (TextView) item.findViewById(R.id.tv_type_detail);
            checkStandardView = (TextView) item.findViewById(R.id.tv_checkstandard);
        }
    }

}
