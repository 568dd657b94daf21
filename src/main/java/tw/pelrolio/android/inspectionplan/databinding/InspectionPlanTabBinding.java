/*
 * Holds the views of a layout with an included title bar, a TabLayout and a ViewPager. The title
 * bar binding is a child of this one and is invalidated, checked and rebound along with it. With
 * no variables, a rebind only clears the flag and runs the title bar's bindings.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;
import tw.pelrolio.android.inspectionplan.R;

public class InspectionPlanTabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public InspectionPlanTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 the root, 1 the title bar, 2 m_tab_layout, 3 m_view_pager.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Makes the title bar a child binding.
        this.setContainedBinding(this.titleBar);
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once it has been mapped.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Included inside the root view, index 0, filling slot 1.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_tab_layout, 2);
        sViewsWithIds.put(R.id.m_view_pager, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero means this binding has work pending.
            this.dirtyFlags = 2L;
        }

        // Also invalidates the title bar so both rebind together.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Asked only when this binding has no flag set.
        return this.titleBar.hasPendingBindings();
    }

    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the child runs.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
