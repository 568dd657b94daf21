/*
 * Holds a RecyclerView footer row and looks up its single TextView once, in the constructor, so
 * the binding code can reach it directly.
 */
package tw.pelrolio.android.upload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    public TextView footerText;

    public FooterViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews(){
        footerText = (TextView)itemView.findViewById(R.id.v_footer);
    }
}
