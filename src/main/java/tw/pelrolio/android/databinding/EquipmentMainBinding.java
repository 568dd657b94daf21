/*
 * Binds one maintenance-record row to its seven TextViews and root LinearLayout; the constructor
 * maps eight slots by index and schedules a single rebind, which only clears the dirty flag
 * because no variables or observables exist.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for item_equipment_main: one maintenance record of the equipment search (generated code).
 */
public class EquipmentMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView tvPollingDate;
    @NonNull
    public final TextView tvBeginTime;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvDoTime;
    @NonNull
    public final TextView tvHandleName;
    @NonNull
    public final TextView tvPollingResult;
    @NonNull
    public final TextView tvStatue;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot, tv_polling_date to 1 through tv_statue to 7, and the root
        // takes 0, which is why mapBindings is asked for 8 slots.
        sViewsWithIds.put(R.id.tv_polling_date, 1);
        sViewsWithIds.put(R.id.tv_begin_time, 2);
        sViewsWithIds.put(R.id.tv_end_time, 3);
        sViewsWithIds.put(R.id.tv_do_time, 4);
        sViewsWithIds.put(R.id.tv_handle_name, 5);
        sViewsWithIds.put(R.id.tv_polling_result, 6);
        sViewsWithIds.put(R.id.tv_statue, 7);
    }

    private long dirtyFlags = -1L;

    public EquipmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A slot whose id is not found in the inflated layout stays null, so the matching field
        // below is null too.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag after mapping removes the layout marker mapBindings has just
        // read.
        this.itemLayout.setTag(null);
        this.tvPollingDate = (TextView) bindings[1];
        this.tvBeginTime = (TextView) bindings[2];
        this.tvEndTime = (TextView) bindings[3];
        this.tvDoTime = (TextView) bindings[4];
        this.tvHandleName = (TextView) bindings[5];
        this.tvPollingResult = (TextView) bindings[6];
        this.tvStatue = (TextView) bindings[7];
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
     * Returns false for every id; any text must be set directly on the fields, since
     * executeBindings writes none.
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
        // Clearing the flag under the lock is all a rebind does.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
