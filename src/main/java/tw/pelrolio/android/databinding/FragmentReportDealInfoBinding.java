/*
 * Gives typed access to the 44 views of the report handling page and to its ScrollView root, each
 * found once when the binding is built. The static id table gives each view a slot from 1 to 44.
 * The constructor has mapBindings fill a 45-slot array from the inflated tree, then casts each
 * slot into its field, with slot 0 going to the root. The layout declares no variables or
 * observable fields, so setVariable and onFieldChange refuse everything, and executeBindings only
 * clears the dirty flag that invalidateAll sets. invalidateAll, hasPendingBindings and
 * executeBindings share that flag under the binding's own lock.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for fragment_report_deal_info, the handling-info page of a report: its details, the handling steps and the handling form (generated code).
 */
public class FragmentReportDealInfoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button btnAddPicture;
    @NonNull
    public final Button btnClearInput;
    @NonNull
    public final Button btnDescription;
    @NonNull
    public final Button btnLoadTypes;
    @NonNull
    public final Button btnLoadUsers;
    @NonNull
    public final Button btnRefresh;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etDealInfo;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout layoutDealProgress;
    @NonNull
    public final LinearLayout layoutExtra;
    @NonNull
    public final LinearLayout layoutTypeFirst;
    @NonNull
    public final LinearLayout layoutTypeSecond;
    @NonNull
    public final RadioButton rbResultYes;
    @NonNull
    public final RadioButton rbSatisfied;
    @NonNull
    public final RadioButton rbVerySatisfied;
    /**
     * rgResult and rgSatisfaction take slots 33 and 35. The radio buttons rbResultYes,
     * rbVerySatisfied and rbSatisfied take the slots right after them: 34, 36 and 37.
     */
    @NonNull
    public final RadioGroup rgResult;
    @NonNull
    public final RadioGroup rgSatisfaction;
    /**
     * Slot 42 is declared as the support library RecyclerView, so the layout has to use that same
     * class or the constructor's cast fails.
     */
    @NonNull
    public final RecyclerView rvPicture;
    @NonNull
    public final TextView tvArriveTime;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvDateTime;
    @NonNull
    public final TextView tvDealAssignee;
    @NonNull
    public final TextView tvDealCategory;
    @NonNull
    public final TextView tvDealDeadline;
    @NonNull
    public final TextView tvDealDept;
    @NonNull
    public final TextView tvDealExtra;
    @NonNull
    public final TextView tvDealFeedback;
    @NonNull
    public final TextView tvDealHandler;
    @NonNull
    public final TextView tvDealHint;
    @NonNull
    public final TextView tvDealLevel;
    @NonNull
    public final TextView tvDealMemo;
    @NonNull
    public final TextView tvDealNo;
    @NonNull
    public final TextView tvDealPhone;
    @NonNull
    public final TextView tvDealPosition;
    @NonNull
    public final TextView tvDealResult;
    @NonNull
    public final TextView tvDealStatus;
    @NonNull
    public final TextView tvDealSubject;
    @NonNull
    public final TextView tvDealTag;
    @NonNull
    public final TextView tvDealTitle;
    @NonNull
    public final TextView tvDealType;
    @NonNull
    public final TextView tvOrdersTime;
    @NonNull
    public final TextView tvReportContent;
    @NonNull
    public final TextView tvReportTime;
    /**
     * Slot 0 is the outermost view. It is kept private, so other code reaches it through
     * getRoot().
     */
    @NonNull
    private final ScrollView rootLayout;

    /**
     * Null, so mapBindings has no included-layout bindings to build for this page.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slots run from 1 to 44 with
     * no gaps or repeats, and slot 0 is left for the root, which needs no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, tv_deal_no gets slot 1, so the constructor reads tvDealNo from bindings[1].
        // Adding a view takes a new slot here, a matching cast in the constructor and a larger
        // count passed to mapBindings.
        sViewsWithIds.put(R.id.tv_deal_no, 1);
        sViewsWithIds.put(R.id.tv_deal_title, 2);
        sViewsWithIds.put(R.id.tv_deal_hint, 3);
        sViewsWithIds.put(R.id.tv_deal_handler, 4);
        sViewsWithIds.put(R.id.tv_deal_feedback, 5);
        sViewsWithIds.put(R.id.tv_deal_subject, 6);
        sViewsWithIds.put(R.id.tv_deal_position, 7);
        sViewsWithIds.put(R.id.tv_report_time, 8);
        sViewsWithIds.put(R.id.tv_report_content, 9);
        sViewsWithIds.put(R.id.tv_deal_extra, 10);
        sViewsWithIds.put(R.id.tv_deal_memo, 11);
        sViewsWithIds.put(R.id.tv_deal_deadline, 12);
        sViewsWithIds.put(R.id.tv_deal_assignee, 13);
        sViewsWithIds.put(R.id.tv_deal_phone, 14);
        sViewsWithIds.put(R.id.btn_refresh, 15);
        sViewsWithIds.put(R.id.tv_deal_result, 16);
        sViewsWithIds.put(R.id.tv_deal_type, 17);
        sViewsWithIds.put(R.id.tv_deal_category, 18);
        sViewsWithIds.put(R.id.tv_deal_level, 19);
        sViewsWithIds.put(R.id.layout_type_first, 20);
        sViewsWithIds.put(R.id.layout_type_second, 21);
        sViewsWithIds.put(R.id.layout_deal_progress, 22);
        sViewsWithIds.put(R.id.tv_orders_time, 23);
        sViewsWithIds.put(R.id.btn_clear_input, 24);
        sViewsWithIds.put(R.id.tv_arrive_time, 25);
        sViewsWithIds.put(R.id.btn_description, 26);
        sViewsWithIds.put(R.id.tv_date_time, 27);
        sViewsWithIds.put(R.id.btn_load_users, 28);
        sViewsWithIds.put(R.id.tv_deal_status, 29);
        sViewsWithIds.put(R.id.tv_deal_dept, 30);
        sViewsWithIds.put(R.id.et_deal_info, 31);
        sViewsWithIds.put(R.id.tv_deal_tag, 32);
        sViewsWithIds.put(R.id.rg_result, 33);
        sViewsWithIds.put(R.id.rb_result_yes, 34);
        sViewsWithIds.put(R.id.rg_satisfaction, 35);
        sViewsWithIds.put(R.id.rb_very_satisfied, 36);
        sViewsWithIds.put(R.id.rb_satisfied, 37);
        sViewsWithIds.put(R.id.tv_confirm, 38);
        sViewsWithIds.put(R.id.layout_extra, 39);
        sViewsWithIds.put(R.id.iv_image, 40);
        sViewsWithIds.put(R.id.btn_add_picture, 41);
        sViewsWithIds.put(R.id.rv_picture, 42);
        sViewsWithIds.put(R.id.btn_load_types, 43);
        // Slot 44 is the highest, which is why mapBindings is asked for 45 entries.
        sViewsWithIds.put(R.id.btn_submit, 44);
    }
    // views end

    private long dirtyFlags = -1L;

    /**
     * Builds the binding over a view tree that is already inflated. The 0 passed to super is the
     * number of observable fields watched, which matches onFieldChange always returning false.
     */
    public FragmentReportDealInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and returns an array with the root at 0 and each listed
        // view at its slot. An entry whose view is not found stays null, the default for a new
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        // Each cast has to match the view class used in the layout; otherwise a ClassCastException
        // is thrown here, while the binding is being built.
        this.tvDealNo = (TextView) bindings[1];
        this.tvDealTitle = (TextView) bindings[2];
        this.tvDealHint = (TextView) bindings[3];
        this.tvDealHandler = (TextView) bindings[4];
        this.tvDealFeedback = (TextView) bindings[5];
        this.tvDealSubject = (TextView) bindings[6];
        this.tvDealPosition = (TextView) bindings[7];
        this.tvReportTime = (TextView) bindings[8];
        this.tvReportContent = (TextView) bindings[9];
        this.tvDealExtra = (TextView) bindings[10];
        this.tvDealMemo = (TextView) bindings[11];
        this.tvDealDeadline = (TextView) bindings[12];
        this.tvDealAssignee = (TextView) bindings[13];
        this.tvDealPhone = (TextView) bindings[14];
        this.btnRefresh = (Button) bindings[15];
        this.tvDealResult = (TextView) bindings[16];
        this.tvDealType = (TextView) bindings[17];
        this.tvDealCategory = (TextView) bindings[18];
        this.tvDealLevel = (TextView) bindings[19];
        this.layoutTypeFirst = (LinearLayout) bindings[20];
        this.layoutTypeSecond = (LinearLayout) bindings[21];
        this.layoutDealProgress = (LinearLayout) bindings[22];
        this.tvOrdersTime = (TextView) bindings[23];
        this.btnClearInput = (Button) bindings[24];
        this.tvArriveTime = (TextView) bindings[25];
        this.btnDescription = (Button) bindings[26];
        this.tvDateTime = (TextView) bindings[27];
        this.btnLoadUsers = (Button) bindings[28];
        this.tvDealStatus = (TextView) bindings[29];
        this.tvDealDept = (TextView) bindings[30];
        this.etDealInfo = (EditText) bindings[31];
        this.tvDealTag = (TextView) bindings[32];
        this.rgResult = (RadioGroup) bindings[33];
        this.rbResultYes = (RadioButton) bindings[34];
        this.rgSatisfaction = (RadioGroup) bindings[35];
        this.rbVerySatisfied = (RadioButton) bindings[36];
        this.rbSatisfied = (RadioButton) bindings[37];
        this.tvConfirm = (TextView) bindings[38];
        this.layoutExtra = (LinearLayout) bindings[39];
        this.ivImage = (ImageView) bindings[40];
        this.btnAddPicture = (Button) bindings[41];
        this.rvPicture = (RecyclerView) bindings[42];
        this.btnLoadTypes = (Button) bindings[43];
        this.btnSubmit = (Button) bindings[44];
        // The root takes slot 0 whether or not it has an id, which is why the table above starts
        // at 1.
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        // The root's plain tag is cleared first. setRootTag then stores this binding on the root
        // view, where the library can look up the binding that belongs to that view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass, so hasPendingBindings answers true
        // until executeBindings has run.
        invalidateAll();
    }

    /**
     * Sets bit 0, the only flag here, under the lock shared with hasPendingBindings and
     * executeBindings. It then asks the library to schedule executeBindings rather than run it at
     * once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, since the flag starts at -1 with all bits set, and again
     * after invalidateAll sets it to 0x1. Returns false once executeBindings has set it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so each id is refused with false and the object passed in is
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change ever marks the binding dirty or causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions, so a rebind only resets the flag to 0; view contents are
     * never changed from here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
