/*
 * Data binding for a title bar: the Toolbar at the root, plus the title and right-hand TextViews
 * found by id. No variables or observables are bound, so executeBindings only clears the dirty
 * flag, and callers fill the views through the public fields. The constructor assigns every field
 * before invalidateAll asks for the first rebind.
 */
package com.taltarix.android.resource.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for include_title_bar: a toolbar with a centred title and a text action on the right (generated code).
 */
public class IncludeTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvRight;

    /**
     * Maps each view id to its slot in the bindings array; the Toolbar root takes slot 0, so the
     * ids use slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_right, 2);
    }

    private long dirtyFlags = -1L;

    public IncludeTitleBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two views found by id, which is why the table's slots end
        // at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[0];
        // The root's tag is reset before setRootTag marks the root as owned by this binding.
        this.toolbar.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvRight = (TextView) bindings[2];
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
