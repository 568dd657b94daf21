/*
 * Holds one news entry row: the constructor looks up the title button, the unread icon and the
 * enclosing layout once, and the adapter then writes the title, toggles the icon and attaches the
 * click handler through these public fields.
 */
package tw.pelrolio.android.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tw.pelrolio.android.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public Button titleButton;
    public ImageView unreadIcon;
    public RelativeLayout container;

    public ItemViewHolder(View itemView) {
        super(itemView);
        findViews();
    }

    private void findViews() {
        titleButton = (Button) itemView.findViewById(R.id.btn_news_title);
        unreadIcon = (ImageView) itemView.findViewById(R.id.iv_wait_read);
        container = (RelativeLayout) itemView.findViewById(R.id.rv_news);
    }
}
