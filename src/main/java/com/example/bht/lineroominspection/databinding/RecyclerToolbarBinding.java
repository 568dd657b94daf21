/*
 * Binds a layout of a toolbar, its title TextView and a RecyclerView under a root LinearLayout to
 * typed final fields. mapBindings() finds the views with the id table in the static block, and the
 * constructor casts them by index. invalidateAll() then marks the binding dirty and requests a
 * rebind. The rebind step, executeBindings(), has no expressions to evaluate and only zeroes
 * mDirtyFlags.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

public class RecyclerToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Starts at -1, so hasPendingBindings() is true from construction until executeBindings() writes 0.
     */
    private long mDirtyFlags;

    public RecyclerToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields, which matches
        // onFieldChange().
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        // R.id.rl_view is mapped to 3, so slot 3 is cast to RecyclerView; a different view type at
        // that id throws ClassCastException here.
        this.recyclerView = (RecyclerView)bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written inside the lock shared with hasPendingBindings() and executeBindings(), so a
            // concurrent clear cannot interleave with this write.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Reports whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    // Clears the dirty flags; this layout binds no expressions
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, since the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        // The highest number, 3, must stay below the 4 passed to mapBindings().
        sViewsWithIds.put(R.id.rl_view, 3);
    }
}
