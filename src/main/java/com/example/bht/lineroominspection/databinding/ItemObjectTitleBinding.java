/*
 * Exposes the container, status icon and name text of one inspection-object heading row. The
 * constructor maps the three views by id, then queues a rebind. Running that rebind only clears
 * the dirty flag, because no variables are bound.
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
 * Binding for item_object_title: one inspection object heading (generated code).
 */
public class ItemObjectTitleBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView nameText;

    /**
     * The ids occupy indices 1 to 3, and index 0 is the root. This is why the constructor asks for
     * 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.status_icon, 2);
        sViewsWithIds.put(R.id.name_text, 3);
    }

    private long dirtyFlags = -1L;

    public ItemObjectTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the type the layout is expected to hold: item_layout to
        // LinearLayout, status_icon to ImageView, name_text to TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.statusIcon = (ImageView) bindings[2];
        this.nameText = (TextView) bindings[3];
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so the new binding starts out pending.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables to apply, only the flag is reset here.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
