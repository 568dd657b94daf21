/*
 * Keeps typed references for a layout with a title bar include, a radio group of two buttons, two
 * text views, a text field and a button. The views are found once through mapBindings over nine
 * slots. The constructor casts the slots into fields, registers the title bar binding as
 * contained, tags the root and calls invalidateAll. No variables are bound, so executeBindings
 * only clears the dirty flag and runs the title bar's pending bindings. hasPendingBindings checks
 * this binding's flag and then the title bar.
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

public class ReportDelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the title bar sits directly in the root (slot 0) and gets slot 1, and ids
        // fill slots 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {1}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The group (2) and its two radio buttons (3 and 4) are mapped as separate slots, so each
        // button can be read without searching the group.
        sViewsWithIds.put(R.id.rg_report_responsible, 2);
        sViewsWithIds.put(R.id.rb_report_responsible_1, 3);
        sViewsWithIds.put(R.id.rb_report_responsible_2, 4);
        sViewsWithIds.put(R.id.tv_report_category, 5);
        sViewsWithIds.put(R.id.tv_dispatch_user, 6);
        sViewsWithIds.put(R.id.ed_report_del_reason, 7);
        sViewsWithIds.put(R.id.bt_repeat_ok, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText delReasonEdit;
    @NonNull
    public final TextView dispatchUserText;
    @NonNull
    public final Button repeatOkButton;
    @Nullable
    public final com.taltarix.android.resource.databinding.IncludeTitleBarBinding titleBarInclude;
    @NonNull
    public final RadioButton responsible1Radio;
    @NonNull
    public final RadioButton responsible2Radio;
    @NonNull
    public final RadioGroup responsibleRadioGroup;
    @NonNull
    public final TextView reportCategoryText;

    public ReportDelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field, so invalidateAll's bit is 0x2.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.delReasonEdit = (EditText) bindings[7];
        this.dispatchUserText = (TextView) bindings[6];
        this.repeatOkButton = (Button) bindings[8];
        this.titleBarInclude = (com.taltarix.android.resource.databinding.IncludeTitleBarBinding) bindings[1];
        // Registering the include as contained routes its rebind requests through this binding.
        this.setContainedBinding(this.titleBarInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.responsible1Radio = (RadioButton) bindings[3];
        this.responsible2Radio = (RadioButton) bindings[4];
        this.responsibleRadioGroup = (RadioGroup) bindings[2];
        this.reportCategoryText = (TextView) bindings[5];
        // Stores this binding on the root so that it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The title bar is invalidated too; its request comes back here because it is contained.
        titleBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag is enough for true; the title bar is consulted only after that.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step keeps an invalidateAll made during the pass
            // from being lost.
            mDirtyFlags = 0;
        }
        // Updates the title bar within this same pass.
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
        // No tracked observable exists, so no change requests a rebind.
        return false;
    }
}
