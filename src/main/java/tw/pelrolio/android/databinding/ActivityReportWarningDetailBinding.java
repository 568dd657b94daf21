/*
 * Binds the report warning detail layout to typed view fields: the constructor walks the root
 * once, collects 33 slots by index and casts each into a final field, and the title-bar include
 * becomes a nested binding. A warning block and a query block each carry their own set of text
 * fields, beside three RecyclerViews for schedule and photos. With no variables or observables,
 * the dirty-flag methods only set and clear one bit and write no view values.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import tw.pelrolio.android.R;

/**
 * Binding for layout_reportwarning_details: a warned or queried report's fields, its photos and lifecycle (generated code).
 */
public class ActivityReportWarningDetailBinding extends ViewDataBinding {
    @NonNull
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final LinearLayout llWarning;
    @NonNull
    public final LinearLayout llQuery;
    @NonNull
    public final RecyclerView rvSchedule;
    @NonNull
    public final RecyclerView rvReportPhotos;
    @NonNull
    public final RecyclerView rvProcessPhotos;
    @NonNull
    public final TextView emptyReportPhotos;
    @NonNull
    public final TextView emptyProcessPhotos;
    @NonNull
    public final TextView tvWarningCommName;
    @NonNull
    public final TextView tvWarningIncidentNum;
    @NonNull
    public final TextView tvWarningContent;
    @NonNull
    public final TextView tvWarningIncidentDate;
    @NonNull
    public final TextView tvWarningCustName;
    @NonNull
    public final TextView tvWarningRoomLabel;
    @NonNull
    public final TextView tvWarningRoom;
    @NonNull
    public final TextView tvWarningIncidentMode;
    @NonNull
    public final TextView tvWarningDispLimit;
    @NonNull
    public final TextView tvWarningDealLimit;
    @NonNull
    public final TextView tvWarningReplyLimit;
    @NonNull
    public final TextView tvWarningRemainingTime;
    @NonNull
    public final TextView tvQueryIncidentNum;
    @NonNull
    public final TextView tvQueryRoomLabel;
    @NonNull
    public final TextView tvQueryRoom;
    @NonNull
    public final TextView tvQueryContent;
    @NonNull
    public final TextView tvQueryIncidentDate;
    @NonNull
    public final TextView tvQueryPhone;
    @NonNull
    public final TextView tvQueryCommName;
    @NonNull
    public final TextView tvQueryIncidentMan;
    @NonNull
    public final TextView tvQueryDispLimit;
    @NonNull
    public final TextView tvQueryDealLimit;
    @NonNull
    public final TextView tvQueryReplyLimit;
    @NonNull
    public final TextView tvQueryRemainingTime;

