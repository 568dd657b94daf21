/*
 * Binds one repair-record row to its six TextViews and root LinearLayout by index, with the same
 * dirty-flag cycle: set to 0x1 on invalidate, cleared to 0 by a rebind that writes no view values.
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
 * Binding for item_equipment_repair: one repair record of the equipment search (generated code).
 */
public class EquipmentRepairBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView tvIncidentNum;
    @NonNull
    public final TextView tvIncidentContent;
    @NonNull
    public final TextView tvReserveDate;
    @NonNull
    public final TextView tvFinishDate;
    @NonNull
    public final TextView tvFinishUser;
    @NonNull
    public final TextView tvDealSituation;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_incident_num takes slot 1 up to tv_deal_situation at 6; with the root at 0 that makes
        // the 7 slots passed to mapBindings, so a new indexed view must raise that count.
        sViewsWithIds.put(R.id.tv_incident_num, 1);
        sViewsWithIds.put(R.id.tv_incident_content, 2);
        sViewsWithIds.put(R.id.tv_reserve_date, 3);
        sViewsWithIds.put(R.id.tv_finish_date, 4);
        sViewsWithIds.put(R.id.tv_finish_user, 5);
        sViewsWithIds.put(R.id.tv_deal_situation, 6);
    }

    /**
     * All bits set until the constructor's invalidateAll lowers it to 0x1.
     */
    private long dirtyFlags = -1L;

    public EquipmentRepairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields are observed, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.tvIncidentNum = (TextView) bindings[1];
        this.tvIncidentContent = (TextView) bindings[2];
        this.tvReserveDate = (TextView) bindings[3];
        this.tvFinishDate = (TextView) bindings[4];
        this.tvFinishUser = (TextView) bindings[5];
        this.tvDealSituation = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings to a later pass instead of running it now.
        requestRebind();
    }

    /**
     * Reading the long under the lock matters because Java does not guarantee atomic reads of a
     * plain long field.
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
