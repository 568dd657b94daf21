/*
 * Holds the views of a schedule list item: date, title, info and content text views, a phone icon,
 * blue and red point views, and not-begun and begin markers under a LinearLayout root. The
 * constructor finds each view once by the indices in sViewsWithIds. The dirty bitmask has one bit
 * because the binding has no includes or field slots. invalidateAll sets that bit and schedules a
 * pass, and executeBindings clears it without further work.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class ScheduleItemBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final ImageView imPhone;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final View pointBlue;
    @NonNull
    public final View pointRed;
    @NonNull
    public final RelativeLayout rlBegin;
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvTitleSchedule;
    @NonNull
    public final View viewNotBegin;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The nine ids take indices 1 to 9 and the root takes 0, which gives the array size of 10
        // used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_not_begin, 1);
        sViewsWithIds.put(R.id.rl_begin, 2);
        sViewsWithIds.put(R.id.point_blue, 3);
        sViewsWithIds.put(R.id.point_red, 4);
        sViewsWithIds.put(R.id.tv_title_schedule, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.im_phone, 7);
        sViewsWithIds.put(R.id.tv_info, 8);
        sViewsWithIds.put(R.id.tv_content1, 9);
    }
    // views end
    
    private long dirtyFlags = -1L;
    
    public ScheduleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local field slots are reserved.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imPhone = (ImageView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag.
        this.rootLayout.setTag(null);
        // pointBlue, pointRed and viewNotBegin are typed as plain View, so these casts accept
        // whatever widget the layout uses for them.
        this.pointBlue = (View) bindings[3];
        this.pointRed = (View) bindings[4];
        this.rlBegin = (RelativeLayout) bindings[2];
        this.tvContent1 = (TextView) bindings[9];
        this.tvDate = (TextView) bindings[6];
        this.tvInfo = (TextView) bindings[8];
        this.tvTitleSchedule = (TextView) bindings[5];
        this.viewNotBegin = (View) bindings[1];
        setRootTag(root);
        // Runs last, after all view fields are set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // With no field slots, bit 0 (value 1) marks a full rebind.
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is still due.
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
            // The flags are read and zeroed under the lock, so an invalidate arriving mid-pass
            // survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field slots exist, so nothing is handled.
        return false;
    }
}
