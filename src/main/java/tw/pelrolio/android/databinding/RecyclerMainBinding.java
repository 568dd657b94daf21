/*
 * Holds typed references to a layout made of a root linear layout, an included title bar and a
 * recycler view. The static tables place the include in slot 1 and the recycler view, by id, in
 * slot 2; the constructor reads them and registers the title bar as a child binding. Pending state
 * and rebinding are passed through to the title bar, as this layout has no bound expressions of
 * its own.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class RecyclerMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long dirtyFlags = -1;

    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is declared, which reserves bit 0 and moves the whole-layout mark to bit
        // 1.
        super(bindingComponent, root, 1);
        // Three slots: the root, the title bar binding and the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        titleBar = (IncludeTitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        mboundView0 = (LinearLayout) bindings[0];
        // The root is found through its layout tag, which is then cleared.
        mboundView0.setTag(null);
        recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is bit 1, the whole-layout mark after bit 0 is reserved.
            dirtyFlags = 0x2L;
        }
        // Invalidating the child before requesting a rebind means the same pass also rebinds the
        // title bar.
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
        // The title bar's pending state is folded into this binding's answer.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After the flags are reset, only the title bar's pending bindings are run.
        executeBindingsOn(this.titleBar);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The title bar is included directly under the root and stored in slot 1.
        sIncludes.setIncludes(0, new String[] {"include_title_bar"},
                new int[] {1}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The id rv_main gives slot 2, read as recyclerView.
        sViewsWithIds.put(R.id.rv_main, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
