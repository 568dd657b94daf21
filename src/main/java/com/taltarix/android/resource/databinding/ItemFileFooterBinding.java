/*
 * Data binding for a layout whose only view is its root, kept in no field. With no variables it
 * does nothing beyond tracking a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.taltarix.android.resource.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding for item_file_footer: the line shown for a group without files (generated code).
 */
public class ItemFileFooterBinding extends ViewDataBinding {

    /**
     * All bits set, so hasPendingBindings is true before the first rebind.
     */
    private long dirtyFlags = -1L;

    public ItemFileFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, the root, is read only so its tag can be reset.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        ((View) bindings[0]).setTag(null);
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
