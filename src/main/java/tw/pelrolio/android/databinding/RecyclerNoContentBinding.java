/*
 * Keeps typed references for a layout whose root holds a title bar include and a content
 * container. The container holds a recycler view and a second include. The constructor maps five
 * slots and registers both include bindings as contained. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own flag and then pass through to the title bar and
 * the second include, in that order.
 */
package tw.pelrolio.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tw.pelrolio.android.R;

public class RecyclerNoContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the content container. The no-content include sits inside
        // slot 1's view and gets slot 3, the title bar sits in the root and gets slot 2, and the
        // recycler is found by id at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"include_no_content"}, new int[] {3}, new int[] {R.layout.include_no_content});
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {2}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_main, 4);
    }
    // views
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final com.taltarix.android.resource.databinding.IncludeNoContentBinding noContentInclude;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final com.taltarix.android.resource.databinding.IncludeTitleBarBinding titleBarInclude;

    public RecyclerNoContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields, so invalidateAll sets bit 2, which gives 0x4.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.noContentInclude = (com.taltarix.android.resource.databinding.IncludeNoContentBinding) bindings[3];
        this.setContainedBinding(this.noContentInclude);
        this.titleBarInclude = (com.taltarix.android.resource.databinding.IncludeTitleBarBinding) bindings[2];
        this.setContainedBinding(this.titleBarInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The container is absent from the id table and reaches slot 1 through the tag that
        // mapBindings reads; that tag is cleared here once mapping is done.
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated; because they are contained, their rebind requests return
        // to this binding.
        titleBarInclude.invalidateAll();
        noContentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar is asked first, then the second include; the first one with pending work
        // answers true.
        if (titleBarInclude.hasPendingBindings()) {
            return true;
        }
        if (noContentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both includes rebind in this order within one pass, after this binding's own flag has
        // been cleared.
        executeBindingsOn(titleBarInclude);
        executeBindingsOn(noContentInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
