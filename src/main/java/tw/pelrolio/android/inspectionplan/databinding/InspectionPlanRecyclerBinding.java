/*
 * Holds the views of a layout with an included title bar, an included no-content view inside a
 * FrameLayout, and a RecyclerView. Both included bindings are children of this one: invalidateAll
 * invalidates both, hasPendingBindings asks the title bar and then the no-content binding, and
 * executeBindings runs them in that order after clearing its own flag.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taltarix.android.resource.databinding.IncludeNoContentBinding;
import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;
import tw.pelrolio.android.inspectionplan.R;

public class InspectionPlanRecyclerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeNoContentBinding noContent;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout frameLayout;
    private long dirtyFlags = -1L;

    public InspectionPlanRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Five slots: 0 the root, 1 the FrameLayout, 2 the title bar, 3 the no-content binding, 4
        // rv_main as recyclerView.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.noContent = (IncludeNoContentBinding) bindings[3];
        // Registers the no-content binding as a child so it is rebound with this one.
        this.setContainedBinding(this.noContent);
        this.titleBar = (IncludeTitleBarBinding) bindings[2];
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        // Like the root, the FrameLayout is not in sViewsWithIds; its tag is cleared once it has
        // been mapped.
        this.frameLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Include group 0 sits in the root view and fills slot 2.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{2}, new int[]{R.layout.include_title_bar});
        // Include group 1 sits in view 1, the FrameLayout, and fills slot 3, so the no-content
        // view is placed inside that frame.
        sIncludes.setIncludes(1, new String[]{"include_no_content"}, new int[]{3}, new int[]{R.layout.include_no_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_main, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks this binding as needing a rebind.
            this.dirtyFlags = 4L;
        }

        this.titleBar.invalidateAll();
        // Both children are invalidated so the next rebind reaches each of them.
        this.noContent.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Stops at the first child that reports pending bindings.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        } else if (this.noContent.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Cleared under the lock before the children run.
            this.dirtyFlags = 0L;
        }

        // Title bar rebinds first, then the no-content view.
        ViewDataBinding.executeBindingsOn(this.titleBar);
        ViewDataBinding.executeBindingsOn(this.noContent);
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
