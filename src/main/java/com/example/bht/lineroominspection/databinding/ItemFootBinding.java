/*
 * Binds a layout whose root is the only view it maps, so the binding keeps just that root
 * privately and exposes no views. Construction marks it dirty and a later pass clears the flag.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

import com.example.bht.lineroominspection.R;

/**
 * Binding for item_foot: the space under a group (generated code).
 */
public class ItemFootBinding extends ViewDataBinding {
    @NonNull
    private final View mboundView0;

    /**
     * Null because no child view is mapped by id; only the root is found.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1L;

    public ItemFootBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, sViewsWithIds);
        // Typed View, so any root type passes the cast.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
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
        // Clears the flag; there are no views or variables to update.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
