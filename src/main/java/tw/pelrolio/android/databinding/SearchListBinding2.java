/*
 * Holds typed references to a layout made of an included title bar, a search text field and a
 * recycler view under a root linear layout. The static tables put the include in slot 1 and the
 * two id views in slots 2 and 3; the constructor reads them and registers the title bar as a
 * child. With no bound expressions of its own, the binding only tracks pending state and forwards
 * invalidation and rebinding to the title bar.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class SearchListBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText edSearch;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;

    public SearchListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is tracked, so bit 0 is reserved and the whole-layout mark becomes 0x2.
        super(bindingComponent, root, 1);
        // Four slots: root, title bar binding, search field and recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        edSearch = (EditText) bindings[2];
        titleBar = (IncludeTitleBarBinding) bindings[1];
        // The child must be registered so its rebind requests are routed through this binding.
        setContainedBinding(this.titleBar);
        mboundView0 = (LinearLayout) bindings[0];
        // The root is found by its layout tag, which is cleared once read.
        mboundView0.setTag(null);
        recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks the whole layout dirty, after bit 0 is reserved for the one local field.
            dirtyFlags = 0x2L;
        }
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
        // Pending work in the title bar is reported as pending here.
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
        // Only the child has bindings to run once the flags are reset.
        executeBindingsOn(this.titleBar);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The title bar is included directly under the root (slot 0) and its binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, new String[] {"include_title_bar"},
                new int[] {1}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // ed_search gives slot 2 for edSearch, and rl_view gives slot 3 for recyclerView.
        sViewsWithIds.put(R.id.ed_search, 2);
        sViewsWithIds.put(R.id.rl_view, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
