/*
 * Looks up the layout's views once, in the constructor, and holds them in final fields so screen
 * code reads and writes them directly. The layout declares no variables and no observed fields, so
 * a binding pass changes no view. The constructor marks the binding dirty, requestRebind schedules
 * executeBindings, and that pass only clears the flag.
 */
package com.example.bht.lineroominspection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bht.lineroominspection.R;

/**
 * Binding for activity_reform_question_detail: one rectified problem with its follow-up and photos (generated code).
 */
public class ActivityReformQuestionDetailBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvObjectName;
    @NonNull
    public final TextView tvCompanyLiable;
    @NonNull
    public final TextView tvCompanyReform;
    @NonNull
    public final TextView tvQuestionType;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final TextView tvPlanData;
    @NonNull
    public final TextView tvCompleteTime;
    @NonNull
    public final TextView tvCompleteExplain;
    @NonNull
    public final TextView tvDegree;
    @NonNull
    public final TextView tvCheckTime;
    @NonNull
    public final EditText followEdit;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button btnCamera;
    @NonNull
    public final LinearLayout llSave;
    @NonNull
    public final Button btnFollowSave;
    @NonNull
    public final Button btnRemarkSave;

    /**
     * Gives each view id its slot in the bindings array; slots run from 1 to 18 because
     * mapBindings keeps slot 0 for the root, hence the 19 passed below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.tv_object_name, 3);
        sViewsWithIds.put(R.id.tv_company_liable, 4);
        sViewsWithIds.put(R.id.tv_company_reform, 5);
        sViewsWithIds.put(R.id.tv_question_type, 6);
        sViewsWithIds.put(R.id.tv_remark, 7);
        sViewsWithIds.put(R.id.tv_plan_data, 8);
        sViewsWithIds.put(R.id.tv_complete_time, 9);
        sViewsWithIds.put(R.id.tv_complete_explain, 10);
        sViewsWithIds.put(R.id.tv_degree, 11);
        sViewsWithIds.put(R.id.tv_check_time, 12);
        sViewsWithIds.put(R.id.follow_edit, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.btn_camera, 15);
        sViewsWithIds.put(R.id.ll_save, 16);
        sViewsWithIds.put(R.id.btn_follow_save, 17);
        sViewsWithIds.put(R.id.btn_remark_save, 18);
    }

    /**
     * Nonzero means a pass is pending; it starts with every bit set, invalidateAll narrows it to
     * bit 0 and executeBindings returns it to 0.
     */
    private long dirtyFlags = -1L;

    public ActivityReformQuestionDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class this binding observes no fields, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        // Walks the inflated tree and fills 19 slots by id, so R.id.follow_edit lands in slot 13
        // and is cast to EditText below; renaming, retyping or removing a view in the layout needs
        // this table, the count and the casts changed together, or the cast fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, null, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.tvObjectName = (TextView) bindings[3];
        this.tvCompanyLiable = (TextView) bindings[4];
        this.tvCompanyReform = (TextView) bindings[5];
        this.tvQuestionType = (TextView) bindings[6];
        this.tvRemark = (TextView) bindings[7];
        this.tvPlanData = (TextView) bindings[8];
        this.tvCompleteTime = (TextView) bindings[9];
        this.tvCompleteExplain = (TextView) bindings[10];
        this.tvDegree = (TextView) bindings[11];
        this.tvCheckTime = (TextView) bindings[12];
        this.followEdit = (EditText) bindings[13];
        this.recyclerView = (RecyclerView) bindings[14];
        this.btnCamera = (Button) bindings[15];
        this.llSave = (LinearLayout) bindings[16];
        this.btnFollowSave = (Button) bindings[17];
        this.btnRemarkSave = (Button) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0, the only flag used, under this object's lock, then asks the base class to
     * schedule a pass.
     */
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

    /**
     * Rejects every variable id since the layout declares none; false reports that nothing was
     * set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag and does nothing else, so text and images set through the fields are left as
     * they are.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
