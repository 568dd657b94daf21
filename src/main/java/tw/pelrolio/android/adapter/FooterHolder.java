/*
 * Wraps a RecyclerView item view and looks up its v_footer child once, at construction, so that
 * binding never has to search the view tree.
 */
package tw.pelrolio.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import tw.pelrolio.android.R;

public class FooterHolder extends RecyclerView.ViewHolder
{
    public View footerView;

    public FooterHolder(View itemView)
    {
        super(itemView);
        findViews();
    }

    private void findViews()
    {
        footerView = itemView.findViewById(R.id.v_footer);
    }
}
