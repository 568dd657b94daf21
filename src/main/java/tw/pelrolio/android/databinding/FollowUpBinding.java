/*
 * Holds the views of a follow-up form: a content input, two text views, a button, and a nested
 * binding for the included title bar. The constructor finds each view once by index and registers
 * the title bar as a contained binding. invalidateAll marks this binding and the title bar dirty
 * and schedules a rebind. executeBindings clears the flags and runs the title bar's bindings, and
 * hasPendingBindings checks both in turn.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class FollowUpBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final Button btnFollowUp;
    @NonNull
    public final EditText etFollowUpContent;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvFollowUpType;
    @NonNull
    public final TextView tvUncompleteReason;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 6 slots match the bindings array. The root at index 0 contains the
        // include_title_bar, whose binding is stored at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {1}, new int[] {R.layout.include_title_bar});
        // The remaining views take indices 2 to 5 and are read back by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_follow_up_content, 2);
        sViewsWithIds.put(R.id.tv_follow_up_type, 3);
        sViewsWithIds.put(R.id.tv_uncomplete_reason, 4);
        sViewsWithIds.put(R.id.btn_follow_up, 5);
    }
    // views end
    
    private long dirtyFlags = -1L;
    
    public FollowUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one local field slot.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnFollowUp = (Button) bindings[5];
        this.etFollowUpContent = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Here the root layout is public, and its mapping tag is cleared.
        this.rootLayout.setTag(null);
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Links the include so it rebinds as part of this binding's passes.
        setContainedBinding(titleBar);
        this.tvFollowUpType = (TextView) bindings[3];
        this.tvUncompleteReason = (TextView) bindings[4];
        setRootTag(root);
        // This must follow the assignment of titleBar, which invalidateAll dereferences.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x2 is bit 1, the bit after the single field slot, and marks a full rebind.
                    dirtyFlags = 0x2L;
        }
        // Marks the title bar too, so a full rebind refreshes it.
        titleBar.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so an invalidate during the pass waits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass.
        executeBindingsOn(titleBar);
        // batch finished
    }
 

    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change is reported as handled.
        return false;
    }
}
