/*
 * Generic RecyclerView holder that carries the data binding of its row, set after inflation so
 * binders can get the typed binding back.
 */
package tw.pelrolio.android.adapter.holder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private T binding;

    public T getBinding() {
        return binding;
    }

    public void setBinding(T binding) {
        this.binding = binding;
    }

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

}
