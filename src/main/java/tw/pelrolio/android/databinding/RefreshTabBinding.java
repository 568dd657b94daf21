/*
 * Keeps typed references for a layout whose root holds a title bar include and a content
 * container. The container holds a tab layout, a refresh layout, a recycler view and a second
 * include. The constructor maps seven slots through mapBindings, registers both include bindings
 * as contained, tags the root and calls invalidateAll. No variables are bound. executeBindings
 * clears the flag and runs the two includes' pending bindings, and hasPendingBindings checks this
 * binding's flag and then each include.
 */
package tw.pelrolio.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;

import tw.pelrolio.android.R;

public class RefreshTabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. The title bar sits in the root (slot 0) and gets slot 2, and the
        // no-content include sits inside the container (slot 1) and gets slot 3. The tabs, refresh
        // layout and recycler are found by id at slots 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {2}, new int[] {R.layout.include_title_bar});
        sIncludes.setIncludes(1, new String[] {"include_no_content"}, new int[] {3}, new int[] {R.layout.include_no_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.rv_main, 6);
    }
    // views
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final com.taltarix.android.resource.databinding.IncludeNoContentBinding noContentInclude;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final com.taltarix.android.resource.databinding.IncludeTitleBarBinding titleBarInclude;
    @NonNull
    public final TabLayout tabLayout;

    public RefreshTabBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields, so invalidateAll's bit is 1 shifted left by 2, which is 0x4.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The order of these assignments is free, since mapBindings has already filled the array;
        // only setRootTag and invalidateAll must come after them.
        this.noContentInclude = (com.taltarix.android.resource.databinding.IncludeNoContentBinding) bindings[3];
        this.setContainedBinding(this.noContentInclude);
        this.titleBarInclude = (com.taltarix.android.resource.databinding.IncludeTitleBarBinding) bindings[2];
        this.setContainedBinding(this.titleBarInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        // The container is found through its mapping tag rather than by id, and that tag is
        // cleared here.
        this.contentLayout.setTag(null);
        // The view with id refresh must be this refresh layout class or a subclass, or the cast
        // throws ClassCastException.
        this.refreshLayout = (MaterialRefreshLayout) bindings[5];
        this.recyclerView = (RecyclerView) bindings[6];
        this.tabLayout = (TabLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Contained includes send their rebind requests back to this binding, so a single pass
        // updates all three bindings.
        titleBarInclude.invalidateAll();
        noContentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are asked only when this binding's own flag is clear.
        if (titleBarInclude.hasPendingBindings()) {
            return true;
        }
        if (noContentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Title bar first, then the no-content include, both within this same pass.
        executeBindingsOn(titleBarInclude);
        executeBindingsOn(noContentInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked observable, no change triggers a rebind.
        return false;
    }
}
