/*
 * Feeds a RecyclerView with one card per MaterialInfoBean, each card showing eight labelled text
 * lines. The list lives in beans. The constructors and setData replace it, and addData appends to
 * it. Each of these calls notifyDataSetChanged so the view asks getItemCount again and rebinds.
 * onCreateViewHolder inflates a card, and MaterialInfoHolder looks up its TextViews once. After
 * that, onBindViewHolder only writes text into those cached views for the bean at the row's
 * position.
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
import tw.pelrolio.android.bean.Search.MaterialInfoBean;
import tw.pelrolio.android.utils.CommonUtils;

public class MaterialInfoAdapter extends RecyclerView.Adapter<MaterialInfoAdapter.MaterialInfoHolder> {

    /**
     * 展示的对象
     */
    private List<MaterialInfoBean> beans;
    /**
     * context
     */
    private Context context;

    public MaterialInfoAdapter(Context context) {
        this(context, null);
    }

    public MaterialInfoAdapter(Context context, List<MaterialInfoBean> beans) {
        // A null argument becomes a new empty list, so the field is never null after construction.
        beans = beans == null ? new ArrayList<MaterialInfoBean>() : beans;
        this.context = context;
        this.beans = beans;
        this.notifyDataSetChanged();
    }

    /**
     * 设置展示的数据
     *
     * @param beans
     */
    public void setData(List<MaterialInfoBean> beans) {
        // The caller's list object is stored as is, not copied, so later edits the caller makes to
        // it appear after the next notify.
        beans = beans == null ? new ArrayList<MaterialInfoBean>() : beans;
        this.beans = beans;
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param beans
     */
    public void addData(List<MaterialInfoBean> beans) {
        // A null batch becomes an empty list, so addAll below appends nothing instead of throwing.
        beans = beans == null ? new ArrayList<MaterialInfoBean>() : beans;
        if (this.beans == null) {
            this.beans = new ArrayList<>();
        }
        // Rows are appended into the same list object last passed to setData or the constructor,
        // so a list owned by the caller grows too.
        this.beans.addAll(beans);
        this.notifyDataSetChanged();
    }

    @Override
    public MaterialInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        return new MaterialInfoHolder(
                LayoutInflater.from(context).inflate(R.layout.item_material_info, parent, false));
    }

    @Override
    public void onBindViewHolder(MaterialInfoHolder holder, int position) {
        // The position comes from the RecyclerView and is below getItemCount, provided beans was
        // only changed through the methods that notify.
        MaterialInfoBean bean = beans.get(position);
        if (bean != null) {
            // Each line is a fixed label followed by the bean value, or by 无 when
            // CommonUtils.isStringEmpty reports the value empty. For example, a warehouse name of
            // A1 shows 仓库名称：A1, and an empty name shows 仓库名称：无.
            holder.wareHouseNameView
                    .setText("仓库名称：" + (CommonUtils.isStringEmpty(bean.getWareHouseName()) ? "无" : bean.getWareHouseName()));

            holder.materialTypeView
                    .setText("物资类别：" + (CommonUtils.isStringEmpty(bean.getMaterialTypeName()) ? "无" : bean.getMaterialTypeName()));
            holder.numView
                    .setText("物资编码：" + (CommonUtils.isStringEmpty(bean.getNum()) ? "无" : bean.getNum()));
            holder.specificationView
                    .setText("物资名称：" + (CommonUtils.isStringEmpty(bean.getSpecification()) ? "无" : bean.getSpecification()));
            holder.unitNameView
                    .setText("物资单位：" + (CommonUtils.isStringEmpty(bean.getUnitName()) ? "无" : bean.getUnitName()));
            holder.colorNameView
                    .setText("规格型号：" + (CommonUtils.isStringEmpty(bean.getColorName()) ? "无" : bean.getColorName()));
            holder.brandView
                    .setText("物资品牌：" + (CommonUtils.isStringEmpty(bean.getBrand()) ? "无" : bean.getBrand()));
            holder.quantityView
                    .setText("当前库存：" + (CommonUtils.isStringEmpty(bean.getQuantity()) ? "无" : bean.getQuantity()));
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 when CommonUtils.isListEmpty says the list is empty, otherwise the list size.
        return CommonUtils.isListEmpty(beans) ? 0 : beans.size();
    }

    /**
     * ViewHolder
     */
    public static class MaterialInfoHolder extends RecyclerView.ViewHolder {
        /**
         * 总体的container
         */
        public final LinearLayout container;
        public final TextView spellView;
        /**
         * 仓库名称
         */
        public final TextView wareHouseNameView;
        /**
         * 物资类别
         */
        public final TextView materialTypeView;
        public final TextView numView;
        public final TextView specificationView;
        public final TextView unitNameView;
        public final TextView colorNameView;
        public final TextView brandView;
        public final TextView quantityView;


        /**
         * Runs once per inflated card, so binding never repeats findViewById. The casts require
         * main_content to be a LinearLayout and the other ids to be TextViews in
         * item_material_info.
         */
        public MaterialInfoHolder(View item) {
            super(item);
            container = (LinearLayout) item.findViewById(R.id.main_content);
            wareHouseNameView = (TextView) item.findViewById(R.id.tv_ware_house_name);
            materialTypeView = (TextView) item.findViewById(R.id.tv_material_type_name);
            numView = (TextView) item.findViewById(R.id.tv_num);
            specificationView = (TextView) item.findViewById(R.id.tv_specification);
            spellView = (TextView) item.findViewById(R.id.tv_spell);
            unitNameView = (TextView) item.findViewById(R.id.tv_unit_name);
            colorNameView = (TextView) item.findViewById(R.id.tv_color_name);
            brandView = (TextView) item.findViewById(R.id.tv_brand);
            quantityView = (TextView) item.findViewById(R.id.tv_quantity);
        }
    }

}
