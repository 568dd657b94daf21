/*
 * Lists communities for picking in either multi-select or single-select mode, with a name filter.
 * allCommunities is the full set, filteredCommunities is the list that positions index, and
 * selectedCommunities holds the picks. The selection is kept apart from both other lists, so
 * filtering leaves it unchanged. Tapping a row's name edits the selection and redraws, and getView
 * picks a select or unselect icon from membership in that list. getSelected returns the live
 * selection list itself.
 */
package tw.pelrolio.android.adapter6;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Select.CommunityBean;
import tw.pelrolio.android.databinding.CommunityItemBinding;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DensityUtils;

public class CommunitySelectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Either the same list as allCommunities when no filter applies, or a new list built by
     * filterByName. getCount, getItem and getView all index this one.
     */
    private List<CommunityBean> filteredCommunities;
    /**
     * Membership is tested with contains, so matching relies on CommunityBean's equals. The
     * caller's list is stored as given and then changed in place by taps and selectAll.
     */
    private List<CommunityBean> selectedCommunities;
    private List<CommunityBean> allCommunities;
    /**
     * Read on every getView call. setSingleSelect does not redraw, so a change shows only after
     * the next notifyDataSetChanged.
     */
    private boolean singleSelect;

    public CommunitySelectAdapter(Context context) {
        this(context, null);
    }

    public CommunitySelectAdapter(Context context, List<CommunityBean> communities) {
        this(context, communities, null);
    }

    public CommunitySelectAdapter(Context context, List<CommunityBean> communities, List<CommunityBean> selectedCommunities) {
        this.context = context;
        if (communities == null) {
            communities = new ArrayList<>();
        }
        if (selectedCommunities == null) {
            selectedCommunities = new ArrayList<>();
        }
        this.selectedCommunities = selectedCommunities;
        // Both fields point at one list until filterByName swaps in a filtered copy.
        this.filteredCommunities = communities;
        this.allCommunities = communities;
    }

    public void setCommunities(List<CommunityBean> communities) {
        // Passing null as the selection replaces it with an empty list, so this call also clears
        // any earlier picks.
        this.setCommunitiesWithSelection(communities, null);
    }

    public void setCommunitiesWithSelection(List<CommunityBean> communities, List<CommunityBean> selectedCommunities) {
        if (communities == null) {
            communities = new ArrayList<>();
        }
        if (selectedCommunities == null) {
            selectedCommunities = new ArrayList<>();
        }
        this.selectedCommunities = selectedCommunities;
        this.filteredCommunities = communities;
        this.allCommunities = communities;
        // Any active filter is dropped, because filteredCommunities is reset to the new full list.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(filteredCommunities) ? 0 : filteredCommunities.size();
    }

    @Override
    public CommunityBean getItem(int i) {
        return CommonUtils.isListEmpty(filteredCommunities) ? null : filteredCommunities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CommunityItemBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_community, viewGroup, false);
            view = binding.getRoot();
            // The binding itself is the tag here, with no holder around it, so the cast below
            // expects the binding type directly.
            view.setTag(binding);
        } else {
            binding = (CommunityItemBinding) view.getTag();
        }

        final CommunityBean community = filteredCommunities.get(i);

        if (community != null) {
            binding.tvCommName.setText(community.getCommName());
            // Both modes draw the same icon from the current selection; they differ only in what a
            // tap does, which is a toggle in this branch.
            if (!singleSelect) {
                Drawable drawable;
                if (selectedCommunities.contains(community)) {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.select);

                } else {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.unselect);
                }
                // setCompoundDrawables uses the drawable's own bounds, so they must be set first;
                // 26dp is converted to pixels for the screen density and used for both width and
                // height.
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26f), DensityUtils.dp2px(context, 26f));
                // Places the icon in the right-hand slot, after the name text.
                binding.tvCommName.setCompoundDrawables(null, null, drawable, null);

                // Multi-select: toggle this community
                binding.tvCommName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedCommunities.contains(community)) {
                            selectedCommunities.remove(community);
                        } else {
                            selectedCommunities.add(community);
                        }
                        // Redrawing every row refreshes all the icons, not only the tapped one.
                        notifyDataSetChanged();
                    }
                });
            } else {
                Drawable drawable;
                if (selectedCommunities.contains(community)) {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.select);

                } else {
                    drawable = ContextCompat.getDrawable(context, R.mipmap.unselect);
                }
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26f), DensityUtils.dp2px(context, 26f));
                binding.tvCommName.setCompoundDrawables(null, null, drawable, null);
                // Single select: this community replaces the selection
                binding.tvCommName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing before adding leaves exactly one entry after a tap in this
                        // mode, so getSelected then returns a one-item list.
                        selectedCommunities.clear();
                        selectedCommunities.add(community);
                        notifyDataSetChanged();
                    }
                });
            }
        }

        return view;
    }

    /**
     * Matches by substring on the community name with String.contains, which is case-sensitive:
     * for example, "Park" matches "Green Park" but not "park view". An empty name restores the
     * full list.
     */
    public void filterByName(String name) {
        if (CommonUtils.isStringEmpty(name)) {
            filteredCommunities = allCommunities;
        } else {
            List<CommunityBean> filteredCommunities = new ArrayList<>();
            for (CommunityBean community : allCommunities) {
                // contains is called on the name itself, so every community in the full list needs
                // a non-null name here.
                if (community.getCommName().contains(name)) {
                    filteredCommunities.add(community);
                }
            }
            this.filteredCommunities = filteredCommunities;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Adds each community in the full list, including any hidden by the current filter.
     * Communities that are already selected are skipped, so the selection gets no duplicates.
     */
    public void selectAll() {
        for (CommunityBean community : allCommunities) {
            if (!selectedCommunities.contains(community)) {
                selectedCommunities.add(community);
            }
            notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    public List<CommunityBean> getSelected() {
        // The list is returned without a copy, so later taps change the list the caller holds.
        return this.selectedCommunities;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }
}
