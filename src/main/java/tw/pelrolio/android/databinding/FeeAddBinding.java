/*
 * Keeps typed references to the views of a form layout (text fields, date texts, a two-button
 * radio group and a button) and to the binding of its included title bar. The views are found
 * once, when the constructor walks the inflated tree with mapBindings. The constructor fills a
 * 19-slot array using the static include and id tables, casts each slot into a field, tags the
 * root and then calls invalidateAll. No variables are bound, so executeBindings only clears the
 * dirty flag and forwards pending work to the title bar binding. hasPendingBindings checks this
 * binding's flag first and then asks the title bar.
 */
package tw.pelrolio.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class FeeAddBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 19 matches the slot count passed to mapBindings. The include entry places the
        // title bar directly inside the view at slot 0 (the root), and its binding lands in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {1}, new int[] {R.layout.include_title_bar});
        // Maps each layout id to its slot, so slots 2 to 18 hold views found by id. An id that is
        // absent from the inflated tree leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_fee_project, 2);
        sViewsWithIds.put(R.id.tv_fee_standard, 3);
        sViewsWithIds.put(R.id.et_standard_formula, 4);
        sViewsWithIds.put(R.id.et_charge_calc, 5);
        sViewsWithIds.put(R.id.et_standard_amount, 6);
        sViewsWithIds.put(R.id.et_number_1, 7);
        sViewsWithIds.put(R.id.et_number_2, 8);
        sViewsWithIds.put(R.id.tv_fee_start_date, 9);
        sViewsWithIds.put(R.id.tv_fee_end_date, 10);
        sViewsWithIds.put(R.id.tv_fee_date, 11);
        sViewsWithIds.put(R.id.tv_should_fee_date, 12);
        sViewsWithIds.put(R.id.et_due_amount, 13);
        sViewsWithIds.put(R.id.et_fee_memo, 14);
        sViewsWithIds.put(R.id.rg_select, 15);
        sViewsWithIds.put(R.id.rb_yes, 16);
        sViewsWithIds.put(R.id.rb_no, 17);
        sViewsWithIds.put(R.id.btn_add_fee, 18);
    }
    @NonNull
    public final Button addFeeButton;
    @NonNull
    public final EditText chargeCalcEdit;
    @NonNull
    public final EditText dueAmountEdit;
    @NonNull
    public final TextView feeDateText;
    @NonNull
    public final EditText feeMemoEdit;
    @NonNull
    public final TextView feeEndDateText;
    @NonNull
    public final TextView feeProjectText;
    @NonNull
    public final TextView feeStandardText;
    @NonNull
    public final TextView feeStartDateText;
    @NonNull
    public final EditText number1Edit;
    @NonNull
    public final EditText number2Edit;
    @NonNull
    public final RadioButton noRadio;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RadioGroup selectRadioGroup;
    @NonNull
    public final EditText standardAmountEdit;
    @NonNull
    public final EditText standardFormulaEdit;
    @NonNull
    public final TextView shouldFeeDateText;
    /**
     * The title bar's own binding, taken from slot 1 and registered as contained, so this binding
     * drives its rebinds.
     */
    @Nullable
    public final com.taltarix.android.resource.databinding.IncludeTitleBarBinding titleBarInclude;
    @NonNull
    public final RadioButton yesRadio;

    public FeeAddBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of local observable fields. invalidateAll sets the bit just above
        // them: 1 shifted left by 1, which is 0x2.
        super(bindingComponent, root, 1);
        // Each cast below throws ClassCastException if the layout gives that id a different widget
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.addFeeButton = (Button) bindings[18];
        this.chargeCalcEdit = (EditText) bindings[5];
        this.dueAmountEdit = (EditText) bindings[13];
        this.feeDateText = (TextView) bindings[11];
        this.feeMemoEdit = (EditText) bindings[14];
        this.feeEndDateText = (TextView) bindings[10];
        this.feeProjectText = (TextView) bindings[2];
        this.feeStandardText = (TextView) bindings[3];
        this.feeStartDateText = (TextView) bindings[9];
        this.number1Edit = (EditText) bindings[7];
        this.number2Edit = (EditText) bindings[8];
        this.noRadio = (RadioButton) bindings[17];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read. setRootTag below stores this binding on the root
        // separately.
        this.rootLayout.setTag(null);
        this.selectRadioGroup = (RadioGroup) bindings[15];
        this.standardAmountEdit = (EditText) bindings[6];
        this.standardFormulaEdit = (EditText) bindings[4];
        this.shouldFeeDateText = (TextView) bindings[12];
        this.titleBarInclude = (com.taltarix.android.resource.databinding.IncludeTitleBarBinding) bindings[1];
        // Makes this binding the container of the include, so the include's rebind requests are
        // routed here and it is updated from executeBindings.
        this.setContainedBinding(this.titleBarInclude);
        this.yesRadio = (RadioButton) bindings[16];
        // Lets the binding be found again from the root view, for example through
        // DataBindingUtil.getBinding.
        setRootTag(root);
        // Leaves one pass scheduled, so hasPendingBindings returns true right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        // The title bar is invalidated as well; because it is contained, its request comes back to
        // this binding.
        titleBarInclude.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings. The title bar is asked only
        // when this flag is already clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        // Reads and clears the flag in one locked step, so an invalidateAll that arrives during
        // this pass sets the flag again and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Brings the title bar up to date within this same pass.
        executeBindingsOn(titleBarInclude);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored here, so every id returns false, meaning the value was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a change inside the include: the include rebinds itself
        return localFieldId == 0;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
