/*
 * Holds the footer row of a news section, looking up its label view once when the holder is built
 * so that binding needs no later lookups.
 */
package tw.pelrolio.android.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public FooterViewHolder(View itemView) {
        super(itemView);
        findViews();
    }

    private void findViews() {
        label = (TextView) itemView.findViewById(R.id.v_footer);
    }
}
