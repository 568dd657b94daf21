/*
 * Binds the delay-application layout: the constructor maps five slots, with the title-bar include
 * at 1 and the two EditTexts and submit button at 2 to 4, and registers the include as a nested
 * binding. Invalidation, pending checks and rebinds on this binding are all forwarded to the
 * include, so its own bindings run in step with this one.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

/**
 * Binding for activity_delay_apply: a title bar include, the days and reason of a delay and a submit button (generated code).
 */
public class DelayApplyBinding extends ViewDataBinding {

    // views
    @Nullable
    public final IncludeTitleBarBinding includeToolbar;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etDelayDays;
    @NonNull
    public final EditText etDelayReason;
    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the root that contains include_title_bar, whose binding lands in slot 1 of
        // the 5-slot array.
        sIncludes.setIncludes(0, new String[] {"include_title_bar"}, new int[] {1}, new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_delay_days, 2);
        sViewsWithIds.put(R.id.et_delay_reason, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }
    // views end

    private long dirtyFlags = -1L;

    public DelayApplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etDelayDays = (EditText) bindings[2];
        this.etDelayReason = (EditText) bindings[3];
        this.btnSubmit = (Button) bindings[4];
        this.includeToolbar = (IncludeTitleBarBinding) bindings[1];
        // Links the include to this binding so rebinds it requests go through this one.
        setContainedBinding(includeToolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is the bit this binding sets; any nonzero value counts as pending.
            dirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full refresh also covers the title bar.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With no dirty bit here, pending work in the include still counts, so the answer covers
        // both bindings.
        return includeToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's flag is cleared.
        executeBindingsOn(includeToolbar);
    }
}
