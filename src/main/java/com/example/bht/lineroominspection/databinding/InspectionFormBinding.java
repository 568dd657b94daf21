/*
 * Exposes typed views for a form screen: a toolbar with its title, seven more TextViews, an
 * EditText, a RecyclerView and two buttons, under a root LinearLayout. The static id table decides
 * which slot of the mapBindings() array each view lands in. The constructor casts each slot to its
 * field type before marking the binding dirty. With no bound variables, the only work after
 * construction is the dirty-flag cycle: invalidateAll() sets the flag, requestRebind() schedules
 * the rebind, and executeBindings() clears the flag.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

public class InspectionFormBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button cameraButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final EditText queryEdit;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView picRecyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView causeText;
    @NonNull
    public final TextView companyLiableText;
    @NonNull
    public final TextView companyReformText;
    @NonNull
    public final TextView completeTimeText;
    @NonNull
    public final TextView objectContentText;
    @NonNull
    public final TextView objectNameText;
    @NonNull
    public final TextView questionTypeText;
    /**
     * Starts at -1 in the constructor. Zero only after executeBindings(), and nonzero again after invalidateAll().
     */
    private long mDirtyFlags;

    public InspectionFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 0 observed local fields, consistent with onFieldChange() returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 14 is the highest mapped index, 13 for R.id.btn_save, plus one. Adding an id needs this
        // count raised so the array has room for it.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // The slots follow the static table, not field order: btn_camera is 12 and btn_save is 13,
        // so any change to the table must be mirrored in these indexes. If another view type sits
        // at that id, the cast throws ClassCastException during construction.
        this.cameraButton = (Button)bindings[12];
        this.saveButton = (Button)bindings[13];
        this.queryEdit = (EditText)bindings[9];
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.picRecyclerView = (RecyclerView)bindings[10];
        this.toolbar = (Toolbar)bindings[1];
        this.toolbarTitle = (TextView)bindings[2];
        this.causeText = (TextView)bindings[8];
        this.companyLiableText = (TextView)bindings[5];
        this.companyReformText = (TextView)bindings[6];
        this.completeTimeText = (TextView)bindings[11];
        this.objectContentText = (TextView)bindings[4];
        this.objectNameText = (TextView)bindings[3];
        this.questionTypeText = (TextView)bindings[7];
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind() is called, so a hasPendingBindings() check made after this point returns true.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Reports whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    // Clears the dirty flags; this layout binds no expressions
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes are never observed here; false means no rebind follows.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.tv_object_name, 3);
        sViewsWithIds.put(R.id.tv_object_content, 4);
        sViewsWithIds.put(R.id.tv_company_liable, 5);
        sViewsWithIds.put(R.id.tv_company_reform, 6);
        sViewsWithIds.put(R.id.tv_question_type, 7);
        sViewsWithIds.put(R.id.tv_cause, 8);
        sViewsWithIds.put(R.id.ed_query, 9);
        sViewsWithIds.put(R.id.rv_pic, 10);
        sViewsWithIds.put(R.id.tv_complete_time, 11);
        sViewsWithIds.put(R.id.btn_camera, 12);
        sViewsWithIds.put(R.id.btn_save, 13);
    }
}
