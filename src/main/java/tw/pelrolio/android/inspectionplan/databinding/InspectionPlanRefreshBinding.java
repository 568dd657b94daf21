/*
 * Holds the views of a layout with an included title bar, a TabLayout, a MaterialRefreshLayout and
 * a RecyclerView. The title bar binding is a child of this one, so invalidating, checking and
 * rebinding this binding also covers it. There are no variables, so a rebind only clears the flag
 * and runs the title bar's bindings.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cjj.MaterialRefreshLayout;
import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;
import tw.pelrolio.android.inspectionplan.R;

public class InspectionPlanRefreshBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public InspectionPlanRefreshBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: 0 the root, 1 the title bar, 2 my_tab, 3 my_fresh, 4 rl_view.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Registers the title bar as a child binding.
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Field names differ from ids: my_fresh becomes refreshLayout and rl_view becomes
        // recyclerView.
        this.refreshLayout = (MaterialRefreshLayout) bindings[3];
        this.tabLayout = (TabLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The title bar is included in the root view, index 0, and takes slot 1.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_tab, 2);
        sViewsWithIds.put(R.id.my_fresh, 3);
        sViewsWithIds.put(R.id.rl_view, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero means a rebind is pending.
            this.dirtyFlags = 2L;
        }

        // Invalidates the title bar first, then schedules one rebind for both.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Reached only when this binding has nothing pending.
        return this.titleBar.hasPendingBindings();
    }

    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock so a later hasPendingBindings call sees the rebind as done.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
