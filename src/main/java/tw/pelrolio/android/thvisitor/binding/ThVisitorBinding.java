package tw.pelrolio.android.thvisitor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.thvisitor.R;

/**
 * Binding for the visitor layout. The slot indices in sViewsWithIds must match the casts in the
 * constructor.
 */
public class ThVisitorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 11 slots: 0 is the root, 1 is the included title bar, and 2 to 10 are the
        // views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sl_container, 2);
        sViewsWithIds.put(R.id.tv_cust_name, 3);
        sViewsWithIds.put(R.id.tv_room_sign, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.tv_visitor_name, 6);
        sViewsWithIds.put(R.id.tv_visitor_sex, 7);
        sViewsWithIds.put(R.id.tv_scan_date, 8);
        sViewsWithIds.put(R.id.btn_confirm, 9);
        sViewsWithIds.put(R.id.btn_scan, 10);
    }

    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final Button btnScan;
    @Nullable
    public final IncludeTitleBarBinding includeTitleBar;
    @NonNull
    public final ScrollView slContainer;
    @NonNull
    public final TextView tvCustName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvRoomSign;
    @NonNull
    public final TextView tvScanDate;
    @NonNull
    public final TextView tvVisitorName;
    @NonNull
    public final TextView tvVisitorSex;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Starts with every bit set; invalidateAll() replaces this with 0x2 before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public ThVisitorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills the slots by the indices set in the static block. Each cast below
        // depends on that view having the matching type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.btnConfirm = (Button) bindings[9];
        this.btnScan = (Button) bindings[10];
        this.includeTitleBar = (IncludeTitleBarBinding) bindings[1];
        setContainedBinding(this.includeTitleBar);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.slContainer = (ScrollView) bindings[2];
        this.tvCustName = (TextView) bindings[3];
        this.tvPhone = (TextView) bindings[5];
        this.tvRoomSign = (TextView) bindings[4];
        this.tvScanDate = (TextView) bindings[8];
        this.tvVisitorName = (TextView) bindings[6];
        this.tvVisitorSex = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty, including the included title bar, and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single nonzero bit is enough for hasPendingBindings() to report pending changes
                // until executeBindings() clears it.
                mDirtyFlags = 0x2L;
        }
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    // Reports whether this binding or the included title bar still has pending changes.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included title bar also count, so the parent is never reported
        // clean while the child is dirty.
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags and executes the bindings of the included title bar.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one synchronized block, so a concurrent invalidateAll() lands
            // either before or after the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitleBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a change inside the include: the include rebinds itself
        return localFieldId == 0;
    }
}
