/*
 * Gives typed access to the thirteen views of a point still to be inspected: the row, a type icon,
 * seven state texts and four action buttons. They are resolved once in the constructor through the
 * static id table, which maps each id to its slot in the array from mapBindings. The layout
 * declares no variables and nothing is observed, so executeBindings sets no view and only clears
 * the dirty flag; texts, visibility and button click handlers are all set by the owning code.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.inspectionplan.R;

/**
 * Binding for item_inspection_plan_uncomplete_point: one point still to do, with its state and action buttons (generated code).
 */
public class ItemInspectionPlanUncompletePointBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llPoint;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final TextView tvPointName;
    @NonNull
    public final TextView tvScan;
    @NonNull
    public final TextView tvFile;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvUnqualified;
    @NonNull
    public final TextView tvIncident;
    @NonNull
    public final TextView tvCheckState;
    @NonNull
    public final Button btUpdate;
    @NonNull
    public final Button btFile;
    @NonNull
    public final Button btRegister;
    @NonNull
    public final Button btCheck;

    /**
     * Slot 0 belongs to the root, so these thirteen ids take slots 1 to 13, the same indices cast
     * in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_point, 1);
        sViewsWithIds.put(R.id.iv_type, 2);
        sViewsWithIds.put(R.id.tv_point_name, 3);
        sViewsWithIds.put(R.id.tv_scan, 4);
        sViewsWithIds.put(R.id.tv_file, 5);
        sViewsWithIds.put(R.id.tv_register, 6);
        sViewsWithIds.put(R.id.tv_unqualified, 7);
        sViewsWithIds.put(R.id.tv_incident, 8);
        sViewsWithIds.put(R.id.tv_check_state, 9);
        sViewsWithIds.put(R.id.bt_update, 10);
        sViewsWithIds.put(R.id.bt_file, 11);
        sViewsWithIds.put(R.id.bt_register, 12);
        sViewsWithIds.put(R.id.bt_check, 13);
    }

    private long dirtyFlags = -1L;

    public ItemInspectionPlanUncompletePointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 14 is thirteen ids plus the root; adding a view to the table without raising it
        // leaves the new slot outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.llPoint = (LinearLayout) bindings[1];
        this.ivType = (ImageView) bindings[2];
        this.tvPointName = (TextView) bindings[3];
        this.tvScan = (TextView) bindings[4];
        this.tvFile = (TextView) bindings[5];
        this.tvRegister = (TextView) bindings[6];
        this.tvUnqualified = (TextView) bindings[7];
        this.tvIncident = (TextView) bindings[8];
        this.tvCheckState = (TextView) bindings[9];
        this.btUpdate = (Button) bindings[10];
        this.btFile = (Button) bindings[11];
        this.btRegister = (Button) bindings[12];
        this.btCheck = (Button) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty flag to 1 under the lock, then requests a rebind outside it; the lock covers
     * only the flag.
     */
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on rebind and only resets the flag, so hasPendingBindings returns false afterwards
     * until invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
