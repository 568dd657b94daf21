/*
 * Holds a RecyclerView section header row and finds its title TextView once, in the constructor,
 * so group names can be set without repeated lookups.
 */
package tw.pelrolio.android.upload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;

    public GroupViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews(){
        titleText = (TextView)itemView.findViewById(R.id.tv_group_title);
    }
}
