/*
 * Holds the views of a layout with an included title bar, a RelativeLayout holding an included
 * no-content view, a TabLayout and a RecyclerView. Both included bindings are children of this
 * one: invalidateAll invalidates both, hasPendingBindings asks the title bar and then the
 * no-content binding, and executeBindings runs them in that order after clearing its own flag.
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
import android.widget.RelativeLayout;

import com.taltarix.android.resource.databinding.IncludeNoContentBinding;
import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;
import tw.pelrolio.android.inspectionplan.R;

public class InspectionPlanTrackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeNoContentBinding noContent;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final RelativeLayout relativeRoot;
    @NonNull
    public final RecyclerView trackList;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public InspectionPlanTrackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Six slots: 0 the root, 1 the RelativeLayout, 2 the title bar, 3 the no-content binding,
        // 4 tab, 5 rv_track.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.noContent = (IncludeNoContentBinding) bindings[3];
        // Registers the no-content binding as a child so it is rebound with this one.
        this.setContainedBinding(this.noContent);
        this.titleBar = (IncludeTitleBarBinding) bindings[2];
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeRoot = (RelativeLayout) bindings[1];
        // Like the root, the RelativeLayout is not in sViewsWithIds; its tag is cleared once it
        // has been mapped.
        this.relativeRoot.setTag(null);
        this.trackList = (RecyclerView) bindings[5];
        // Field names differ from ids: tab becomes tabLayout and rv_track becomes trackList.
        this.tabLayout = (TabLayout) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Group 1 sits in view 1, the RelativeLayout, so the no-content view is placed inside it
        // and fills slot 3.
        sIncludes.setIncludes(1, new String[]{"include_no_content"}, new int[]{3}, new int[]{R.layout.include_no_content});
        // Group 0 sits in the root view and fills slot 2.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{2}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.rv_track, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero means a rebind is pending.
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

        // Returns at the first child with pending bindings.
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
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
