/*
 * Resolves once the five views of a route point row, three plain views and two text views, and
 * exposes them as final fields for the code holding the binding to fill. Construction maps the
 * tree through the static id table and schedules a rebind. The layout has no variables and nothing
 * is observed, so executeBindings writes no view and only resets the dirty state.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import tw.pelrolio.android.inspectionplan.R;

/**
 * Binding for item_inspection_track: one point of the route (generated code).
 */
public class InspectionTrackItemBinding extends ViewDataBinding {
    @NonNull
    public final View viewTrackBg;
    @NonNull
    public final View viewDot;
    @NonNull
    public final TextView tvPointName;
    @NonNull
    public final TextView tvScanTime;
    @NonNull
    public final View viewLine;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_track_bg, 1);
        sViewsWithIds.put(R.id.view_dot, 2);
        sViewsWithIds.put(R.id.tv_point_name, 3);
        sViewsWithIds.put(R.id.tv_scan_time, 4);
        sViewsWithIds.put(R.id.view_line, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1, and any
     * nonzero value makes hasPendingBindings report true until executeBindings zeroes it.
     */
    private long dirtyFlags = -1L;

    public InspectionTrackItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.viewTrackBg = (View) bindings[1];
        this.viewDot = (View) bindings[2];
        this.tvPointName = (TextView) bindings[3];
        this.tvScanTime = (TextView) bindings[4];
        this.viewLine = (View) bindings[5];
        setRootTag(root);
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

    /**
     * Returns false for every id, telling the caller the layout declares no variable to accept.
     */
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
    }
}
