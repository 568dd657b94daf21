/*
 * Holds typed references for a status screen: a toolbar and its title, two inner LinearLayouts,
 * eleven further TextViews, a plain View and a RecyclerView, under a root LinearLayout. The static
 * block gives each id an index from 1 to 17. mapBindings() fills an 18-slot array by those
 * indexes, and the constructor casts each slot into its field. After construction the binding only
 * tracks dirty state: invalidateAll() marks it and schedules a rebind, and executeBindings()
 * clears it, because no variables or observable fields are bound.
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

public class InspectionStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout inspectionLayout;
    @NonNull
    public final LinearLayout reformLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView allText;
    @NonNull
    public final TextView endCheckText;
    @NonNull
    public final TextView finishText;
    @NonNull
    public final TextView notRectifyText;
    @NonNull
    public final TextView overdueText;
    @NonNull
    public final TextView rectifyText;
    @NonNull
    public final TextView rectifyInText;
    @NonNull
    public final TextView reformText;
    @NonNull
    public final TextView selectUnitText;
    @NonNull
    public final TextView stayCheckText;
    @NonNull
    public final TextView unfinishedText;
    @NonNull
    public final View cursorView;
    /**
     * Any nonzero value counts as dirty. hasPendingBindings() checks only for zero, never for particular bits.
     */
    private long mDirtyFlags;

    public InspectionStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no local observable fields are registered with the base class.
        super(bindingComponent, root, 0);
        // -1 sets every bit, so hasPendingBindings() already returns true before invalidateAll() runs.
        this.mDirtyFlags = -1L;
        // 18 is the highest index, 17 for R.id.rl_view, plus one; slot 0 holds the root.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // Field order here differs from slot order. Each index must match the static table, for
        // example ll_inspection at 3 and ll_reform at 8.
        this.inspectionLayout = (LinearLayout) bindings[3];
        this.reformLayout = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[17];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.allText = (TextView) bindings[4];
        this.endCheckText = (TextView) bindings[14];
        this.finishText = (TextView) bindings[5];
        this.notRectifyText = (TextView) bindings[10];
        this.overdueText = (TextView) bindings[15];
        this.rectifyText = (TextView) bindings[9];
        this.rectifyInText = (TextView) bindings[11];
        this.reformText = (TextView) bindings[7];
        this.selectUnitText = (TextView) bindings[16];
        this.stayCheckText = (TextView) bindings[13];
        this.unfinishedText = (TextView) bindings[6];
        // v_cursor is mapped to 12 and typed as a plain View, so any view class at that id passes
        // the cast.
        this.cursorView = (View) bindings[12];
        setRootTag(root);
        // Called last, so all fields are set before a rebind is scheduled; the flag goes from -1
        // to 1, and both values are nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwritten rather than OR-ed, since one flag is all hasPendingBindings() looks at. It is written
            // under the same lock hasPendingBindings() and executeBindings() use.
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
            // Resetting to 0 is the only step here. Later hasPendingBindings() calls return false
            // until invalidateAll() runs again.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout binds none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever requests a rebind.
        return false;
    }

    static {
        // Each put maps a layout id to its bindings index. The indexes must stay unique and below
        // the 18 passed to mapBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.ll_inspection, 3);
        sViewsWithIds.put(R.id.tv_all, 4);
        sViewsWithIds.put(R.id.tv_finish, 5);
        sViewsWithIds.put(R.id.tv_unfinished, 6);
        sViewsWithIds.put(R.id.tv_reform, 7);
        sViewsWithIds.put(R.id.ll_reform, 8);
        sViewsWithIds.put(R.id.tv_rectify, 9);
        sViewsWithIds.put(R.id.tv_not_rectify, 10);
        sViewsWithIds.put(R.id.tv_rectify_in, 11);
        sViewsWithIds.put(R.id.v_cursor, 12);
        sViewsWithIds.put(R.id.tv_stay_check, 13);
        sViewsWithIds.put(R.id.tv_end_check, 14);
        sViewsWithIds.put(R.id.tv_overdue, 15);
        sViewsWithIds.put(R.id.tv_select_unit, 16);
        sViewsWithIds.put(R.id.rl_view, 17);
    }
}
