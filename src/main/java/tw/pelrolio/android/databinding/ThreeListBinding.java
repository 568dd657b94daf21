/*
 * Keeps typed references to a layout with a title bar include and three list views found by id, in
 * five slots. The constructor casts the slots, registers the title bar binding as contained, tags
 * the root and calls invalidateAll. No variables are bound, so executeBindings only clears the
 * dirty flag and runs the title bar's pending bindings. hasPendingBindings checks this binding's
 * flag and then the title bar.
 */
package tw.pelrolio.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import tw.pelrolio.android.R;

public class ThreeListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root is 0, the title bar binding is 1 because its include sits directly
        // in the root, and the three lists are 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {1}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_build, 2);
        sViewsWithIds.put(R.id.lv_unit, 3);
        sViewsWithIds.put(R.id.lv_floor, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ListView buildList;
    @NonNull
    public final ListView floorList;
    @Nullable
    public final com.taltarix.android.resource.databinding.IncludeTitleBarBinding titleBarInclude;
    @NonNull
    public final ListView unitList;

    public ThreeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field, so invalidateAll's bit is 0x2.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleBarInclude = (com.taltarix.android.resource.databinding.IncludeTitleBarBinding) bindings[1];
        this.setContainedBinding(this.titleBarInclude);
        // The slot order is build 2, unit 3, floor 4, which differs from the order of the
        // assignments, so match by index, not by position.
        this.buildList = (ListView) bindings[2];
        this.floorList = (ListView) bindings[4];
        this.unitList = (ListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The contained title bar's request is routed back to this binding, so both update in one
        // pass.
        titleBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked only once this binding's own flag is clear.
        if (titleBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps an invalidateAll made during the pass from being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBarInclude);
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
