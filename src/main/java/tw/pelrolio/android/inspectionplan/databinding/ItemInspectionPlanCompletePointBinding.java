/*
 * Gives typed access to the seven views of a completed point row: the row, a must-check icon and
 * five texts for name, scan time and counts. The constructor resolves them once through the static
 * id table, tags the root with this binding and calls invalidateAll, which requests a rebind.
 * Because no variable is declared and no field observed, executeBindings sets no view value;
 * whoever holds the binding fills the texts.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.inspectionplan.R;

/**
 * Binding for item_inspection_plan_complete_point: one completed point with its counts (generated code).
 */
public class ItemInspectionPlanCompletePointBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final ImageView ivMustCheck;
    @NonNull
    public final TextView tvPointName;
    @NonNull
    public final TextView tvScanTime;
    @NonNull
    public final TextView tvBelowGradeSum;
    @NonNull
    public final TextView tvStandardSource;
    @NonNull
    public final TextView tvIncidentSum;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item, 1);
        sViewsWithIds.put(R.id.iv_must_check, 2);
        sViewsWithIds.put(R.id.tv_point_name, 3);
        sViewsWithIds.put(R.id.tv_scan_time, 4);
        sViewsWithIds.put(R.id.tv_below_grade_sum, 5);
        sViewsWithIds.put(R.id.tv_standard_source, 6);
        sViewsWithIds.put(R.id.tv_incident_sum, 7);
    }

    private long dirtyFlags = -1L;

    public ItemInspectionPlanCompletePointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0);
        // Size 8 is the root plus seven ids; each index in the table must stay below it for the
        // casts to hold.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.llItem = (LinearLayout) bindings[1];
        this.ivMustCheck = (ImageView) bindings[2];
        this.tvPointName = (TextView) bindings[3];
        this.tvScanTime = (TextView) bindings[4];
        this.tvBelowGradeSum = (TextView) bindings[5];
        this.tvStandardSource = (TextView) bindings[6];
        this.tvIncidentSum = (TextView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until the
        // first executeBindings runs.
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
