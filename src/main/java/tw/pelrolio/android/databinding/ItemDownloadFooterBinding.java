/*
 * Wraps a row that has no child views with ids, so the binding holds only its LinearLayout root,
 * exposed as rootLayout. The other methods keep a single dirty flag, which invalidateAll sets and
 * executeBindings clears without touching any view.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for item_download_footer: the row under a group with nothing to download (generated code).
 */
public class ItemDownloadFooterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty, since only the root is mapped and it goes to slot 0.
        sViewsWithIds = new SparseIntArray();
    }

    private long dirtyFlags = -1L;

    public ItemDownloadFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, which is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the same view.
        this.rootLayout.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
