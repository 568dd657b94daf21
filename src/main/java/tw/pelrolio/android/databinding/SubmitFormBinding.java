/*
 * Holds the views of a single-field submit form: a content input, a submit button, and a nested
 * binding for the included title bar inside a RelativeLayout root. The constructor finds the views
 * once through mapBindings and registers the title bar as a contained binding. invalidateAll marks
 * this binding and the title bar dirty. executeBindings clears the flags and runs the title bar's
 * bindings, and hasPendingBindings reports either one still pending.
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
import android.widget.RelativeLayout;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class SubmitFormBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etContent;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    private final RelativeLayout rootLayout;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 4 slots match the array size. The root at index 0 contains the include_title_bar,
        // whose binding is stored at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {1}, new int[] {R.layout.include_title_bar});
        // et_content maps to 2 and btn_submit to 3, the indices read back in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }
    // views end
    
    private long dirtyFlags = -1L;
    
    public SubmitFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot is reserved.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[3];
        this.etContent = (EditText) bindings[2];
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Links the include so its rebinds run inside this binding's passes.
        setContainedBinding(titleBar);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must follow the assignment of titleBar, since invalidateAll dereferences it.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Bit 1, past the single field slot, marks a full rebind: 1 << 1 = 0x2.
                    dirtyFlags = 0x2L;
        }
        // The title bar is marked too, so a full rebind also refreshes it.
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
        // Checked only once this binding's own flags are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so a concurrent invalidate is left for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the include's pending bindings within this pass.
        executeBindingsOn(titleBar);
        // batch finished
    }
 

    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change is reported as handled.
        return false;
    }
}
