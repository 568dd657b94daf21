/*
 * Holds references to a counter row: a text field between subtract and add icons inside a
 * RelativeLayout root. The constructor finds the views once through the id-to-index table. With no
 * includes and no observable fields, the dirty bitmask uses a single bit. invalidateAll sets that
 * bit and executeBindings only clears it.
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
import android.widget.RelativeLayout;

import tw.pelrolio.android.R;

public class CounterInputBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivSub;
    @NonNull
    private final RelativeLayout rootLayout;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // iv_sub maps to 1, et_input to 2 and iv_add to 3. The root takes index 0, so the
        // constructor asks for an array of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sub, 1);
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.iv_add, 3);
    }
    // views end
    
    private long dirtyFlags = -1L;
    
    public CounterInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field slots, so no observable field changes are tracked.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etInput = (EditText) bindings[2];
        this.ivAdd = (ImageView) bindings[3];
        this.ivSub = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the mapping tag on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass once all view fields are set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // With no field slots, bit 0 (value 1) is the full-rebind bit.
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means any dirty bit is still set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a concurrent invalidate is left for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field slots were reserved, so no change is handled.
        return false;
    }
 

    
}