    /**
     * Sizes the bindings array at 33 and records that the root, slot 0, contains
     * include_title_bar, whose binding goes to slot 32.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot; for example R.id.tv_query_remaining_time maps to 31, so
     * bindings[31] becomes tvQueryRemainingTime. Slots 1 to 31 come from this map, 0 is the root
     * and 32 the include.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Adding an indexed view means changing this count, the include slot and later indices
        // together, or a constructor cast picks up the wrong view.
        sIncludes = new IncludedLayouts(33);
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{32}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_warning, 1);
        sViewsWithIds.put(R.id.ll_query, 2);
        sViewsWithIds.put(R.id.rv_schedule, 3);
        sViewsWithIds.put(R.id.rv_report_photos, 4);
        sViewsWithIds.put(R.id.rv_process_photos, 5);
        sViewsWithIds.put(R.id.empty_report_photos, 6);
        sViewsWithIds.put(R.id.empty_process_photos, 7);
        sViewsWithIds.put(R.id.tv_warning_comm_name, 8);
        sViewsWithIds.put(R.id.tv_warning_incident_num, 9);
        sViewsWithIds.put(R.id.tv_warning_content, 10);
        sViewsWithIds.put(R.id.tv_warning_incident_date, 11);
        sViewsWithIds.put(R.id.tv_warning_cust_name, 12);
        sViewsWithIds.put(R.id.tv_warning_room_label, 13);
        sViewsWithIds.put(R.id.tv_warning_room, 14);
        sViewsWithIds.put(R.id.tv_warning_incident_mode, 15);
        sViewsWithIds.put(R.id.tv_warning_disp_limit, 16);
        sViewsWithIds.put(R.id.tv_warning_deal_limit, 17);
        sViewsWithIds.put(R.id.tv_warning_reply_limit, 18);
        sViewsWithIds.put(R.id.tv_warning_remaining_time, 19);
        sViewsWithIds.put(R.id.tv_query_incident_num, 20);
        sViewsWithIds.put(R.id.tv_query_room_label, 21);
        sViewsWithIds.put(R.id.tv_query_room, 22);
        sViewsWithIds.put(R.id.tv_query_content, 23);
        sViewsWithIds.put(R.id.tv_query_incident_date, 24);
        sViewsWithIds.put(R.id.tv_query_phone, 25);
        sViewsWithIds.put(R.id.tv_query_comm_name, 26);
        sViewsWithIds.put(R.id.tv_query_incident_man, 27);
        sViewsWithIds.put(R.id.tv_query_disp_limit, 28);
        sViewsWithIds.put(R.id.tv_query_deal_limit, 29);
        sViewsWithIds.put(R.id.tv_query_reply_limit, 30);
        sViewsWithIds.put(R.id.tv_query_remaining_time, 31);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll lowers it to 0x1 and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;

    public ActivityReportWarningDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slots are filled from sIncludes and sViewsWithIds; a view whose id is absent from the
        // inflated layout leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.titleBar = (IncludeTitleBarBinding) bindings[32];
        // Links the title bar as a contained binding, so rebinds it requests are routed through
        // this one; the root's tag is then cleared because mapBindings has already read it.
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        this.llWarning = (LinearLayout) bindings[1];
        this.llQuery = (LinearLayout) bindings[2];
        this.rvSchedule = (RecyclerView) bindings[3];
        this.rvReportPhotos = (RecyclerView) bindings[4];
        this.rvProcessPhotos = (RecyclerView) bindings[5];
        this.emptyReportPhotos = (TextView) bindings[6];
        this.emptyProcessPhotos = (TextView) bindings[7];
        this.tvWarningCommName = (TextView) bindings[8];
        this.tvWarningIncidentNum = (TextView) bindings[9];
        this.tvWarningContent = (TextView) bindings[10];
        this.tvWarningIncidentDate = (TextView) bindings[11];
        this.tvWarningCustName = (TextView) bindings[12];
        this.tvWarningRoomLabel = (TextView) bindings[13];
        this.tvWarningRoom = (TextView) bindings[14];
        this.tvWarningIncidentMode = (TextView) bindings[15];
        this.tvWarningDispLimit = (TextView) bindings[16];
        this.tvWarningDealLimit = (TextView) bindings[17];
        this.tvWarningReplyLimit = (TextView) bindings[18];
        this.tvWarningRemainingTime = (TextView) bindings[19];
        this.tvQueryIncidentNum = (TextView) bindings[20];
        this.tvQueryRoomLabel = (TextView) bindings[21];
        this.tvQueryRoom = (TextView) bindings[22];
        this.tvQueryContent = (TextView) bindings[23];
        this.tvQueryIncidentDate = (TextView) bindings[24];
        this.tvQueryPhone = (TextView) bindings[25];
        this.tvQueryCommName = (TextView) bindings[26];
        this.tvQueryIncidentMan = (TextView) bindings[27];
        this.tvQueryDispLimit = (TextView) bindings[28];
        this.tvQueryDealLimit = (TextView) bindings[29];
        this.tvQueryReplyLimit = (TextView) bindings[30];
        this.tvQueryRemainingTime = (TextView) bindings[31];
        // Stores this binding on the root view, where a lookup from that view finds it again.
        setRootTag(root);
        // Runs last, once every final field is assigned, and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks for a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while the dirty bit is set, read under the same lock its writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Rejects every variable id, as the layout declares none; callers must set view contents
     * through the fields.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observed field exists, so no change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag; all text, visibility and adapters are left to the code that owns
     * this binding.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
