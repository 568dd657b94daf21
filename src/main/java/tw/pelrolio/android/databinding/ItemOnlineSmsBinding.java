/*
 * Holds direct references to the views of one message row, so an adapter can fill them without
 * searching the view tree again. The constructor walks the inflated tree once through mapBindings.
 * It puts the root at slot 0 and the three text views at the slots listed in sViewsWithIds, then
 * tags the root and schedules a first rebind. No variables or observable fields are bound, so the
 * dirty flag only records whether that rebind has run: invalidateAll sets it and executeBindings
 * clears it.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for item_online_sms: one message row with its title, type and date (generated code).
 */
public class ItemOnlineSmsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvDate;

    /**
     * Maps each view id to its slot in the array that mapBindings returns; with a count of 4, the
     * slots must stay between 1 and 3, since 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is already true before the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemOnlineSmsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the root carries
        // no leftover layout tag.
        this.itemLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvType = (TextView) bindings[2];
        this.tvDate = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into the views; clearing the flag only makes
        // hasPendingBindings return false after a rebind.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
