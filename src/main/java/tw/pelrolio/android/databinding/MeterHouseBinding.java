/*
 * Keeps typed references to a screen layout with a toolbar, eighteen text views and four buttons,
 * each located once by id through mapBindings. The layout has no includes, and the class binds no
 * variables or observables. As a result, executeBindings only clears the dirty flag, and
 * hasPendingBindings depends on that flag alone. The constructor maps 24 slots, casts them into
 * fields, tags the root and calls invalidateAll, which schedules one pass that changes no view.
 */
package tw.pelrolio.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

public class MeterHouseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 23 are filled by id, 24 in all, matching the size
        // passed to mapBindings. Adding a view needs a new id entry here, a larger size there, and
        // a new field and cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_right, 3);
        sViewsWithIds.put(R.id.tv_place, 4);
        sViewsWithIds.put(R.id.tv_number, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_style, 7);
        sViewsWithIds.put(R.id.tv_start_count, 8);
        sViewsWithIds.put(R.id.tv_end_count, 9);
        sViewsWithIds.put(R.id.tv_ratio, 10);
        sViewsWithIds.put(R.id.tv_loss, 11);
        sViewsWithIds.put(R.id.tv_old_watch_level, 12);
        sViewsWithIds.put(R.id.tv_level, 13);
        sViewsWithIds.put(R.id.tv_total, 14);
        sViewsWithIds.put(R.id.tv_meter_data, 15);
        sViewsWithIds.put(R.id.tv_price, 16);
        sViewsWithIds.put(R.id.tv_amount, 17);
        sViewsWithIds.put(R.id.tv_meter_hint, 18);
        sViewsWithIds.put(R.id.tv_freeze, 19);
        sViewsWithIds.put(R.id.bt_last_house, 20);
        sViewsWithIds.put(R.id.bt_submit, 21);
        sViewsWithIds.put(R.id.bt_next_house, 22);
        sViewsWithIds.put(R.id.fab_switch, 23);
    }
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView endCountText;
    @NonNull
    public final TextView freezeText;
    @NonNull
    public final Button lastHouseButton;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView lossText;
    @NonNull
    public final TextView meterDataText;
    @NonNull
    public final TextView meterHintText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Button nextHouseButton;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView oldWatchLevelText;
    @NonNull
    public final TextView placeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView ratioText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView startCountText;
    @NonNull
    public final TextView styleText;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button switchButton;
    @NonNull
    public final TextView toolbarRightText;
    @NonNull
    public final TextView toolbarTitleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView totalText;

    public MeterHouseBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable fields, so invalidateAll's bit is 1 shifted left by 0, which is
        // 0x1.
        super(bindingComponent, root, 0);
        // An id missing from the inflated tree leaves its slot null, and the matching field below
        // then holds null despite its annotation.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[17];
        this.endCountText = (TextView) bindings[9];
        this.freezeText = (TextView) bindings[19];
        this.lastHouseButton = (Button) bindings[20];
        this.levelText = (TextView) bindings[13];
        this.lossText = (TextView) bindings[11];
        this.meterDataText = (TextView) bindings[15];
        this.meterHintText = (TextView) bindings[18];
        this.nameText = (TextView) bindings[6];
        this.nextHouseButton = (Button) bindings[22];
        this.numberText = (TextView) bindings[5];
        this.oldWatchLevelText = (TextView) bindings[12];
        this.placeText = (TextView) bindings[4];
        this.priceText = (TextView) bindings[16];
        this.ratioText = (TextView) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read. setRootTag below attaches this binding to the root
        // instead.
        this.rootLayout.setTag(null);
        this.startCountText = (TextView) bindings[8];
        this.styleText = (TextView) bindings[7];
        this.submitButton = (Button) bindings[21];
        // Slot 23 comes from the fab_switch id, so that view must be a Button or a subclass of it,
        // or this cast throws.
        this.switchButton = (Button) bindings[23];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarRightText = (TextView) bindings[3];
        this.toolbarTitleText = (TextView) bindings[2];
        this.totalText = (TextView) bindings[14];
        setRootTag(root);
        // The pass it schedules only resets the flag, because no value is bound to any view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // With no contained binding, this schedules only this binding's own executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending exactly when the flag is nonzero; there is no include to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields, no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is read and cleared under the lock so that an invalidateAll arriving
            // meanwhile is not lost. Nothing else follows, because this class binds no values.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
