/*
 * Gives typed access to the views of one plan row: the container, name, time, three step labels
 * and two count labels. The constructor maps the tagged views into a nine-slot array, casts each
 * to its declared widget type and requests an initial rebind. There are no variables or observed
 * fields, so rebinding only clears the dirty flag, and the row's contents are set by callers
 * through these fields.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.inspectionplan.R;

/**
 * Binding for item_inspection_plan: one plan with its steps and counts (generated code).
 */
public class InspectionPlanItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final TextView tvPlanName;
    @NonNull
    public final TextView tvPlanTime;
    @NonNull
    public final TextView tvStepOne;
    @NonNull
    public final TextView tvStepTwo;
    @NonNull
    public final TextView tvStepThree;
    @NonNull
    public final TextView tvMustCheckCount;
    @NonNull
    public final TextView tvOtherCheckCount;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item, 1);
        sViewsWithIds.put(R.id.tv_plan_name, 2);
        sViewsWithIds.put(R.id.tv_plan_time, 3);
        sViewsWithIds.put(R.id.tv_step_one, 4);
        sViewsWithIds.put(R.id.tv_step_two, 5);
        sViewsWithIds.put(R.id.tv_step_three, 6);
        sViewsWithIds.put(R.id.tv_must_check_count, 7);
        // Slots 1 to 8 must agree with the bindings indexes cast in the constructor; changing a
        // view's widget type in the layout requires the matching cast to change too.
        sViewsWithIds.put(R.id.tv_other_check_count, 8);
    }

    private long dirtyFlags = -1L;

    public InspectionPlanItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root plus the eight registered views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.llItem = (LinearLayout) bindings[1];
        this.tvPlanName = (TextView) bindings[2];
        this.tvPlanTime = (TextView) bindings[3];
        this.tvStepOne = (TextView) bindings[4];
        this.tvStepTwo = (TextView) bindings[5];
        this.tvStepThree = (TextView) bindings[6];
        this.tvMustCheckCount = (TextView) bindings[7];
        this.tvOtherCheckCount = (TextView) bindings[8];
        setRootTag(root);
        // Marks everything dirty and schedules a rebind.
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
            // True from construction or invalidateAll until executeBindings resets the flag.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, executing only resets the flag to 0.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
