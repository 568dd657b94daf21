/*
 * Gives typed access to one object-standard row: a selection area with its icon, the object name,
 * a result icon and a standard area with its text. They are resolved once through the static id
 * table when the binding is built, and the root is tagged with this binding. With no variables and
 * no observed fields, executeBindings only clears the dirty flag, so the selected and result icons
 * must be set by the code that holds the binding.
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
 * Binding for item_plan_object: one object standard (generated code).
 */
public class PlanObjectItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llSelect;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final TextView tvObjName;
    @NonNull
    public final ImageView ivCheckResult;
    @NonNull
    public final LinearLayout llStandard;
    @NonNull
    public final TextView tvCheckStandard;

    /**
     * Maps the six ids to slots 1 to 6; the casts in the constructor rely on this order.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_select, 1);
        sViewsWithIds.put(R.id.iv_selected, 2);
        sViewsWithIds.put(R.id.tv_obj_name, 3);
        sViewsWithIds.put(R.id.iv_check_result, 4);
        sViewsWithIds.put(R.id.ll_standard, 5);
        sViewsWithIds.put(R.id.tv_check_standard, 6);
    }

    private long dirtyFlags = -1L;

    public PlanObjectItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 7 counts the root in slot 0 plus the six ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.llSelect = (LinearLayout) bindings[1];
        this.ivSelected = (ImageView) bindings[2];
        this.tvObjName = (TextView) bindings[3];
        this.ivCheckResult = (ImageView) bindings[4];
        this.llStandard = (LinearLayout) bindings[5];
        this.tvCheckStandard = (TextView) bindings[6];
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

    /**
     * True while the flag is nonzero, which holds from construction until the first
     * executeBindings.
     */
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
