/*
 * Holds typed references to a screen with a toolbar and two title texts, a title text, three tab
 * texts with three line views, and a ViewPager, all under a root LinearLayout. The static block
 * maps each layout id to an array slot, and the constructor reads the mapBindings() results by
 * those slots. invalidateAll() then schedules a rebind through the base class. No variables or
 * observable fields exist, so setVariable() and onFieldChange() both return false, and
 * executeBindings() only clears the dirty state.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

public class EquipmentTabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View line1View;
    @NonNull
    public final View line2View;
    @NonNull
    public final View line3View;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView toolbarTitleRight;
    @NonNull
    public final TextView tab1Text;
    @NonNull
    public final TextView tab2Text;
    @NonNull
    public final TextView tab3Text;
    @NonNull
    public final TextView titleText;
    /**
     * Starts at -1 and counts as dirty until executeBindings() sets it to 0.
     */
    private long mDirtyFlags;

    public EquipmentTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 because this binding watches no observable fields.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // There are 12 slots: index 0 for the root and 1 through 11 from the static table. For
        // example, R.id.equi_viewpager maps to 11, so bindings[11] becomes viewPager.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.viewPager = (ViewPager)bindings[11];
        this.line1View = (View)bindings[8];
        this.line2View = (View)bindings[9];
        this.line3View = (View)bindings[10];
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the tag left on the root view once mapBindings() has consumed it; setRootTag()
        // below attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar)bindings[1];
        this.toolbarTitle = (TextView)bindings[2];
        this.toolbarTitleRight = (TextView)bindings[3];
        this.tab1Text = (TextView)bindings[5];
        this.tab2Text = (TextView)bindings[6];
        this.tab3Text = (TextView)bindings[7];
        this.titleText = (TextView)bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns false for every id because the layout declares no variables, so a caller setting
        // a variable learns it was not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never triggers a rebind.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_title_right, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_tab1, 5);
        sViewsWithIds.put(R.id.tv_tab2, 6);
        sViewsWithIds.put(R.id.tv_tab3, 7);
        sViewsWithIds.put(R.id.line1, 8);
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.line3, 10);
        sViewsWithIds.put(R.id.equi_viewpager, 11);
    }
}
