/*
 * Holds typed references to a layout whose app bar layout wraps an included title bar, with a flow
 * layout found by id. mapBindings fills four slots, and the constructor casts them and registers
 * the title bar as a child binding. The title bar field is private, so callers reach only the app
 * bar and flow layout, while rebinding and pending checks still pass through to the child.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fynn.fluidlayout.FluidLayout;
import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class ReportAppBarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Private, so outside code cannot reach the title bar views through this binding; its
     * rebinding is still driven from here.
     */
    @Nullable
    private final IncludeTitleBarBinding titleBar;
    @NonNull
    public final FluidLayout reportLayout;
    private long dirtyFlags = -1;

    public ReportAppBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields are declared here even though a title bar is included, which puts the
        // whole-layout mark at bit 0 (0x1).
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        appBarLayout = (AppBarLayout) bindings[1];
        // The app bar is the include's parent and is found by its layout tag, so that tag is
        // cleared like the root's.
        appBarLayout.setTag(null);
        reportLayout = (FluidLayout) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        titleBar = (IncludeTitleBarBinding) bindings[2];
        // Registers the title bar as a child, so its rebind requests go through this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 matches the zero local fields passed to super.
            dirtyFlags = 0x1L;
        }
        // The title bar is invalidated first, so the requested rebind covers it too.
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
        // A pending title bar makes this binding report pending.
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
        // Flags are cleared under the lock, then the title bar runs its pending bindings.
        executeBindingsOn(this.titleBar);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The title bar is included inside slot 1 (the app bar) and its binding is stored in slot
        // 2.
        sIncludes.setIncludes(1, new String[] {"include_title_bar"},
                new int[] {2}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The id fl_report gives slot 3, read as reportLayout.
        sViewsWithIds.put(R.id.fl_report, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
