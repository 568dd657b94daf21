/*
 * Provides typed views for a detail screen: a toolbar with its title and six further TextViews,
 * under a root LinearLayout. The static table maps each id to a slot from 1 to 8, and
 * mapBindings() returns a 9-slot array. The constructor casts each slot into its field and then
 * calls invalidateAll(). No values are bound in this class, so its own cycle is only setting and
 * clearing mDirtyFlags.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

public class StandardDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView allowDeviationText;
    @NonNull
    public final TextView belongProfessionText;
    @NonNull
    public final TextView importanceText;
    @NonNull
    public final TextView inspectionMethodText;
    @NonNull
    public final TextView standardCodeText;
    @NonNull
    public final TextView standardContentText;
    /**
     * Any nonzero value counts as dirty. It is reset only in executeBindings().
     */
    private long mDirtyFlags;

    public StandardDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means there are no local observable fields.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root; slots 1 to 8 come from the static table.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar)bindings[1];
        this.toolbarTitle = (TextView)bindings[2];
        // Assignment order differs from slot order: tv_allow_deviation is 8 while
        // tv_belong_profession is 4. Each index must be checked against the table, not the field
        // list.
        this.allowDeviationText = (TextView)bindings[8];
        this.belongProfessionText = (TextView)bindings[4];
        this.importanceText = (TextView)bindings[5];
        this.inspectionMethodText = (TextView)bindings[7];
        this.standardCodeText = (TextView)bindings[3];
        this.standardContentText = (TextView)bindings[6];
        setRootTag(root);
        // Comes after every field assignment; the flag moves from -1 to 1 and a rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock before requestRebind() runs, so hasPendingBindings() sees it set.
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
            // After this write, hasPendingBindings() returns false until invalidateAll() sets the
            // flag again.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id yields false because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here requests a rebind.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.tv_standard_code, 3);
        sViewsWithIds.put(R.id.tv_belong_profession, 4);
        sViewsWithIds.put(R.id.tv_importance, 5);
        sViewsWithIds.put(R.id.tv_standard_content, 6);
        sViewsWithIds.put(R.id.tv_inspection_method, 7);
        // The highest number, 8, is one below the 9 passed to mapBindings().
        sViewsWithIds.put(R.id.tv_allow_deviation, 8);
    }
}
