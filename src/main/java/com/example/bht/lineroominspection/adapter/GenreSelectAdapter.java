/*
 * Backs a list-style picker of CommonGenreBean entries with a text filter and either multi-choice
 * or single-choice selection. Three lists are kept. all holds every item from the last setItems
 * call, shown is all or a filtered subset of it, and selected is a separate list of chosen beans
 * that survives filtering. getView draws a select or unselect icon to the right of each name based
 * on membership in selected, and taps edit selected and then force a redraw. setSingleSelect
 * decides which tap rule applies, but it does not redraw by itself.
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

import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DensityUtils;

public class GenreSelectAdapter extends BaseAdapter {
    private Context context;
    private List<CommonGenreBean> shown;
    private List<CommonGenreBean> selected;
    private List<CommonGenreBean> all;

    //为true表示单选
    private boolean singleSelect;

    /**
     * Chains through the private constructors with null lists, so a new adapter starts with empty
     * all, shown and selected lists. It also starts in multi-select mode, because singleSelect
     * defaults to false.
     */
    public GenreSelectAdapter(Context context) {
        this(context, null);
    }

    private GenreSelectAdapter(Context context, List<CommonGenreBean> shown) {
        this(context, shown, null);
    }


    private GenreSelectAdapter(Context context, List<CommonGenreBean> all, List<CommonGenreBean> selected) {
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

    public void setItems(List<CommonGenreBean> items) {
        setItemsWithSelected(items, null);
    }

    /**
     * Nulls become empty lists. Both arguments are stored by reference, so later taps add to and
     * remove from the caller's own selected list, and getSelected returns that same list. Any
     * active filter is dropped because shown is reset to the full items.
     */
    public void setItemsWithSelected(List<CommonGenreBean> items, List<CommonGenreBean> selected) {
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
        return getGenre(position);
    }

    /**
     * Returns null when shown is empty. Otherwise an out-of-range position throws from List.get.
     */
    public CommonGenreBean getGenre(int position) {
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

        final CommonGenreBean genre = shown.get(position);
        if (genre != null) {
            binding.textView.setText(genre.getTypeName());
            if (!singleSelect) {
                Drawable drawable;
                // Membership is tested with List.contains, so it depends on the bean's equals, and
                // two equal beans count as one selection.
                if (this.selected.contains(genre)) {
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
                        // Toggle: tapping a chosen genre removes it, and tapping any other genre
                        // adds it. Every row then redraws so all icons match the selection.
                        if (selected.contains(genre)) {
                            selected.remove(genre);
                        } else {
                            selected.add(genre);
                        }

                        notifyDataSetChanged();

                    }
                });
            } else {
                Drawable drawable;
                if (this.selected.contains(genre)) {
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
                        // Clearing first keeps selected at exactly one element, the genre just
                        // tapped.
                        selected.clear();
                        selected.add(genre);
                        notifyDataSetChanged();
                    }
                });
            }

        }

        return convertView;
    }

    /**
     * Matches against all, not the currently shown list, using a case-sensitive substring test on
     * the type name. For example, "ab" keeps "Cabin" but not "ABC". A query that
     * CommonUtils.isStringEmpty reports as empty restores the full list. selected is left as it
     * is, so genres hidden by the filter stay chosen.
     */
    public void filter(String name) {
        if (CommonUtils.isStringEmpty(name)) {
            shown = all;
        } else {
            List<CommonGenreBean> filterd = new ArrayList<>();
            for (CommonGenreBean genre : all) {
                if (genre.getTypeName().contains(name)) {
                    filterd.add(genre);
                }
            }

            shown = filterd;
        }

        notifyDataSetChanged();
    }

    public List<CommonGenreBean> getSelected() {
        return this.selected;
    }

    //表示是否是单选
    public void setSingleSelect(boolean isSingleSelect) {
        this.singleSelect = isSingleSelect;
    }
}
