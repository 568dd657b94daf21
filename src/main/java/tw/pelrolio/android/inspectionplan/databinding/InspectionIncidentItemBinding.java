/*
 * Gives typed access to the six text views of one incident row: number, report type, region, type
 * name, emergency degree and content. The constructor maps the tagged views into a seven-slot
 * array, assigns them and marks the binding dirty. With no variables, executeBindings only clears
 * that state, and callers set the texts directly through the public fields.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import tw.pelrolio.android.inspectionplan.R;

/**
 * Binding for item_inspection_plan_incident: one incident reported at the point (generated code).
 */
public class InspectionIncidentItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvIncidentNum;
    @NonNull
    public final TextView tvReportType;
    @NonNull
    public final TextView tvRegionalName;
    @NonNull
    public final TextView tvTypeName;
    @NonNull
    public final TextView tvEmergencyDegree;
    @NonNull
    public final TextView tvIncidentContent;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_incident_num, 1);
        sViewsWithIds.put(R.id.tv_report_type, 2);
        sViewsWithIds.put(R.id.tv_regional_name, 3);
        sViewsWithIds.put(R.id.tv_type_name, 4);
        sViewsWithIds.put(R.id.tv_emergency_degree, 5);
        // Each number is the view's slot in the bindings array, so it must agree with the index
        // used in the matching cast in the constructor.
        sViewsWithIds.put(R.id.tv_incident_content, 6);
    }

    private long dirtyFlags = -1L;

    public InspectionIncidentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root at index 0 plus the six text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvIncidentNum = (TextView) bindings[1];
        this.tvReportType = (TextView) bindings[2];
        this.tvRegionalName = (TextView) bindings[3];
        this.tvTypeName = (TextView) bindings[4];
        this.tvEmergencyDegree = (TextView) bindings[5];
        this.tvIncidentContent = (TextView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // the first rebind.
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
        // No variables exist in this layout, so nothing is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the dirty flag; there are no expressions to evaluate.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
