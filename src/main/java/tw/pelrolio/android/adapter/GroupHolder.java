/*
 * Wraps a section header row and looks up its title TextView once, at construction, so that
 * MainAdapter can set or hide the title quickly on each bind.
 */
package tw.pelrolio.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class GroupHolder extends RecyclerView.ViewHolder
{
    public TextView titleView;

    public GroupHolder(View itemView)
    {
        super(itemView);
        findViews();
    }

    private void findViews()
    {
        titleView = (TextView) itemView.findViewById(R.id.tv_group_title);
    }
}
