/*
 * Holds direct references to the root LinearLayout and the fourteen child views of one
 * rectification-plan row. The constructor finds them all at once, and they are never reassigned.
 * The dirty flag is the only state that changes. No variables are bound, so running the bindings
 * only clears that flag, and callers fill the exposed views themselves.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

/**
 * Binding for item_line_room_insp_reform: one rectification plan with its room counts (generated code).
 */
public class ItemLineRoomInspReformBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView taskNoText;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView roleText;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView totalCountText;
    @NonNull
    public final TextView unreformedCountText;
    @NonNull
    public final TextView reformingCountText;
    @NonNull
    public final TextView waitAcceptCountText;
    @NonNull
    public final TextView acceptedCountText;
    @NonNull
    public final TextView overdueCountText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final Button completeButton;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 belongs to the
     * root, so the ids take slots 1 to 14 and the array size passed in the constructor must be 15.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.task_no_text, 2);
        sViewsWithIds.put(R.id.detail_layout, 3);
        sViewsWithIds.put(R.id.role_text, 4);
        sViewsWithIds.put(R.id.end_time_text, 5);
        sViewsWithIds.put(R.id.total_count_text, 6);
        sViewsWithIds.put(R.id.unreformed_count_text, 7);
        sViewsWithIds.put(R.id.reforming_count_text, 8);
        sViewsWithIds.put(R.id.wait_accept_count_text, 9);
        sViewsWithIds.put(R.id.accepted_count_text, 10);
        sViewsWithIds.put(R.id.overdue_count_text, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
        sViewsWithIds.put(R.id.progress_text, 13);
        sViewsWithIds.put(R.id.complete_button, 14);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll overwrites it with 0x1, so after
     * construction it only ever holds 0x1 (pending) or 0 (bound).
     */
    private long dirtyFlags = -1L;

    public ItemLineRoomInspReformBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 15 slots: the root at index 0 and each id from sViewsWithIds at its mapped index,
        // for example R.id.title_text at 1. Each cast below must match the view type in the
        // layout, or it throws ClassCastException. No included layouts are passed.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, null, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag(root) links this binding to the root view.
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.taskNoText = (TextView) bindings[2];
        this.detailLayout = (LinearLayout) bindings[3];
        this.roleText = (TextView) bindings[4];
        this.endTimeText = (TextView) bindings[5];
        this.totalCountText = (TextView) bindings[6];
        this.unreformedCountText = (TextView) bindings[7];
        this.reformingCountText = (TextView) bindings[8];
        this.waitAcceptCountText = (TextView) bindings[9];
        this.acceptedCountText = (TextView) bindings[10];
        this.overdueCountText = (TextView) bindings[11];
        this.progressBar = (ProgressBar) bindings[12];
        this.progressText = (TextView) bindings[13];
        this.completeButton = (Button) bindings[14];
        setRootTag(root);
        // Marks the binding pending at once, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written only under this lock, so invalidation and execution never interleave
        // on it.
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
        // There are no binding variables, so every id is rejected and false tells the caller
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observed fields, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so a rebind only resets the flag that invalidateAll
            // set.
            dirtyFlags = 0;
        }
    }
}
