/*
 * Holds the views of the inspection plan handling layout: fourteen text fields, an llHandle
 * container, update and check buttons and an included title bar binding. The constructor maps 19
 * views once and then invalidates, which also invalidates the title bar. hasPendingBindings,
 * invalidateAll and executeBindings cover both this binding and the title bar, and with no
 * variables a rebind only clears the flag and runs the title bar's bindings.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;
import tw.pelrolio.android.inspectionplan.R;

public class InspectionPlanHandleBinding extends ViewDataBinding {
    @NonNull
    public final Button btCheck;
    @NonNull
    public final Button btUpdate;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final LinearLayout llHandle;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvCompleteTime;
    @NonNull
    public final TextView tvIncidentContent;
    @NonNull
    public final TextView tvIncidentGenre;
    @NonNull
    public final TextView tvIncidentNum;
    @NonNull
    public final TextView tvIncidentPt;
    @NonNull
    public final TextView tvIncidentTime;
    @NonNull
    public final TextView tvIncidentType;
    @NonNull
    public final TextView tvInformation;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPlanTime;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTimeLimit;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits set at first; the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;

    public InspectionPlanHandleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 19 slots: 0 the root, 1 the title bar, 2 to 18 from sViewsWithIds; e.g. bt_check maps to
        // 18, so btCheck is bindings[18] and btUpdate, at 17, sits just before it.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btCheck = (Button) bindings[18];
        this.btUpdate = (Button) bindings[17];
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Makes titleBar a child binding of this one.
        this.setContainedBinding(this.titleBar);
        this.llHandle = (LinearLayout) bindings[16];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once it has been mapped.
        this.rootLayout.setTag(null);
        this.tvArea = (TextView) bindings[7];
        this.tvCompleteTime = (TextView) bindings[15];
        this.tvIncidentContent = (TextView) bindings[12];
        this.tvIncidentGenre = (TextView) bindings[8];
        this.tvIncidentNum = (TextView) bindings[4];
        this.tvIncidentPt = (TextView) bindings[6];
        this.tvIncidentTime = (TextView) bindings[9];
        this.tvIncidentType = (TextView) bindings[5];
        this.tvInformation = (TextView) bindings[14];
        this.tvName = (TextView) bindings[13];
        this.tvPlanTime = (TextView) bindings[3];
        this.tvState = (TextView) bindings[11];
        this.tvTimeLimit = (TextView) bindings[10];
        this.tvTitle = (TextView) bindings[2];
        // Stores this binding on the root view so it can be found from that view later.
        this.setRootTag(root);
        // Marks everything dirty so the first rebind covers the title bar too.
        this.invalidateAll();
    }

    static {
        // Sized to the same 19 slots as mapBindings.
        sIncludes = new IncludedLayouts(19);
        // First argument 0 places the include inside the root view; its binding takes slot 1,
        // which is why the id slots start at 2.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_plan_time, 3);
        sViewsWithIds.put(R.id.tv_incident_num, 4);
        sViewsWithIds.put(R.id.tv_incident_type, 5);
        sViewsWithIds.put(R.id.tv_incident_pt, 6);
        sViewsWithIds.put(R.id.tv_area, 7);
        sViewsWithIds.put(R.id.tv_incident_genre, 8);
        sViewsWithIds.put(R.id.tv_incident_time, 9);
        sViewsWithIds.put(R.id.tv_time_limit, 10);
        sViewsWithIds.put(R.id.tv_state, 11);
        sViewsWithIds.put(R.id.tv_incident_content, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.tv_information, 14);
        sViewsWithIds.put(R.id.tv_complete_time, 15);
        // Besides the text fields, slot 16 is the llHandle container and 17 and 18 are the
        // buttons.
        sViewsWithIds.put(R.id.ll_handle, 16);
        sViewsWithIds.put(R.id.bt_update, 17);
        sViewsWithIds.put(R.id.bt_check, 18);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock keeps hasPendingBindings from reporting a rebind that has
        // already run.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.titleBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Passes the invalidation to the included title bar before scheduling the rebind.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Falls through to the title bar only when this binding has no pending flag.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never asks for a rebind.
        return false;
    }
}
