/*
 * Backs a list-style picker of CommonUnitBean entries with a name filter and either multi-choice
 * or single-choice selection. all keeps every unit from the last setItems call, and shown is
 * either all or a filtered subset of it. selected is a separate list of chosen units that
 * filtering never touches. getView marks each row with a select or unselect icon from membership
 * in selected, and taps change selected and then redraw every row. setSingleSelect only switches
 * the tap rule; the current rows redraw on the next notify.
 */
package com.example.bht.lineroominspection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.databinding.TextItemBinding;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DensityUtils;

public class UnitSelectAdapter extends BaseAdapter {
    private Context context;
    private List<CommonUnitBean> shown;
    private List<CommonUnitBean> selected;
    private List<CommonUnitBean> all;
    //为true表示单选
    private boolean singleSelect;

    /**
     * Passes null lists down the private constructor chain, so all, shown and selected all start
     * as empty lists. The adapter starts in multi-select mode, since singleSelect is false by
     * default.
     */
    public UnitSelectAdapter(Context context) {
        this(context, null);
    }

    private UnitSelectAdapter(Context context, List<CommonUnitBean> shown) {
        this(context, shown, null);
    }


    private UnitSelectAdapter(Context context, List<CommonUnitBean> all, List<CommonUnitBean> selected) {
        this.context = context;
        if (all == null) {
            all = new ArrayList<>();
        }

        if (selected == null) {
            selected = new ArrayList<>();
        }

        this.selected = selected;
        this.shown = all;
        this.all = all;
    }

    public void setItems(List<CommonUnitBean> items) {
        setItemsWithSelected(items, null);
    }

    /**
     * Null arguments become empty lists. The caller's lists are stored as they are, so taps change
     * the caller's selected list, and getSelected hands back that same list. Resetting shown to
     * items also drops any earlier filter.
     */
    public void setItemsWithSelected(List<CommonUnitBean> items, List<CommonUnitBean> selected) {
        if (items == null) {
            items = new ArrayList<>();
        }

        if (selected == null) {
            selected = new ArrayList<>();
        }

        this.selected = selected;
        this.shown = items;
        this.all = items;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(shown) ? 0 : shown.size();
    }

    @Override
    public Object getItem(int position) {
        return getUnit(position);
    }

    /**
     * Gives null for an empty shown list. A position past the end throws from List.get.
     */
    public CommonUnitBean getUnit(int position) {
        return CommonUtils.isListEmpty(shown) ? null : shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_select_status, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (TextItemBinding) convertView.getTag();
        }

        final CommonUnitBean unit = shown.get(position);
        if (unit != null) {
            binding.textView.setText(unit.getUnitName());
            if (!singleSelect) {
                Drawable drawable;
                // contains relies on the bean's equals, so a unit equal to a chosen one is shown
                // as chosen.
                if (this.selected.contains(unit)) {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.select);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.unselect);
                }
                //调用setBounds方法
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 26));
                //调用setCompoundDrawables方法把图片添到TextView的控件右边
                binding.textView.setCompoundDrawables(null, null, drawable, null);

                binding.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap flips membership: a chosen unit is removed and an unchosen one is
                        // added. notifyDataSetChanged then refreshes every icon.
                        if (selected.contains(unit)) {
                            selected.remove(unit);
                        } else {
                            selected.add(unit);
                        }

                        notifyDataSetChanged();

                    }
                });
            } else {
                Drawable drawable;
                if (this.selected.contains(unit)) {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.select);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.unselect);
                }
                //调用setBounds方法
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 26));
                //调用setCompoundDrawables方法把图片添到TextView的控件右边
                binding.textView.setCompoundDrawables(null, null, drawable, null);

                binding.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Emptying selected before adding leaves exactly one chosen unit, the one
                        // just tapped.
                        selected.clear();
                        selected.add(unit);
                        notifyDataSetChanged();

                    }
                });
            }

        }

        return convertView;
    }

    /**
     * Always scans all, so narrowing the query never depends on the previous result. Matching is a
     * case-sensitive substring test on the unit name; for example, "ow" keeps "Tower" but not
     * "OWNER". A query that CommonUtils.isStringEmpty treats as empty shows every unit again.
     * Chosen units stay in selected even while filtered out.
     */
    public void filter(String name) {
        if (CommonUtils.isStringEmpty(name)) {
            shown = all;
        } else {
            List<CommonUnitBean> filterd = new ArrayList<>();
            for (CommonUnitBean unit : all) {
                if (unit.getUnitName().contains(name)) {
                    filterd.add(unit);
                }
            }

            shown = filterd;
        }

        notifyDataSetChanged();
    }

    public List<CommonUnitBean> getSelected() {
        return this.selected;
    }

    //表示是否是单选
    public void setSingleSelect(boolean isSingleSelect) {
        this.singleSelect = isSingleSelect;
    }
}
