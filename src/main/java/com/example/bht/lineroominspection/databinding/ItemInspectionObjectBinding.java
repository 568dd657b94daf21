/*
 * Holds two nested layouts, two icons and a text view of a row layout as final fields, found by id
 * once at construction. No variables or observed fields exist, so icons and text are set through
 * the fields and binding passes only reset the dirty flag.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

/**
 * Binding for item_inspection_object: one standard with its mark and result (generated code).
 */
public class ItemInspectionObjectBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView resultIcon;

    /**
     * Five ids in slots 1 to 5, the root in slot 0: six slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_layout, 1);
        sViewsWithIds.put(R.id.status_icon, 2);
        sViewsWithIds.put(R.id.detail_layout, 3);
        sViewsWithIds.put(R.id.content_text, 4);
        sViewsWithIds.put(R.id.result_icon, 5);
    }

    private long dirtyFlags = -1L;

    public ItemInspectionObjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills six slots by id; R.id.result_icon lands in slot 5 and must be an ImageView for the
        // cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusLayout = (LinearLayout) bindings[1];
        this.statusIcon = (ImageView) bindings[2];
        this.detailLayout = (LinearLayout) bindings[3];
        this.contentText = (TextView) bindings[4];
        this.resultIcon = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag to 1 under this object's lock, then has the base class schedule a pass.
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
        return false;
    }

    /**
     * Always false: with no observed fields there is nothing that could change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag; icons and text keep whatever was set on them.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
