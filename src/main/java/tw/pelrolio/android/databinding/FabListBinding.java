/*
 * Data-binding class for a list screen: a FrameLayout root around a RelativeLayout that holds the
 * included no-content layout, a MaterialRefreshLayout, a RecyclerView and a floating add button.
 * The constructor maps all six views once and registers the included binding as a child.
 * invalidateAll, hasPendingBindings and executeBindings therefore each also act on noContent. The
 * layout has no variables of its own, so setVariable and onFieldChange refuse everything.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;
import com.taltarix.android.resource.databinding.IncludeNoContentBinding;

import tw.pelrolio.android.R;

public class FabListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FloatingActionButton fabAdd;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final RelativeLayout rootRelative;
    @NonNull
    public final MaterialRefreshLayout refresh;
    @Nullable
    public final IncludeNoContentBinding noContent;
    @NonNull
    public final RecyclerView rvMain;
    private long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Puts the include_no_content layout inside the view at index 1, the RelativeLayout, and
        // files its binding at index 2.
        sIncludes.setIncludes(1, new String[]{"include_no_content"}, new int[]{2}, new int[]{R.layout.include_no_content});
        sViewsWithIds = new SparseIntArray();
        // The views with these ids land at indexes 3 to 5; index 0 is the root frame.
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.rv_main, 4);
        sViewsWithIds.put(R.id.fab_add, 5);
    }

    public FabListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The 6 is the number of tracked views: two layouts, the include, and the three views
        // listed by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fabAdd = (FloatingActionButton) bindings[5];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootRelative = (RelativeLayout) bindings[1];
        this.rootRelative.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[3];
        this.noContent = (IncludeNoContentBinding) bindings[2];
        // Registers the included binding as a child of this one, so it is rebound as part of this
        // binding's passes.
        setContainedBinding(this.noContent);
        this.rvMain = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the only local dirty bit, then invalidates the child before scheduling a single
            // rebind.
            this.dirtyFlags = 2L;
        }
        this.noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a change inside noContent alone
        // still reports true.
        if (this.noContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // This binding has nothing of its own to apply, so the pass only runs the child's pending
        // bindings.
        executeBindingsOn(this.noContent);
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
