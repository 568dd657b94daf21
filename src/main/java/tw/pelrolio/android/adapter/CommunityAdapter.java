/*
 * Supplies a list view with communities, showing each one's organ name as a single text row, and
 * narrows the rows with a name filter. Two list references start out pointing at the same list.
 * setCommunities resets both of them. filterByName rebuilds only the displayed one, always
 * starting from the full list. getCount, getCommunity and getView read only the displayed list, so
 * positions always refer to the current filtered result. Rows reuse recycled views through a
 * holder whose text field xUtils injects.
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 小区列表适配器
 */

public class CommunityAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Currently displayed list; it is either the same object as allCommunities or a fresh filtered
     * copy.
     */
    private List<Community> communities;
    /**
     * Unfiltered source list; every filter pass starts from it, so typing a shorter query widens
     * the result again.
     */
    private List<Community> allCommunities;

    public CommunityAdapter(Context context, List<Community> communities)
    {
        super();
        this.context = context;
        // A null argument becomes an empty list, so getView and filterByName never iterate or
        // index a null reference.
        communities = communities == null ? new ArrayList<Community>() : communities;
        this.communities = communities;
        allCommunities = communities;
    }

    public void setCommunities(List<Community> communities)
    {
        // Replaces both lists and drops any active filter; the caller's list is kept by reference,
        // not copied.
        communities = communities == null ? new ArrayList<Community>() : communities;
        this.communities = communities;
        allCommunities = communities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return CommonUtils.isListEmpty(communities) ? 0 : communities.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getCommunity(i);
    }

    public Community getCommunity(int i)
    {
        return CommonUtils.isListEmpty(communities) ? null : communities.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        CommunityHolder holder;

        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_project_item, null);
            holder = new CommunityHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        }
        else
            holder = (CommunityHolder) view.getTag();

        // Indexes the displayed list directly, so i must be below getCount().
        Community community = communities.get(i);
        if (community != null)
            holder.textView.setText(community.getOrganName());

        return view;
    }

    public void filterByName(String name)
    {
        // An empty query restores the full list itself rather than a copy.
        if (CommonUtils.isStringEmpty(name))
            communities = allCommunities;
        else
        {
            List<Community> temp = new ArrayList<>();
            for (Community c : allCommunities)
            {
                // Matching is a case-sensitive substring test and expects every community and its
                // organ name to be non-null, e.g. query "园" keeps "花园小区".
                if (c.getOrganName().contains(name))
                    temp.add(c);
            }
            // The filtered result is a new list, so filtering never alters allCommunities.
            communities = temp;
        }
        notifyDataSetChanged();
    }

    class CommunityHolder
    {
        @ViewInject(R.id.tv_text)
        public TextView textView;
    }
}
