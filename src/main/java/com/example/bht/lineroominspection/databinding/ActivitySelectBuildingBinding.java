/*
 * Holds the toolbar, its title, the room label and two recycler views as final fields found once
 * when the binding is built. With no layout variables, data reaches the screen through these
 * fields, not through setVariable, and a binding pass only resets the dirty flag.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

/**
 * Binding for activity_select_building: the building list, the unit list and the chosen room (generated code).
 */
public class ActivitySelectBuildingBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView roomName;
    @NonNull
    public final RecyclerView buildingRecyclerView;
    @NonNull
    public final RecyclerView unitRecyclerView;

    /**
     * Five ids map to slots 1 to 5; slot 0 is the root, giving the six slots requested below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.room_name, 3);
        sViewsWithIds.put(R.id.building_recycler_view, 4);
        sViewsWithIds.put(R.id.unit_recycler_view, 5);
    }

    private long dirtyFlags = -1L;

    public ActivitySelectBuildingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills the six slots by id: R.id.unit_recycler_view goes to slot 5 and is cast to
        // RecyclerView, so the table and the casts must match the layout's view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping has found it.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.roomName = (TextView) bindings[3];
        this.buildingRecyclerView = (RecyclerView) bindings[4];
        this.unitRecyclerView = (RecyclerView) bindings[5];
        // Attaches this binding to its root view so it can be fetched from that view later.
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
        // No variables exist, so a pass has nothing to write and only marks the binding clean.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
