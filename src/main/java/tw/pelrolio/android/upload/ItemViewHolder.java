/*
 * Holds one upload row of a RecyclerView: the constructor looks up a cover ImageView and two
 * TextViews, title and status, once and exposes them as public fields for the binding code to
 * fill.
 */
package tw.pelrolio.android.upload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView coverView;
    public TextView titleView, statusView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews(){
        coverView = (ImageView)itemView.findViewById(R.id.iv_cover);
        titleView = (TextView)itemView.findViewById(R.id.tv_title);
        statusView = (TextView)itemView.findViewById(R.id.tv_status);
    }
}
