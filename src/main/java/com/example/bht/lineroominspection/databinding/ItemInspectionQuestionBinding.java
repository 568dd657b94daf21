/*
 * Exposes a row's inner layout and six text views as final fields, taken by id once when the
 * binding is built. The layout has no variables, so texts have to be set through the fields;
 * invalidateAll marks the binding dirty and the next executeBindings only clears that mark.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

/**
 * Binding for item_inspection_question: one failed check matter (generated code).
 */
public class ItemInspectionQuestionBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Has its own id and slot 1, separate from the private root LinearLayout in slot 0.
     */
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView objectNameText;
    @NonNull
    public final TextView responsibleUnitText;
    @NonNull
    public final TextView rectificationUnitText;
    @NonNull
    public final TextView problemTypeText;
    @NonNull
    public final TextView depictText;
    @NonNull
    public final TextView descText;

    /**
     * Seven ids fill slots 1 to 7; with the root in slot 0 that makes eight.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.object_name_text, 2);
        sViewsWithIds.put(R.id.responsible_unit_text, 3);
        sViewsWithIds.put(R.id.rectification_unit_text, 4);
        sViewsWithIds.put(R.id.problem_type_text, 5);
        sViewsWithIds.put(R.id.depict_text, 6);
        sViewsWithIds.put(R.id.desc_text, 7);
    }

    private long dirtyFlags = -1L;

    public ItemInspectionQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills eight slots by id; R.id.desc_text lands in slot 7 and is cast to TextView, so the
        // table, the count and the layout must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.objectNameText = (TextView) bindings[2];
        this.responsibleUnitText = (TextView) bindings[3];
        this.rectificationUnitText = (TextView) bindings[4];
        this.problemTypeText = (TextView) bindings[5];
        this.depictText = (TextView) bindings[6];
        this.descText = (TextView) bindings[7];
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
        // Reads the flag under the lock its writers use; nonzero means a pass is still due.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so there is never a change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag and writes nothing to the views.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
