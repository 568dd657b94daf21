/*
 * Holds typed references to a root linear layout and one recycler view found by id. The
 * constructor fills both fields from two slots and requests a first rebind; since the layout has
 * no variables, expressions or includes, the binding methods only set and clear a dirty flag.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import tw.pelrolio.android.R;

public class RecyclerPanelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;

    public RecyclerPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are tracked.
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // The root comes from its layout tag, which is cleared once read; the field stays private,
        // so callers reach the root through the base class.
        rootLayout.setTag(null);
        recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With zero local fields, bit 0 is the whole-layout mark.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is all the pass does, as nothing is bound to the views.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    static {
        sViewsWithIds = new SparseIntArray();
        // The id rl_view goes to slot 1, read as recyclerView.
        sViewsWithIds.put(R.id.rl_view, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, as the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
