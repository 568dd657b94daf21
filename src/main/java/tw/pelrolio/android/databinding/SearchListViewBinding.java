/*
 * Holds typed references to a layout with a text field, a clear icon and a list view under a root
 * linear layout. All three child views are found by id, so the include table is null and there is
 * nothing to forward; the constructor fills four slots and requests a first rebind. The binding
 * methods only set and clear a dirty flag, because the layout declares no variables or
 * expressions.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import tw.pelrolio.android.R;

public class SearchListViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etText;
    @NonNull
    public final ImageView ivClean;
    @NonNull
    public final ListView listView;
    @NonNull
    private final LinearLayout mboundView0;
    private long dirtyFlags = -1;

    public SearchListViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are tracked, so the whole-layout mark is bit 0.
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1–3 hold the text field, icon and list view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        etText = (EditText) bindings[1];
        ivClean = (ImageView) bindings[2];
        listView = (ListView) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        // Only the root is found by its layout tag, so only its tag is cleared.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 alone marks the whole layout dirty.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no child binding, so the own flag decides the result.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because nothing is bound to the views.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    static {
        sViewsWithIds = new SparseIntArray();
        // et_text, iv_clean and lv_list map to slots 1, 2 and 3 in that order.
        sViewsWithIds.put(R.id.et_text, 1);
        sViewsWithIds.put(R.id.iv_clean, 2);
        sViewsWithIds.put(R.id.lv_list, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, as the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change triggers a rebind.
        return false;
    }
}
