/*
 * Drives a sectioned RecyclerView. Each MainBean becomes one group, made of an optional title
 * header followed by one button cell for every entry in its tagInfoList. The SectionedAdapter base
 * calls the create and bind hooks, and each hook hands off to a typed helper that casts the
 * holder. Header holders must therefore be GroupHolder and child holders must be FunHolder.
 * setItems replaces the data and requests a redraw. Tapping a button passes that cell's
 * MainInfoBean to the listener supplied at construction.
 */
package tw.pelrolio.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.adapter.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.view.BadgeView;

public class MainAdapter extends SectionedAdapter
{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Null until setItems is first called; setItems never stores null, and the group count and
     * binders read from here.
     */
    public List<MainBean> items;
    private final ItemClickListener clickListener;

    @Override
    protected void bindFooter(RecyclerView.ViewHolder holder, int groupPosition)
    {
        bindFooterHolder((FooterHolder) holder, groupPosition);
    }

    @Override
    protected void bindChild(RecyclerView.ViewHolder holder, int groupPosition, int childPosition)
    {
        bindItemHolder((FunHolder) holder, groupPosition, childPosition);
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int groupPosition)
    {
        bindGroupHolder((GroupHolder) holder, groupPosition);
    }

    @Override
    protected RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int type)
    {
        return createItemHolder(parent, type);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int windowPosition)
    {
        return createFooterHolder(parent, windowPosition);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int windowPosition)
    {
        return createGroupHolder(parent, windowPosition);
    }

    @Override
    protected boolean hasFooter(int windowPosition)
    {
        // Returns false for every position, so no section declares a footer.
        return false;
    }

    public MainAdapter(Context context, ItemClickListener clickListener)
    {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    public void setItems(List<MainBean> items)
    {
        // A null argument becomes an empty list, which gives a group count of 0.
        this.items = items == null ? new ArrayList<MainBean>() : items;
        notifyDataSetChanged();
    }

    @Override
    protected int getGroupCount()
    {
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    @Override
    protected int getChildCount(int groupPosition)
    {
        // Out-of-range groups and groups with a null or empty tagInfoList have no children. For
        // example, with 2 items where item 1 has 3 tags, position 1 gives 3 and position 2 gives
        // 0.
        return items.size() > groupPosition ? CommonUtils.isListEmpty(items.get(groupPosition).tagInfoList) ? 0 : items.get(groupPosition).tagInfoList.size() : 0;
    }

    protected GroupHolder createGroupHolder(ViewGroup parent, int type)
    {
        // Inflating against the parent with attach set to false gives the row RecyclerView layout
        // params without adding it to the parent, which RecyclerView does itself.
        return new GroupHolder(inflater.inflate(R.layout.item_main_group, parent, false));
    }

    protected FooterHolder createFooterHolder(ViewGroup parent, int type)
    {
        return new FooterHolder(inflater.inflate(R.layout.item_main_footer, parent, false));
    }

    protected FunHolder createItemHolder(ViewGroup parent, int type)
    {
        View view = inflater.inflate(R.layout.item_main_item, parent, false);
        return new FunHolder(view);
    }

    protected void bindGroupHolder(GroupHolder holder, int groupPosition)
    {
        // Positions past the list, and null beans, leave the holder's views unchanged.
        if (items.size() <= groupPosition)
            return;
        MainBean item = items.get(groupPosition);
        if (item == null)
            return;
        // An empty group name hides the title with GONE, so the header takes up no space.
        if (!CommonUtils.isStringEmpty(item.groupName))
        {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.groupName);
        }
        else
            holder.titleView.setVisibility(View.GONE);
    }

    protected void bindFooterHolder(FooterHolder holder, int groupPosition)
    {

    }

    protected void bindItemHolder(FunHolder holder, int groupPosition, int childPosition)
    {
        MainBean item = items.size() > groupPosition ? items.get(groupPosition) : null;

        // Skips out-of-range group or child positions, a null bean, a null tag list and a null tag
        // entry, leaving the holder as it is.
        if (item == null || item.tagInfoList == null || item.tagInfoList.size() <= childPosition || item.tagInfoList.get(childPosition) == null)
            return;

        final MainInfoBean info = item.tagInfoList.get(childPosition);
        if (info == null)
            return;
        // The badge is created once per holder and then retargeted at the same button on every
        // bind.
        if (holder.badge == null)
        {
            holder.badge = new BadgeView(context);
        }
        holder.badge.setTargetView(holder.button);
        // Counts above 99 are capped as text: 150 becomes "99+", while 7 becomes "7".
        holder.badge.setBadgeCount(String.valueOf(info.count > 99 ? "99+" : info.count));
        holder.badge.setBadgeMargin(4);

        // A colorId of 0 means no color was given, so the default text_color is used.
        if (info.colorId != 0)
            holder.button.setTextColor(ContextCompat.getColor(context, info.colorId));
        else
            holder.button.setTextColor(ContextCompat.getColor(context, R.color.text_color));

        // Removes the literal "(New)" marker from the label, so "Repair(New)" displays as
        // "Repair". funName must be non-null, and resId must name a drawable.
        holder.button.setText(info.funName.replace("(New)", ""));
        Drawable drawable = ContextCompat.getDrawable(context, info.resId);
        holder.button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // A new listener is set on every bind and captures this cell's info, so a recycled button
        // always reports the item it currently shows.
        holder.button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A null listener makes taps do nothing.
                if (clickListener != null)
                    clickListener.onClick(info);
            }
        });
    }

    /**
     * Callback that receives the MainInfoBean behind the tapped button.
     */
    public interface ItemClickListener
    {
        void onClick(MainInfoBean bean);
    }
}
