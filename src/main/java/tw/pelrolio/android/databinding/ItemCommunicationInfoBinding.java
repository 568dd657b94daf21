/*
 * Holds one contact row's six TextViews and its LinearLayout root, found once when the binding is
 * built. Slots 1 to 6 come from the id table and slot 0 is the root, exposed publicly as
 * itemLayout. Nothing is bound by expression, so the other methods only manage a single dirty
 * flag: invalidateAll sets it and schedules a rebind, and executeBindings clears it.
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
 * Binding for item_communication_info: one contact row of the communication search (generated code).
 */
public class ItemCommunicationInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvDepName;
    @NonNull
    public final TextView tvRoleName;
    @NonNull
    public final TextView tvMobileTel;
    @NonNull
    public final TextView tvEmployeeCode;
    @NonNull
    public final TextView tvEmail;

    /**
     * Each id's slot matches the index the constructor reads. For example, tv_mobile_tel is slot 4
     * and lands in tvMobileTel.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name, 1);
        sViewsWithIds.put(R.id.tv_dep_name, 2);
        sViewsWithIds.put(R.id.tv_role_name, 3);
        sViewsWithIds.put(R.id.tv_mobile_tel, 4);
        sViewsWithIds.put(R.id.tv_employee_code, 5);
        sViewsWithIds.put(R.id.tv_email, 6);
    }

    private long dirtyFlags = -1L;

    public ItemCommunicationInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six ids above at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        // Both itemLayout and getRoot() refer to this same root view. Its plain tag is cleared
        // before setRootTag stores this binding on it.
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.tvUserName = (TextView) bindings[1];
        this.tvDepName = (TextView) bindings[2];
        this.tvRoleName = (TextView) bindings[3];
        this.tvMobileTel = (TextView) bindings[4];
        this.tvEmployeeCode = (TextView) bindings[5];
        this.tvEmail = (TextView) bindings[6];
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
     * Returns true from construction, because the flag starts at -1, and after each invalidateAll.
     * Returns false once executeBindings has run.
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

    /**
     * No expressions exist, so a rebind only resets the flag to 0 and leaves the six texts as they
     * are.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
