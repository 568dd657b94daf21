/*
 * Holds the views of the inspection plan detail layout: five text fields, two RecyclerViews and an
 * included title bar with its own binding. invalidateAll, hasPendingBindings and executeBindings
 * each pass through to that title bar binding, so it is invalidated, checked and rebound along
 * with this one. There are no variables, so a rebind only clears the flag and rebinds the title
 * bar.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;
import tw.pelrolio.android.inspectionplan.R;

public class InspectionPlanDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final RecyclerView fileList;
    @NonNull
    public final RecyclerView viewList;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvMajor;
    @NonNull
    public final TextView tvMeans;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public InspectionPlanDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Nine slots: 0 is the root, 1 the included title bar, 2 to 8 the views listed in
        // sViewsWithIds; e.g. rl_file maps to 7, so fileList is bindings[7].
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Registers the title bar as a child binding of this one.
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fileList = (RecyclerView) bindings[7];
        this.viewList = (RecyclerView) bindings[8];
        this.tvCategory = (TextView) bindings[4];
        this.tvContent = (TextView) bindings[5];
        this.tvMajor = (TextView) bindings[3];
        this.tvMeans = (TextView) bindings[6];
        this.tvNumber = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // Sized to the same nine slots given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The title bar layout is included inside view 0, the root, and its binding fills slot 1,
        // which is why the id slots start at 2.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_number, 2);
        sViewsWithIds.put(R.id.tv_major, 3);
        sViewsWithIds.put(R.id.tv_category, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tv_means, 6);
        // Ids and field names differ: rl_file and rl_view become fileList and viewList.
        sViewsWithIds.put(R.id.rl_file, 7);
        sViewsWithIds.put(R.id.rl_view, 8);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding as needing a rebind.
            this.dirtyFlags = 2L;
        }

        // Invalidating the child too means the title bar rebinds along with this level.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flag first; the title bar is asked only when this level has nothing pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.titleBar.hasPendingBindings();
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Runs after the flag is cleared, so the child's bindings run as part of this one.
        executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
