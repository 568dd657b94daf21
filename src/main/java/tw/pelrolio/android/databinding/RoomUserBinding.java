/*
 * Keeps typed references to a layout with a toolbar, twenty-one text views and four buttons, each
 * located once by id through mapBindings. It shares most of its ids with MeterHouseBinding but
 * puts them in different slots, adds tv_room_number, tv_username and btn_user_history, lacks
 * tv_place, and maps bt_switch where that class uses fab_switch. No includes, variables or
 * observables exist here. executeBindings only clears the dirty flag, and hasPendingBindings
 * depends on that flag alone.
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

public class RoomUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and ids fill slots 1 to 25, which gives the 26 passed to mapBindings.
        // A new view needs an entry here, a larger size and its own cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_right, 3);
        // Ids shared with MeterHouseBinding shift by two slots from tv_number onward (tv_number is
        // 5 there and 7 here), so slot numbers cannot be copied between the two classes.
        sViewsWithIds.put(R.id.tv_room_number, 4);
        sViewsWithIds.put(R.id.tv_username, 5);
        sViewsWithIds.put(R.id.btn_user_history, 6);
        sViewsWithIds.put(R.id.tv_number, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_style, 9);
        sViewsWithIds.put(R.id.tv_start_count, 10);
        sViewsWithIds.put(R.id.tv_end_count, 11);
        sViewsWithIds.put(R.id.tv_ratio, 12);
        sViewsWithIds.put(R.id.tv_loss, 13);
        sViewsWithIds.put(R.id.tv_old_watch_level, 14);
        sViewsWithIds.put(R.id.tv_level, 15);
        sViewsWithIds.put(R.id.tv_total, 16);
        sViewsWithIds.put(R.id.tv_meter_data, 17);
        sViewsWithIds.put(R.id.tv_price, 18);
        sViewsWithIds.put(R.id.tv_amount, 19);
        sViewsWithIds.put(R.id.tv_meter_hint, 20);
        sViewsWithIds.put(R.id.tv_freeze, 21);
        sViewsWithIds.put(R.id.bt_last_house, 22);
        sViewsWithIds.put(R.id.bt_submit, 23);
        sViewsWithIds.put(R.id.bt_next_house, 24);
        sViewsWithIds.put(R.id.bt_switch, 25);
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
    public final TextView priceText;
    @NonNull
    public final TextView ratioText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView roomNumberText;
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
    @NonNull
    public final TextView usernameText;
    @NonNull
    public final TextView userHistoryText;

    public RoomUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No local observable fields, so invalidateAll sets bit 0, which is 0x1.
        super(bindingComponent, root, 0);
        // An id missing from the inflated tree leaves its slot null, and its field then holds
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[19];
        this.endCountText = (TextView) bindings[11];
        this.freezeText = (TextView) bindings[21];
        this.lastHouseButton = (Button) bindings[22];
        this.levelText = (TextView) bindings[15];
        this.lossText = (TextView) bindings[13];
        this.meterDataText = (TextView) bindings[17];
        this.meterHintText = (TextView) bindings[20];
        this.nameText = (TextView) bindings[8];
        this.nextHouseButton = (Button) bindings[24];
        this.numberText = (TextView) bindings[7];
        this.oldWatchLevelText = (TextView) bindings[14];
        this.priceText = (TextView) bindings[18];
        this.ratioText = (TextView) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read; setRootTag below stores this binding on the root.
        this.rootLayout.setTag(null);
        this.roomNumberText = (TextView) bindings[4];
        this.startCountText = (TextView) bindings[10];
        this.styleText = (TextView) bindings[9];
        this.submitButton = (Button) bindings[23];
        // Slot 25 comes from bt_switch; that view must be a Button or a subclass of it.
        this.switchButton = (Button) bindings[25];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarRightText = (TextView) bindings[3];
        this.toolbarTitleText = (TextView) bindings[2];
        this.totalText = (TextView) bindings[16];
        this.usernameText = (TextView) bindings[5];
        // btn_user_history is cast to TextView, which also accepts a Button, since Button extends
        // TextView. Only TextView methods are reachable through this field.
        this.userHistoryText = (TextView) bindings[6];
        setRootTag(root);
        // Schedules a pass that only resets the flag, because no value is bound to any view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // With no contained binding, only this binding's executeBindings is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending exactly when the flag is nonzero.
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
        // Zero tracked fields, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock that invalidateAll uses, so a concurrent
            // invalidation is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
