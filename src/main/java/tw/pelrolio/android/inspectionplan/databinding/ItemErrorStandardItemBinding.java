/*
 * Gives typed access to the row, selection icon and standard text of one abnormal standard in a
 * pick list, found once through the static id table when the binding is built. The binding holds
 * no data of its own: it declares no variables, observes nothing, and its rebind only clears the
 * dirty flag, so the selected state and text come entirely from the owning code.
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
 * Binding for item_error_standard_item: one abnormal standard to pick (generated code).
 */
public class ItemErrorStandardItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final TextView tvCheckStandard;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item, 1);
        sViewsWithIds.put(R.id.iv_select, 2);
        sViewsWithIds.put(R.id.tv_check_standard, 3);
    }

    private long dirtyFlags = -1L;

    public ItemErrorStandardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root in slot 0 and the three ids in slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.llItem = (LinearLayout) bindings[1];
        this.ivSelect = (ImageView) bindings[2];
        this.tvCheckStandard = (TextView) bindings[3];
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
     * Reads the dirty flag under the same lock that invalidateAll and executeBindings use to write
     * it, so the answer reflects the latest write.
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
