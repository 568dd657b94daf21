/*
 * Gives typed access to a form layout: a toolbar with two text views, six text views, four edit
 * texts, a recycler view and a submit button. All 15 non-root views are found by id through the
 * static table, so the include table stays null and the constructor only casts array slots to
 * fields. With no variables, expressions or included bindings, invalidateAll and executeBindings
 * only set and clear a dirty flag; no view is written by this class.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class MeterDataBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText edLoss;
    @NonNull
    public final EditText edTableEnd;
    @NonNull
    public final EditText edTableStart;
    @NonNull
    public final EditText edThisEnd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvToolbarRight;
    @NonNull
    public final TextView tvToolbarTitle;
    @NonNull
    public final TextView tvEndCount;
    @NonNull
    public final TextView tvMeterData;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRatio;
    @NonNull
    public final TextView tvStartCount;
    @NonNull
    public final TextView tvStyle;
    /**
     * Initially all bits are set; the constructor replaces this with 0x1 through invalidateAll.
     */
    private long dirtyFlags = -1;

    public MeterDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields are tracked, because the layout observes no data.
        super(bindingComponent, root, 0);
        // 16 slots: 0 for the root and 1–15 for the ids registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        submitButton = (Button) bindings[15];
        edLoss = (EditText) bindings[13];
        edTableEnd = (EditText) bindings[12];
        edTableStart = (EditText) bindings[11];
        edThisEnd = (EditText) bindings[10];
        mboundView0 = (LinearLayout) bindings[0];
        // Only the root is found by its layout tag, so it is the only view whose tag is cleared.
        mboundView0.setTag(null);
        recyclerView = (RecyclerView) bindings[14];
        // The toolbar is slot 1, and its two text views are slots 2 and 3 by the static id table.
        toolbar = (Toolbar) bindings[1];
        tvToolbarRight = (TextView) bindings[3];
        tvToolbarTitle = (TextView) bindings[2];
        tvEndCount = (TextView) bindings[8];
        tvMeterData = (TextView) bindings[9];
        tvName = (TextView) bindings[4];
        tvRatio = (TextView) bindings[6];
        tvStartCount = (TextView) bindings[7];
        tvStyle = (TextView) bindings[5];
        setRootTag(root);
        // Marks the layout dirty and requests the first rebind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, bit 0 itself is the whole-layout mark.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no child binding, so the own flag is the whole answer.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags under the lock is the whole pass: no expression or child binding
        // needs work.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    static {
        // Ids map to slots 1–15 in layout order, for example ed_loss to slot 13, read as edLoss,
        // and bt_submit to slot 15, read as submitButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_right, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_style, 5);
        sViewsWithIds.put(R.id.tv_ratio, 6);
        sViewsWithIds.put(R.id.tv_start_count, 7);
        sViewsWithIds.put(R.id.tv_end_count, 8);
        sViewsWithIds.put(R.id.tv_meter_data, 9);
        sViewsWithIds.put(R.id.ed_this_end, 10);
        sViewsWithIds.put(R.id.ed_table_start, 11);
        sViewsWithIds.put(R.id.ed_table_end, 12);
        sViewsWithIds.put(R.id.ed_loss, 13);
        sViewsWithIds.put(R.id.rl_view, 14);
        sViewsWithIds.put(R.id.bt_submit, 15);
    }
}
