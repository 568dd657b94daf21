/*
 * Gives typed access to a layout made of a root linear layout, an included title bar and a list
 * view, and keeps the pending-rebind state for that layout. mapBindings fills three slots using
 * the static include and id tables, and the constructor casts each slot into a field. Rebinding
 * has no expressions of its own to apply and only passes through to the title bar binding.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class HomeListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long dirtyFlags = -1;

    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final ListView listView;

    public HomeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 the title bar binding and slot 2 the list view, so the count
        // of 3 covers all slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        titleBar = (IncludeTitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        listView = (ListView) bindings[2];
        mboundView0 = (LinearLayout) bindings[0];
        // The root is found by its layout tag rather than by id, and the tag is cleared once it
        // has been read.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks the whole layout as dirty, because bit 0 belongs to the one local field
            // declared in the super call.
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
        // A pending bind inside the include makes this binding report pending as well.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The local flags are cleared first and then the title bar is made to run its own pending
        // bindings.
        executeBindingsOn(this.titleBar);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The title bar is included directly in the root (slot 0) and its binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, new String[] {"include_title_bar"},
                new int[] {1}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The list view with id lv_home lands in slot 2, which the constructor assigns to
        // listView.
        sViewsWithIds.put(R.id.lv_home, 2);
    }
}
