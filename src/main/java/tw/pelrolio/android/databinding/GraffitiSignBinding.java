/*
 * Holds typed references to the views of one layout, with a nested title bar binding, and tracks
 * when that layout needs rebinding. The static block maps six view ids and one included layout to
 * slots 0–8, and the constructor reads each field out of the slot array that mapBindings fills.
 * The layout declares no variables or expressions, so a rebind has nothing to update here and only
 * flushes the included title bar. The constructor ends with invalidateAll, so a rebind is already
 * pending once construction returns.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class GraffitiSignBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnClear;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnSignUser;
    @NonNull
    public final FrameLayout graffitiContainer;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlLandscape;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final TextView tvTips;
    /**
     * Starts with every bit set and is replaced by the single invalidate bit when the constructor
     * calls invalidateAll; guarded by this object's lock because rebinding may read it on another
     * thread.
     */
    private long dirtyFlags = -1;

    public GraffitiSignBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The count of 9 must match the slot range: 0 is the root, 1 is the include's parent
        // layout, 2 is the include, and 3–8 are the views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        btnClear = (Button) bindings[7];
        btnSave = (Button) bindings[8];
        btnSignUser = (Button) bindings[4];
        graffitiContainer = (FrameLayout) bindings[6];
        titleBar = (IncludeTitleBarBinding) bindings[2];
        // Registers the title bar as a child of this binding, so a rebind it requests is routed
        // through this binding instead of running on its own.
        setContainedBinding(this.titleBar);
        rootLayout = (RelativeLayout) bindings[0];
        // Slots 0 and 1 have no entry in sViewsWithIds, so mapBindings finds them by their layout
        // tag; clearing the tag afterwards leaves it free for other use, while id-found views such
        // as rlLandscape keep their tags.
        rootLayout.setTag(null);
        rlLandscape = (RelativeLayout) bindings[5];
        rlContainer = (RelativeLayout) bindings[1];
        rlContainer.setTag(null);
        tvTips = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With one tracked local field passed to super, bit 0 is reserved for that field, so
            // the whole-layout mark is bit 1, 0x2.
            dirtyFlags = 0x2L;
        }
        // The child is invalidated before the rebind is requested, so the one scheduled pass also
        // rebinds the title bar.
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
        // A pending title bar counts as pending here too, even when this binding's own flags are
        // already cleared.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable id is accepted, because the layout declares
        // none.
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
        // The flags are cleared under the lock before any binding runs, so a new invalidation made
        // meanwhile is kept for the next pass; the only work is to run the title bar's pending
        // bindings.
        executeBindingsOn(this.titleBar);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside slot 1 (the container layout), its binding goes into slot 2, and
        // its layout resource is given in the third array.
        sIncludes.setIncludes(1, new String[] {"include_title_bar"},
                new int[] {2}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each id found while walking the view tree is put in the paired slot; for example, the
        // tips text view lands in slot 3.
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.btn_sign_user, 4);
        sViewsWithIds.put(R.id.rl_landscape, 5);
        sViewsWithIds.put(R.id.graffiti_container, 6);
        sViewsWithIds.put(R.id.btn_clear, 7);
        sViewsWithIds.put(R.id.btn_save, 8);
    }
}
