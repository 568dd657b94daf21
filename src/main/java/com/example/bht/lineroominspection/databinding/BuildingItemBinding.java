/*
 * Binds a list-item layout whose root LinearLayout holds a RelativeLayout and a TextView, giving
 * callers typed references to both. The constructor looks the views up through mapBindings() with
 * the id-to-index table built in the static block. It then marks the binding dirty and asks for a
 * rebind. No variables or expressions are bound, so executeBindings() only resets mDirtyFlags, and
 * the instance carries views but no data.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

public class BuildingItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout buildingLayout;
    @NonNull
    public final TextView buildText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Dirty state, read and written only inside synchronized(this) blocks; a nonzero value means a
     * rebind is still pending.
     */
    private long mDirtyFlags;

    public BuildingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields, which matches onFieldChange() returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 3 is the array size: slot 0 for the root, plus the two ids mapped to 1 and 2 in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, BuildingItemBinding.sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.buildingLayout = (RelativeLayout)bindings[1];
        this.buildText = (TextView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings() report true until executeBindings() resets it.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    // Reports whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    // Clears the dirty flags; this layout binds no expressions
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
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

    static {
        sViewsWithIds = new SparseIntArray();
        BuildingItemBinding.sViewsWithIds.put(R.id.rl_building, 1);
        BuildingItemBinding.sViewsWithIds.put(R.id.tv_build, 2);
    }
}
