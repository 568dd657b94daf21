/*
 * Data-binding class for an open-door screen with a toolbar holding a title and a switch label, a
 * search row with an EditText and a clear icon, a MaterialRefreshLayout wrapping a RecyclerView,
 * an included no-content layout, and an open-door button. The constructor maps all twelve views
 * once, exposes the working views as fields and registers the included binding as a child.
 * invalidateAll, hasPendingBindings and executeBindings each pass through to noContent. The layout
 * declares no variables, so setVariable and onFieldChange refuse everything.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.taltarix.android.resource.databinding.IncludeNoContentBinding;

import tw.pelrolio.android.R;

public class OpenDoorBinding extends ViewDataBinding {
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
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout rootRelative;
    @NonNull
    public final MaterialRefreshLayout refresh;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final RecyclerView rvMain;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvSwitch;
    private long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Puts the include_no_content layout inside the view at index 1, the RelativeLayout, and
        // files its binding at index 2.
        sIncludes.setIncludes(1, new String[]{"include_no_content"}, new int[]{2}, new int[]{R.layout.include_no_content});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, here 3 through 11; index 0 is the
        // LinearLayout root.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.tv_switch, 5);
        sViewsWithIds.put(R.id.rl_search, 6);
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.iv_clean, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.rv_main, 10);
        sViewsWithIds.put(R.id.btn_open_door, 11);
    }

    public OpenDoorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The 12 must equal the number of slots used, 0 to 11, or the casts below would read the
        // wrong or missing entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnOpenDoor = (Button) bindings[11];
        this.etSearch = (EditText) bindings[7];
        this.noContent = (IncludeNoContentBinding) bindings[2];
        // Registers the included binding as a child, so it is rebound together with this one.
        setContainedBinding(this.noContent);
        this.ivClean = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // The two container layouts lose their layout tags once mapped; they are kept privately
        // and not exposed.
        this.rootLayout.setTag(null);
        this.rootRelative = (RelativeLayout) bindings[1];
        this.rootRelative.setTag(null);
        this.refresh = (MaterialRefreshLayout) bindings[9];
        this.rlSearch = (RelativeLayout) bindings[6];
        this.rvMain = (RecyclerView) bindings[10];
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarTitle = (TextView) bindings[4];
        this.tvSwitch = (TextView) bindings[5];
        // Ties this binding to the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets this binding's only dirty bit, then invalidates the child before scheduling one
            // rebind for both.
            this.dirtyFlags = 2L;
        }
        this.noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included layout alone is enough to report true.
        if (this.noContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The own flags are cleared under the lock, but they select nothing to apply, since
            // the layout has no variables.
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass.
        executeBindingsOn(this.noContent);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
