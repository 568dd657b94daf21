/*
 * Gives typed access to the object-standard screen of one point: a select-all text, a message
 * text, the standard list and two buttons. The views are found once through the static id table in
 * the constructor, which also tags the root with this binding and requests a first rebind. The
 * layout has no variables or observed fields, so rebinding changes no view; selection logic and
 * button handlers belong to the owner.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tw.pelrolio.android.inspectionplan.R;

/**
 * Binding for fragment_inspection_plan_object: the point's object standards with select-all and the 正常/不正常 buttons (generated code).
 */
public class PlanObjectBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSelectAll;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final Button btnPositive;
    @NonNull
    public final Button btnNegative;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Fills slots 1 to 5 of the mapped array in this order; slot 0 stays the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_select_all, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.btn_positive, 4);
        sViewsWithIds.put(R.id.btn_negative, 5);
    }

    private long dirtyFlags = -1L;

    public PlanObjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 must equal the five ids plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvSelectAll = (TextView) bindings[1];
        this.tvMessage = (TextView) bindings[2];
        this.rvList = (RecyclerView) bindings[3];
        this.btnPositive = (Button) bindings[4];
        this.btnNegative = (Button) bindings[5];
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
     * Accepts no variable id, as nothing is declared to bind.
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
