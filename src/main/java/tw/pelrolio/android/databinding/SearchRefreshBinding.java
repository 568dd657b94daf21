/*
 * Gives typed access to a search layout with two included layouts (a title bar and an
 * empty-content view), a search field with a clear icon, a refreshable recycler view and a button.
 * The static block places both includes and six id views into ten slots; the constructor casts
 * them and registers both included bindings as children. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's flags and then on both children, title bar first. No
 * variables are declared, so a rebind sets nothing on this layout's own views.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;
import com.taltarix.android.resource.databinding.IncludeNoContentBinding;
import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class SearchRefreshBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnOpenDoor;
    @NonNull
    public final EditText etSearch;
    @Nullable
    public final IncludeNoContentBinding noContent;
    @NonNull
    public final ImageView ivClean;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    /**
     * Starts with every bit set and becomes 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public SearchRefreshBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields are tracked, one per include, so bits 0 and 1 are reserved.
        super(bindingComponent, root, 2);
        // Ten slots: 0 and 1 are tagged layouts, 2 and 3 the includes, and 4–9 the views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        btnOpenDoor = (Button) bindings[9];
        etSearch = (EditText) bindings[5];
        noContent = (IncludeNoContentBinding) bindings[3];
        // Registering the empty-content binding as a child routes its rebind requests through this
        // binding.
        setContainedBinding(this.noContent);
        ivClean = (ImageView) bindings[6];
        mboundView0 = (LinearLayout) bindings[0];
        // The root and the relative layout in slot 1 are found by layout tag, and both tags are
        // cleared after lookup.
        mboundView0.setTag(null);
        mboundView1 = (RelativeLayout) bindings[1];
        mboundView1.setTag(null);
        refreshLayout = (MaterialRefreshLayout) bindings[7];
        rlSearch = (RelativeLayout) bindings[4];
        recyclerView = (RecyclerView) bindings[8];
        titleBar = (IncludeTitleBarBinding) bindings[2];
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is bit 2, the whole-layout mark above the two bits reserved for local fields.
            dirtyFlags = 0x4L;
        }
        // Both children are invalidated before the one rebind request, so a single pass covers all
        // three bindings.
        titleBar.invalidateAll();
        noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock first; the children are checked afterwards,
            // outside it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        // A pending empty-content binding also makes this binding report pending.
        if (noContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so an invalidation raised during the pass
            // is kept for the next one.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.titleBar);
        // The empty-content binding runs after the title bar, in the same order used by
        // invalidateAll and hasPendingBindings.
        executeBindingsOn(this.noContent);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The empty-content layout is included inside slot 1 (the relative layout) and its binding
        // is stored in slot 3.
        sIncludes.setIncludes(1, new String[] {"include_no_content"},
                new int[] {3}, new int[] {R.layout.include_no_content});
        // The title bar is included directly in the root (slot 0) and its binding is stored in
        // slot 2.
        sIncludes.setIncludes(0, new String[] {"include_title_bar"},
                new int[] {2}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 4–9 follow this table; for example, refresh gives slot 7 for refreshLayout and
        // rv_main gives slot 8 for recyclerView.
        sViewsWithIds.put(R.id.rl_search, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.iv_clean, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.rv_main, 8);
        // btn_open_door takes the last slot, 9, which is why the slot count is 10.
        sViewsWithIds.put(R.id.btn_open_door, 9);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id, and any value including null, is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }
}
