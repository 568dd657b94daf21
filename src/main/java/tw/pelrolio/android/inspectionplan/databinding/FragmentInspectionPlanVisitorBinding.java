/*
 * Exposes the refresh layout, the list and an included empty-content panel of the scan-history
 * screen as typed fields. Unlike the other bindings, it owns a child binding for the
 * include_no_content layout. Its constructor registers that child with setContainedBinding.
 * invalidateAll, hasPendingBindings and executeBindings each pass through to the child, so the
 * panel is refreshed together with this binding.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.taltarix.android.resource.databinding.IncludeNoContentBinding;
import tw.pelrolio.android.inspectionplan.R;

/**
 * Binding for fragment_inspection_plan_visitor: the refreshable list of past scans and the empty
 * panel (generated code).
 */
public class FragmentInspectionPlanVisitorBinding extends ViewDataBinding {
    @Nullable
    public final IncludeNoContentBinding noDataLayout;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity 4 matches the slot count passed to mapBindings: root, included panel,
        // refresh layout and list.
        sIncludes = new IncludedLayouts(4);
        // Declares that inside slot 0, the root, the include_no_content layout is bound as a child
        // binding at slot 1.
        sIncludes.setIncludes(0, new String[]{"include_no_content"}, new int[]{1}, new int[]{R.layout.include_no_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private long dirtyFlags = -1L;

    public FragmentInspectionPlanVisitorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Passing sIncludes makes mapBindings inflate a binding object for slot 1 instead of
        // returning a plain view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.noDataLayout = (IncludeNoContentBinding) bindings[1];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.noDataLayout);
        this.refreshLayout = (MaterialRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Besides marking this binding dirty, invalidateAll invalidates the child so that both
            // rebind.
            dirtyFlags = 0x2L;
        }
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the included panel has unapplied changes.
        return noDataLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, so the empty panel updates together
        // with the list.
        executeBindingsOn(noDataLayout);
    }
}
