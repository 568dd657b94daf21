/*
 * Wraps a function-button row and looks up the button once, at construction. The badge field
 * starts null, and MainAdapter creates and attaches it on the first bind.
 */
package tw.pelrolio.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import tw.pelrolio.android.R;
import tw.pelrolio.android.view.BadgeView;

public class FunHolder extends RecyclerView.ViewHolder
{
    public Button button;
    /**
     * Stays null until the first bind; after that it is reused each time the holder is recycled.
     */
    public BadgeView badge;

    public FunHolder(View itemView)
    {
        super(itemView);
        findViews();
    }

    private void findViews()
    {
        button = (Button) itemView.findViewById(R.id.btn_fun);
    }
}
