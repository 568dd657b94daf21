/*
 * Caches the root layout and the two text views of one OA work row, so a list holder can set the
 * plan name and date directly. The views are resolved once in the constructor through mapBindings,
 * using the slot numbers in sViewsWithIds. The dirty flag follows the usual cycle of set on
 * invalidateAll and cleared on executeBindings, but no data is ever bound through it.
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
 * Binding for item_oa_work: one OA work item (generated code).
 */
public class OaWorkItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView planNameText;
    @NonNull
    public final TextView planDateText;

    /**
     * Slot numbers for the named views; the root takes slot 0, so the count of 3 passed to
     * mapBindings covers slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_plan_name, 1);
        sViewsWithIds.put(R.id.tv_plan_date, 2);
    }

    /**
     * The initial -1 keeps hasPendingBindings true until the first executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public OaWorkItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        // The root's tag is emptied here and later replaced with this binding by setRootTag.
        this.itemLayout.setTag(null);
        this.planNameText = (TextView) bindings[1];
        this.planDateText = (TextView) bindings[2];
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
        // No layout variables exist, so any variableId is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; callers write the plan name and date into the exposed views
        // themselves.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
