/*
 * Collects the search box, its clear icon, the list, a text label and three buttons into final
 * fields during construction. The layout binds no variables, so any content in these views has to
 * be set through the fields, and binding passes only move the dirty flag between 1 and 0.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

/**
 * Binding for fragment_inspection_object: the checklist with its search box and result buttons (generated code).
 */
public class InspectionObjectBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView checkAllText;
    @NonNull
    public final Button selectAllButton;
    @NonNull
    public final Button deselectAllButton;
    @NonNull
    public final Button confirmButton;

    /**
     * Seven ids take slots 1 to 7 and the root takes 0, so eight slots are requested.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_edit, 1);
        sViewsWithIds.put(R.id.clear_button, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.check_all_text, 4);
        sViewsWithIds.put(R.id.select_all_button, 5);
        sViewsWithIds.put(R.id.deselect_all_button, 6);
        sViewsWithIds.put(R.id.confirm_button, 7);
    }

    /**
     * Guarded by this object's lock in every method that touches it; -1 is replaced by 1 in the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public InspectionObjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchEdit = (EditText) bindings[1];
        // The clear control is typed ImageView, not Button, so the layout's R.id.clear_button view
        // must be an ImageView or this cast fails.
        this.clearButton = (ImageView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.checkAllText = (TextView) bindings[4];
        this.selectAllButton = (Button) bindings[5];
        this.deselectAllButton = (Button) bindings[6];
        this.confirmButton = (Button) bindings[7];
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to write into the views, so the pass only marks the binding clean.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
