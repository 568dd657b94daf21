/*
 * Gives one report service-fee row typed access to its six text views and its action button,
 * resolved in one pass. The constructor calls mapBindings with a count of 8: the root occupies
 * slot 0 and the seven views take slots 1 to 7 from sViewsWithIds. The root is tagged, and
 * invalidateAll requests the first rebind. No variables are bound, so executeBindings only clears
 * the dirty flag, and the amounts and button are set through the public fields.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for item_report_deal_service_fee: one service fee of a report with its amounts and an
 * action button (generated code).
 */
public class ReportServiceFeeBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCostName;
    @NonNull
    public final TextView tvStanName;
    @NonNull
    public final TextView tvDueDate;
    @NonNull
    public final TextView tvDueAmount;
    @NonNull
    public final TextView tvPaidAmount;
    @NonNull
    public final TextView tvDebtsAmount;
    @NonNull
    public final Button btnAction;

    /**
     * Slot 7 is the button, so the constructor casts it to Button, while slots 1 to 6 are cast to
     * TextView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cost_name, 1);
        sViewsWithIds.put(R.id.tv_stan_name, 2);
        sViewsWithIds.put(R.id.tv_due_date, 3);
        sViewsWithIds.put(R.id.tv_due_amount, 4);
        sViewsWithIds.put(R.id.tv_paid_amount, 5);
        sViewsWithIds.put(R.id.tv_debts_amount, 6);
        sViewsWithIds.put(R.id.btn_action, 7);
    }

    /**
     * The -1 start value makes hasPendingBindings true from construction until executeBindings
     * first runs.
     */
    private long dirtyFlags = -1L;

    public ReportServiceFeeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 8 covers the root plus seven views; it must be one more than the highest slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCostName = (TextView) bindings[1];
        this.tvStanName = (TextView) bindings[2];
        this.tvDueDate = (TextView) bindings[3];
        this.tvDueAmount = (TextView) bindings[4];
        this.tvPaidAmount = (TextView) bindings[5];
        this.tvDebtsAmount = (TextView) bindings[6];
        // The only non-text view; click handling for it is not set here.
        this.btnAction = (Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Without layout variables, every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag without touching any view.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
