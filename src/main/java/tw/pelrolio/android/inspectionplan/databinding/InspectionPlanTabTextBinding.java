/*
 * Holds the views of a layout with an included title bar, a TabLayout, two check point text fields
 * and a ViewPager. The title bar binding is a child: invalidateAll, hasPendingBindings and
 * executeBindings pass through to it. With no variables, a rebind only clears the flag and runs
 * the title bar's bindings.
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
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;
import tw.pelrolio.android.inspectionplan.R;

public class InspectionPlanTabTextBinding extends ViewDataBinding {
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
    @NonNull
    public final TextView tvMustCheckPoint;
    @NonNull
    public final TextView tvOtherCheckPoint;
    private long dirtyFlags = -1L;

    public InspectionPlanTabTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots: 0 the root, 1 the title bar, 2 the tab layout, 3 and 4 the two text fields, 5
        // the view pager.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        this.setContainedBinding(this.titleBar);
        this.tabLayout = (TabLayout) bindings[2];
        // The view pager is slot 5, not 3, because the two text ids come between it and the tab
        // layout in sViewsWithIds.
        this.viewPager = (ViewPager) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once it has been mapped.
        this.rootLayout.setTag(null);
        this.tvMustCheckPoint = (TextView) bindings[3];
        this.tvOtherCheckPoint = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Included in the root view, index 0, and stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_tab_layout, 2);
        sViewsWithIds.put(R.id.tv_must_check_point, 3);
        sViewsWithIds.put(R.id.tv_other_check_point, 4);
        sViewsWithIds.put(R.id.m_view_pager, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero means a rebind is pending.
            this.dirtyFlags = 2L;
        }

        this.titleBar.invalidateAll();
        // Schedules one rebind after invalidating the title bar.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Consulted only if this binding has no flag set.
        return this.titleBar.hasPendingBindings();
    }

    protected void executeBindings() {
        synchronized (this) {
            // Read and cleared in one locked step so hasPendingBindings reports false afterwards.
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
