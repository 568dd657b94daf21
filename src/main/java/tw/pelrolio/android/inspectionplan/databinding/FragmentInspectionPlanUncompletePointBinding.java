/*
 * Exposes the views of the unfinished-points screen, namely the search field, clear and scan icons
 * and the list, as typed fields, so callers can reach them without looking up views. The
 * constructor maps the tagged views into a five-slot array, with the root at slot 0, then assigns
 * the fields and schedules a rebind. The binding has no variables or observed fields, so a rebind
 * only clears the dirty flag.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import tw.pelrolio.android.inspectionplan.R;

/**
 * Binding for fragment_inspection_plan_uncomplete_point: the points still to do, with the search field and scan button (generated code).
 */
public class FragmentInspectionPlanUncompletePointBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final ImageView clearView;
    @NonNull
    public final ImageView scanView;
    @NonNull
    public final RecyclerView recyclerView;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_edit, 1);
        sViewsWithIds.put(R.id.clear_view, 2);
        sViewsWithIds.put(R.id.scan_view, 3);
        // Slot numbers here must match the casts in the constructor; a mismatch would cast the
        // wrong view and throw ClassCastException.
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    private long dirtyFlags = -1L;

    public FragmentInspectionPlanUncompletePointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the root plus the four registered views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.searchEdit = (EditText) bindings[1];
        this.clearView = (ImageView) bindings[2];
        this.scanView = (ImageView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to set, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings report false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
