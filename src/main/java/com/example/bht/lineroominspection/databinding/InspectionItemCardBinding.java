package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

/**
 * Typed view references for the item card. No variables are bound, so only the dirty flag changes.
 */
public class InspectionItemCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView companyLiableText;
    @NonNull
    public final TextView companyReformText;
    @NonNull
    public final TextView objectContentText;
    @NonNull
    public final TextView objectNameText;
    @NonNull
    public final TextView questionTypeText;
    @NonNull
    public final TextView remarkText;
    /**
     * Starts at -1 and is nonzero until executeBindings() clears it. Any nonzero value counts as dirty.
     */
    private long mDirtyFlags;

    public InspectionItemCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 7 slots: slot 0 plus tv_object_name..tv_remark mapped to 1..6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slot 0 has no id in the map. The layout must supply a CardView there, or this cast
        // throws.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.companyLiableText = (TextView) bindings[3];
        this.companyReformText = (TextView) bindings[4];
        this.objectContentText = (TextView) bindings[2];
        this.objectNameText = (TextView) bindings[1];
        this.questionTypeText = (TextView) bindings[5];
        this.remarkText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the instance lock so hasPendingBindings() and executeBindings() read a consistent value.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Each number is the bindings index read above. Adding an id means raising the 7 passed to
        // mapBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_object_name, 1);
        sViewsWithIds.put(R.id.tv_object_content, 2);
        sViewsWithIds.put(R.id.tv_company_liable, 3);
        sViewsWithIds.put(R.id.tv_company_reform, 4);
        sViewsWithIds.put(R.id.tv_question_type, 5);
        sViewsWithIds.put(R.id.tv_remark, 6);
    }
}
