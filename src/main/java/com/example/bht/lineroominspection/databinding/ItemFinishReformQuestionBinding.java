/*
 * Exposes a row layout's inner container and five text views as final fields, looked up by id once
 * when built. There are no variables, so filling the texts is done through the fields, and each
 * binding pass just clears the dirty flag set by invalidateAll.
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
 * Binding for item_finish_reform_question: one re-checked problem (generated code).
 */
public class ItemFinishReformQuestionBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * A LinearLayout distinct from the root: it has its own id and slot 1, while the root is in
     * slot 0 and stays private.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView objectText;
    @NonNull
    public final TextView dutyUnitText;
    @NonNull
    public final TextView rectificationUnitText;
    @NonNull
    public final TextView problemTypeText;
    @NonNull
    public final TextView problemContentText;

    /**
     * Six ids map to slots 1 to 6, for seven slots with the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.object_text, 2);
        sViewsWithIds.put(R.id.duty_unit_text, 3);
        sViewsWithIds.put(R.id.rectification_unit_text, 4);
        sViewsWithIds.put(R.id.problem_type_text, 5);
        sViewsWithIds.put(R.id.problem_content_text, 6);
    }

    private long dirtyFlags = -1L;

    public ItemFinishReformQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills seven slots, so R.id.problem_content_text lands in slot 6 and is cast to TextView
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.objectText = (TextView) bindings[2];
        this.dutyUnitText = (TextView) bindings[3];
        this.rectificationUnitText = (TextView) bindings[4];
        this.problemTypeText = (TextView) bindings[5];
        this.problemContentText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under this object's lock, the same lock that hasPendingBindings and
        // executeBindings use.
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

    /**
     * Any variable id is refused with false, since none is declared.
     */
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
    }
}
