/*
 * View binding for a layout whose LinearLayout root holds an EditText, an ImageView, a ListView
 * and two TextViews, all exposed as fields except the root. No variables or observed fields are
 * declared, so a binding pass only resets the dirty flags. invalidateAll marks work pending and
 * requests a rebind.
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
import android.widget.TextView;

import tw.pelrolio.android.R;

public class SearchListBinding3 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etText;
    @NonNull
    public final ImageView ivClean;
    @NonNull
    public final ListView lvList;
    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvConfirm;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_text, 1);
        sViewsWithIds.put(R.id.iv_clean, 2);
        sViewsWithIds.put(R.id.lv_list, 3);
        sViewsWithIds.put(R.id.tv_all, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }

    public SearchListBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, the root and five mapped views; each cast below must match the index given in
        // the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etText = (EditText) bindings[1];
        this.ivClean = (ImageView) bindings[2];
        this.lvList = (ListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has found it, and setRootTag below then attaches
        // this binding to the root.
        this.rootLayout.setTag(null);
        this.tvAll = (TextView) bindings[4];
        this.tvConfirm = (TextView) bindings[5];
        setRootTag(root);
        // Called from the constructor so a binding pass is requested as soon as the views are
        // mapped.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings() report pending work.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, because the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and reset under the lock invalidateAll uses, so a concurrent mark lands either
            // before or after this reset.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
