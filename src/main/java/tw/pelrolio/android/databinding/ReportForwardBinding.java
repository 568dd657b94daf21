/*
 * Resolves the five text views of one report forward record once, so a list row can be filled
 * without repeated lookups. mapBindings fills a six-slot array: slot 0 is the root layout, and
 * slots 1 to 5 follow the ids in sViewsWithIds. The root is kept in a private field, unlike the
 * text views. The binding declares no variables, so its dirty-flag methods only track whether the
 * first rebind requested by the constructor has run.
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
 * Binding for item_report_deal_forward: one forward record of a report (generated code).
 */
public class ReportForwardBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    public final TextView tvTransmitUser;
    @NonNull
    public final TextView tvTransmitTime;
    @NonNull
    public final TextView tvTypeName;
    @NonNull
    public final TextView tvPersonLiable;
    @NonNull
    public final TextView tvTransmitReasons;

    /**
     * The slot order here must match the casts in the constructor; swapping two numbers would cast
     * the wrong view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_transmit_user, 1);
        sViewsWithIds.put(R.id.tv_transmit_time, 2);
        sViewsWithIds.put(R.id.tv_type_name, 3);
        sViewsWithIds.put(R.id.tv_person_liable, 4);
        sViewsWithIds.put(R.id.tv_transmit_reasons, 5);
    }

    /**
     * Begins as -1 so that a pending rebind is reported before the constructor finishes;
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    public ReportForwardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 is the root plus the five text views; a slot number of 6 or more would fall
        // outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        // The root layout is held only privately; callers reach the forward details through the
        // public text views.
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.tvTransmitUser = (TextView) bindings[1];
        this.tvTransmitTime = (TextView) bindings[2];
        this.tvTypeName = (TextView) bindings[3];
        this.tvPersonLiable = (TextView) bindings[4];
        this.tvTransmitReasons = (TextView) bindings[5];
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
        // No variables are declared, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending state only; the forward details are set on the text views by callers.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
