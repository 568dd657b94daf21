/*
 * Holds the views of a searchable list screen: three tabs with underline views, a search field and
 * button, a MaterialRefreshLayout around a RecyclerView, and nested bindings for an included title
 * bar and an included no-content view. The constructor finds each view once, and both includes are
 * registered as contained bindings. invalidateAll, hasPendingBindings and executeBindings each act
 * on this binding's dirtyFlags and then on both includes, in the order title bar then no-content.
 * Field changes from the two include slots are reported as handled.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.taltarix.android.resource.databinding.IncludeNoContentBinding;
import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class SearchListBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final EditText edSearch;
    @Nullable
    public final IncludeNoContentBinding noContent;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout rlContent;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvMain;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvTab1;
    @NonNull
    public final TextView tvTab2;
    @NonNull
    public final TextView tvTab3;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 14 slots match the array size. Slot 0, the root, contains the title bar include
        // stored at index 2. Slot 1, rlContent, contains the no-content include stored at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {2}, new int[] {R.layout.include_title_bar});
        sIncludes.setIncludes(1, new String[] {"include_no_content"}, new int[] {3}, new int[] {R.layout.include_no_content});
        // The tabs, lines, search views, refresh layout and list take indices 4 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tab1, 4);
        sViewsWithIds.put(R.id.tv_tab2, 5);
        sViewsWithIds.put(R.id.tv_tab3, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.line3, 9);
        sViewsWithIds.put(R.id.ed_search, 10);
        sViewsWithIds.put(R.id.tv_search, 11);
        sViewsWithIds.put(R.id.refresh, 12);
        sViewsWithIds.put(R.id.rv_main, 13);
    }
    // views end
    
    private long dirtyFlags = -1L;
    
    public SearchListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local field slots, ids 0 and 1, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Index 0 is the root and index 1 is rlContent. Both are tagged in the layout because each
        // hosts an include.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.edSearch = (EditText) bindings[10];
        this.noContent = (IncludeNoContentBinding) bindings[3];
        // Each include is linked so its rebinds run inside this binding's passes.
        setContainedBinding(noContent);
        this.titleBar = (IncludeTitleBarBinding) bindings[2];
        setContainedBinding(titleBar);
        this.line1 = (View) bindings[7];
        this.line2 = (View) bindings[8];
        this.line3 = (View) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlContent = (RelativeLayout) bindings[1];
        // rlContent is private, but its mapping tag is cleared like the root's.
        this.rlContent.setTag(null);
        // R.id.refresh maps to index 12, which becomes refreshLayout.
        this.refreshLayout = (MaterialRefreshLayout) bindings[12];
        this.rvMain = (RecyclerView) bindings[13];
        this.tvSearch = (TextView) bindings[11];
        this.tvTab1 = (TextView) bindings[4];
        this.tvTab2 = (TextView) bindings[5];
        this.tvTab3 = (TextView) bindings[6];
        setRootTag(root);
        // Must run after both include fields are set, because invalidateAll dereferences them.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Bits 0 and 1 belong to the two field slots, so the full-rebind bit is 1 << 2
                    // = 0x4.
                    dirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        // Both includes are invalidated so a full rebind refreshes them too.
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
        // The includes are checked only after this binding's own flags are clear. The first
        // pending one returns true.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and zeroed under the lock, so an invalidate during the pass is
            // kept for the next one.
            this.dirtyFlags = 0;
        }
        // Each include's pending bindings run inside this pass, title bar first.
        executeBindingsOn(titleBar);
        executeBindingsOn(noContent);
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 share the case through fall-through. They are the two slots reserved in the
        // constructor.
        switch (localFieldId) {
            case 0:
            case 1:
                // a change inside an include: the include rebinds itself
                return true;
        }
        // Any id outside the two reserved slots is not handled.
        return false;
    }
 

    
}
