/*
 * Holds the views of the dialog layout, found once in the constructor, and runs the data binding
 * cycle for a layout with no variables or expressions. invalidateAll sets a dirty flag and asks
 * for a rebind, and executeBindings only clears it, so hasPendingBindings is true just in between.
 */
package com.taltarix.android.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltarix.android.base.R;

/**
 * Binding for my_item_dialog: the alert dialog with a title, a message and up to two buttons (generated code).
 */
public class ItemDialogBinding extends ViewDataBinding {
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout backgroundLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final View buttonDivider;
    @NonNull
    public final Button rightButton;

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, which
     * needs no entry.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_layout, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.message_text, 3);
        sViewsWithIds.put(R.id.left_button, 4);
        sViewsWithIds.put(R.id.button_divider, 5);
        sViewsWithIds.put(R.id.right_button, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root FrameLayout and the six views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag; setRootTag below then stores this binding on it.
        this.mboundView0.setTag(null);
        this.backgroundLayout = (LinearLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.messageText = (TextView) bindings[3];
        this.leftButton = (Button) bindings[4];
        this.buttonDivider = (View) bindings[5];
        this.rightButton = (Button) bindings[6];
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind: clearing the flag is all that ends a pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
