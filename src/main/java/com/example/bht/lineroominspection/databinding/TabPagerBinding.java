/*
 * Holds typed references for a tabbed screen: a toolbar with two title TextViews, three tab
 * TextViews, three line Views and a ViewPager, inside a root LinearLayout. The static block gives
 * each id an index from 1 to 10, and mapBindings() fills an 11-slot array. The constructor casts
 * the slots into fields before requesting the first rebind. executeBindings() only clears the
 * dirty flag, as nothing is bound to data.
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

public class TabPagerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View line1View;
    @NonNull
    public final View line2View;
    @NonNull
    public final View line3View;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ViewPager viewPager;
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
    /**
     * Any nonzero value is dirty. It starts at -1 and is reset to 0 only in executeBindings().
     */
    private long mDirtyFlags;

    public TabPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 11 is 10, the index of R.id.my_viewpager, plus one for the root slot.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // The line views are typed as plain View, so the cast accepts any view class at line1,
        // line2 and line3.
        this.line1View = (View)bindings[7];
        this.line2View = (View)bindings[8];
        this.line3View = (View)bindings[9];
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the tag mapBindings() read from the root; setRootTag() afterwards attaches this
        // binding.
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager)bindings[10];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView)bindings[2];
        this.toolbarTitleRight = (TextView)bindings[3];
        this.tab1Text = (TextView)bindings[4];
        this.tab2Text = (TextView)bindings[5];
        this.tab3Text = (TextView)bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings() uses to read it.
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes are not observed; false means no rebind.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the bindings index used in the constructor. For example, tv_tab1 is 4,
        // so bindings[4] becomes tab1Text.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_title_right, 3);
        sViewsWithIds.put(R.id.tv_tab1, 4);
        sViewsWithIds.put(R.id.tv_tab2, 5);
        sViewsWithIds.put(R.id.tv_tab3, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.line3, 9);
        sViewsWithIds.put(R.id.my_viewpager, 10);
    }
}
