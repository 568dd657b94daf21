/*
 * Binds the two text views of one report owner row, the customer name and the room name, resolved
 * once through mapBindings. Unlike the similar bindings here, the root layout is not kept in a
 * field; it is only cast to clear its tag, and then setRootTag attaches this binding to it.
 * invalidateAll then requests the first rebind, which only clears the dirty flag, since no
 * variables are bound.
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
 * Binding for item_report_user: one owner and the room (generated code).
 */
public class ReportUserItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCustName;
    @NonNull
    public final TextView tvRoomName;

    /**
     * Slots 1 and 2 belong to the name views; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cust_name, 1);
        sViewsWithIds.put(R.id.tv_room_name, 2);
    }

    /**
     * -1 marks a pending rebind from the start; executeBindings later sets it to 0.
     */
    private long dirtyFlags = -1L;

    public ReportUserItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 3 is the root plus two text views; the root is cast inline, not stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvCustName = (TextView) bindings[1];
        this.tvRoomName = (TextView) bindings[2];
        setRootTag(root);
        // Must follow setRootTag so that the rebind request is made with the root already tagged.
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
        // No variables are declared in the layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending state; the names are written through the public fields.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
