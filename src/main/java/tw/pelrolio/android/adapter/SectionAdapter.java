/*
 * Backs a list of departments and people with one built-in text row for each entry. setData swaps
 * in the list and refreshes the view. getView reuses a recycled row and shows the entry's user
 * name, or its department name when the entry has no user code.
 */
package tw.pelrolio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.SectionBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 部门列表适配器: a department by its name, a person by theirs.
 */
public class SectionAdapter extends BaseAdapter {
    private Context context;
    private List<SectionBean> sections = new ArrayList<>();

    public SectionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SectionBean> sections) {
        // Null becomes an empty list, so getCount and getView never need a null check.
        this.sections = sections == null ? new ArrayList<SectionBean>() : sections;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int i) {
        return sections.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        // The cast below holds because the root of simple_list_item_1 is a TextView. An entry with
        // an empty user code is shown by its department name, and any other entry by its user
        // name.
        SectionBean section = sections.get(i);
        ((TextView) view).setText(CommonUtils.isStringEmpty(section.getUserCode()) ? section.getDepName() : section.getUserName());
        return view;
    }
}
