/*
 * Gives typed access to the five texts of one past scan row (plan name, begin time, scan time,
 * user name and remark), resolved once through the static id table. No variable or observed field
 * is declared, so a rebind sets nothing and only resets the dirty flag; the texts are filled by
 * the code holding the binding.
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
 * Binding for item_plan_visitor: one past scan of the point (generated code).
 */
public class PlanVisitorItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPlanName;
    @NonNull
    public final TextView tvBeginTime;
    @NonNull
    public final TextView tvScanTime;
    @NonNull
    public final TextView tvScanUserName;
    @NonNull
    public final TextView tvRemark;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_plan_name, 1);
        sViewsWithIds.put(R.id.tv_begin_time, 2);
        sViewsWithIds.put(R.id.tv_scan_time, 3);
        sViewsWithIds.put(R.id.tv_scan_user_name, 4);
        sViewsWithIds.put(R.id.tv_remark, 5);
    }

    private long dirtyFlags = -1L;

    public PlanVisitorItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observed local fields, so onFieldChange never has a field to react to.
        super(bindingComponent, root, 0);
        // Size 6 is the root plus five ids; the root is the only slot with no id in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvPlanName = (TextView) bindings[1];
        this.tvBeginTime = (TextView) bindings[2];
        this.tvScanTime = (TextView) bindings[3];
        this.tvScanUserName = (TextView) bindings[4];
        this.tvRemark = (TextView) bindings[5];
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Called on rebind; clearing the flag under the lock is its only effect.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
