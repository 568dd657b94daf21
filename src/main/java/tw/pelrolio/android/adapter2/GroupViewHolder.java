/*
 * Holds a news section header row, looking up the title text and the more link once at
 * construction so the adapter can set text and click handlers without searching the view again.
 */
package tw.pelrolio.android.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView moreView;

    public GroupViewHolder(View itemView) {
        super(itemView);
        findViews();
    }

    private void findViews() {
        titleView = (TextView) itemView.findViewById(R.id.tv_group_title);
        moreView = (TextView) itemView.findViewById(R.id.tv_group_more);
    }
}
