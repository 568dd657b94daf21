/*
 * Gives typed access to a list-screen layout with two included layouts (a title bar and an
 * empty-content view), a row of three selectable text views with a cursor view, and a refreshable
 * recycler view. The static block places both includes and seven id views into eleven slots; the
 * constructor casts each slot and registers both included bindings as children. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's flags and then on both
 * children in the same order, title bar first. The layout declares no variables, so rebinding
 * updates none of its own views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.taltarix.android.resource.databinding.IncludeNoContentBinding;
import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class RecordListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llSelectBar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @Nullable
    public final IncludeNoContentBinding noContent;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvAccept;
    @NonNull
    public final TextView tvAssign;
    @NonNull
    public final TextView tvDispose;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final View cursorView;
    /**
     * All bits start set; invalidateAll in the constructor narrows this to the 0x4 mark.
     */
    private long dirtyFlags = -1;

    public RecordListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields are tracked, one per included binding, which shifts the whole-layout
        // bit up to bit 2.
        super(bindingComponent, root, 2);
        // 11 slots: 0 and 1 are tagged layouts, 2 and 3 are the includes, and 4–10 are the views
        // with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        llSelectBar = (LinearLayout) bindings[4];
        mboundView0 = (LinearLayout) bindings[0];
        // Both tagged parent layouts have their lookup tags cleared once mapBindings has read
        // them.
        mboundView0.setTag(null);
        mboundView1 = (RelativeLayout) bindings[1];
        mboundView1.setTag(null);
        refreshLayout = (MaterialRefreshLayout) bindings[9];
        noContent = (IncludeNoContentBinding) bindings[3];
        // Must be registered so the include routes its rebind requests through this binding.
        setContainedBinding(this.noContent);
        recyclerView = (RecyclerView) bindings[10];
        tvAccept = (TextView) bindings[5];
        tvAssign = (TextView) bindings[6];
        tvDispose = (TextView) bindings[7];
        titleBar = (IncludeTitleBarBinding) bindings[2];
        setContainedBinding(this.titleBar);
        // Typed as a plain View, so only the View interface is available without a cast.
        cursorView = (View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is bit 2, the whole-layout mark, left free after bits 0 and 1 go to the two
            // local fields.
            dirtyFlags = 0x4L;
        }
        // Both children are invalidated before the single rebind request, so one pass rebinds all
        // three bindings.
        titleBar.invalidateAll();
        noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Either child with pending work makes this binding report pending, checked title bar
        // first.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (noContent.hasPendingBindings()) {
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
        // Flags are cleared first, then each child runs its own pending bindings in turn.
        executeBindingsOn(this.titleBar);
        executeBindingsOn(this.noContent);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The empty-content layout is included in slot 1 (the relative layout) and its binding is
        // stored in slot 3.
        sIncludes.setIncludes(1, new String[] {"include_no_content"},
                new int[] {3}, new int[] {R.layout.include_no_content});
        // The title bar is included directly in the root (slot 0) and its binding is stored in
        // slot 2.
        sIncludes.setIncludes(0, new String[] {"include_title_bar"},
                new int[] {2}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 4–10 follow this table; for example, v_cursor gives slot 8 for cursorView and
        // ml_fresh gives slot 9 for refreshLayout.
        sViewsWithIds.put(R.id.ll_select_bar, 4);
        // The id tv_acipt is the one read into tvAccept through slot 5.
        sViewsWithIds.put(R.id.tv_acipt, 5);
        sViewsWithIds.put(R.id.tv_assign, 6);
        sViewsWithIds.put(R.id.tv_dispose, 7);
        sViewsWithIds.put(R.id.v_cursor, 8);
        sViewsWithIds.put(R.id.ml_fresh, 9);
        sViewsWithIds.put(R.id.rl_view, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change ever asks for a rebind.
        return false;
    }
}
