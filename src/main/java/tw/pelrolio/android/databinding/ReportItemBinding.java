/*
 * Holds the views of a report list item: a container with name, sign, context, data and overtime
 * text views inside a CardView root. The constructor finds the views once through the id-to-index
 * table and then schedules a binding pass. There are no includes and no field slots, so the dirty
 * bitmask has one bit. invalidateAll sets it and executeBindings clears it.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class ReportItemBinding extends ViewDataBinding {
    
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvOvertime;
    @NonNull
    public final TextView tvReportContext;
    @NonNull
    public final TextView tvReportData;
    @NonNull
    public final TextView tvReportName;
    @NonNull
    public final TextView tvReportSign;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The six views take indices 1 to 6, and the card root takes 0, so the array has 7
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.tv_report_name, 2);
        sViewsWithIds.put(R.id.tv_report_sign, 3);
        sViewsWithIds.put(R.id.tv_report_context, 4);
        sViewsWithIds.put(R.id.tv_report_data, 5);
        sViewsWithIds.put(R.id.tv_overtime, 6);
    }
    // views end
    
    private long dirtyFlags = -1L;
    
    public ReportItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local field slots.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llContainer = (LinearLayout) bindings[1];
        // The card root is private here. Callers reach it through getRoot().
        this.cardView = (CardView) bindings[0];
        // Clears the mapping tag on the root card.
        this.cardView.setTag(null);
        this.tvOvertime = (TextView) bindings[6];
        this.tvReportContext = (TextView) bindings[4];
        this.tvReportData = (TextView) bindings[5];
        this.tvReportName = (TextView) bindings[2];
        this.tvReportSign = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first pass after every view field is assigned.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Bit 0 (value 1) is the full-rebind bit when there are no field slots.
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so an invalidate during the pass is
            // kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field slots exist, so no change is handled.
        return false;
    }
}
