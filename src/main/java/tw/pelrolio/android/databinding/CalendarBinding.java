/*
 * Holds typed references to the views of a calendar screen with month and week calendar views, a
 * schedule list, two text inputs and a button, plus a nested binding for an included title bar.
 * The constructor finds every view once through mapBindings, using the two static index tables,
 * and registers the title-bar binding as contained in this one. invalidateAll, hasPendingBindings
 * and executeBindings share the dirtyFlags bitmask under this object's monitor. invalidateAll sets
 * a bit and schedules a rebind, and executeBindings later clears it and runs the include's
 * bindings. No layout variables exist, so setVariable returns false for every id.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;
import tw.pelrolio.android.view.calendar.month.MonthCalendarView;
import tw.pelrolio.android.view.calendar.schedule.ScheduleLayout;
import tw.pelrolio.android.view.calendar.schedule.ScheduleRecyclerView;
import tw.pelrolio.android.view.calendar.week.WeekCalendarView;

public class CalendarBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Button btConserve;
    @NonNull
    public final EditText edContent;
    @NonNull
    public final EditText edHours;
    @NonNull
    public final FrameLayout flMainContainer;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final MonthCalendarView monthCalendar;
    @NonNull
    public final RelativeLayout rlMonthCalendar;
    @NonNull
    public final RelativeLayout rlScheduleList;
    @NonNull
    public final ScheduleRecyclerView rvScheduleList;
    @NonNull
    public final ScheduleLayout scheduleLayout;
    @NonNull
    public final TextView tvComplete;
    @NonNull
    public final TextView tvHours;
    @NonNull
    public final WeekCalendarView weekCalendar;
    
    /**
     * The 15 slots match the size of the bindings array. Slot 1, the app bar, contains one
     * include_title_bar whose binding is stored at index 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[] {"include_title_bar"}, new int[] {2}, new int[] {R.layout.include_title_bar});
        // Each view id maps to the array index the constructor reads back. For example,
        // R.id.mcvCalendar maps to 6, which becomes monthCalendar, and R.id.sl_schedule maps to 4,
        // which becomes scheduleLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flMainContainer, 3);
        sViewsWithIds.put(R.id.sl_schedule, 4);
        sViewsWithIds.put(R.id.rlMonthCalendar, 5);
        sViewsWithIds.put(R.id.mcvCalendar, 6);
        sViewsWithIds.put(R.id.wcvCalendar, 7);
        sViewsWithIds.put(R.id.rlScheduleList, 8);
        sViewsWithIds.put(R.id.rvScheduleList, 9);
        sViewsWithIds.put(R.id.ed_content, 10);
        sViewsWithIds.put(R.id.tv_complete, 11);
        sViewsWithIds.put(R.id.ed_hours, 12);
        sViewsWithIds.put(R.id.tv_hours, 13);
        sViewsWithIds.put(R.id.bt_conserve, 14);
    }
    // views end
    
    private long dirtyFlags = -1L;
    
    public CalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one local field slot. It is the id 0 that onFieldChange
        // handles.
        super(bindingComponent, root, 1);
        // Index 0 is the root and index 1 is the tagged app bar. Index 2 is the include binding,
        // and indices 3 to 14 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        // Clears the tag that was used to locate this view while mapping.
        this.appBarLayout.setTag(null);
        this.btConserve = (Button) bindings[14];
        this.edContent = (EditText) bindings[10];
        this.edHours = (EditText) bindings[12];
        this.flMainContainer = (FrameLayout) bindings[3];
        this.titleBar = (IncludeTitleBarBinding) bindings[2];
        // Links the include to this binding, so its rebinds run as part of this binding's passes.
        setContainedBinding(titleBar);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monthCalendar = (MonthCalendarView) bindings[6];
        this.rlMonthCalendar = (RelativeLayout) bindings[5];
        this.rlScheduleList = (RelativeLayout) bindings[8];
        this.rvScheduleList = (ScheduleRecyclerView) bindings[9];
        this.scheduleLayout = (ScheduleLayout) bindings[4];
        this.tvComplete = (TextView) bindings[11];
        this.tvHours = (TextView) bindings[13];
        this.weekCalendar = (WeekCalendarView) bindings[7];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // This call must come after every field is assigned, because invalidateAll dereferences
        // titleBar.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Bit 1 is the bit just past the single field slot, bit 0. It marks a full
                    // rebind: 1 << 1 = 0x2.
                    dirtyFlags = 0x2L;
        }
        // A full invalidation also marks the included title bar, so both refresh in the next pass.
        titleBar.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending. The include is checked only after this binding's own
            // flags are found clear.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock. An invalidate that arrives during the
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the title bar's pending bindings inside this pass.
        executeBindingsOn(titleBar);
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a change inside the include: the include rebinds itself
        return localFieldId == 0;
    }
}
