/*
 * Binds the views of a doodle editing layout to typed public fields and binds no data variables. A
 * static table maps each view id to a slot, mapBindings fills a 34-slot array from the root view,
 * and the constructor casts each slot to its field. The dirty-flag methods only schedule and clear
 * rebinds, because executeBindings has nothing to apply.
 */
package com.taltarix.android.picturepreview.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltarix.android.picturepreview.R;

public class GraffitiBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. The numbers must match the indices cast
        // in the constructor or the casts fail. Ids come from both this module's R and
        // tw.pelrolio.android.R.
        sViewsWithIds = new SparseIntArray();

        // Slot 0 is not in the table: mapBindings puts the root view there, and it is read back as
        // rootLayout.
        sViewsWithIds.put(R.id.toolbar, 1);      //titlebar

        sViewsWithIds.put(R.id.toolbar_title, 2);

        sViewsWithIds.put(R.id.toolbar_right, 3);

        sViewsWithIds.put(R.id.doodle_container, 4);

        // Ids from the two R classes share one table, so they must stay distinct; a repeated id
        // would overwrite its earlier slot in the SparseIntArray.
        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_pen_hand, 5);     //画笔类型钮

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_pen_copy, 6);

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_pen_eraser, 7);

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_pen_text, 8);

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_pen_bitmap, 9);

        sViewsWithIds.put(R.id.btn_clear, 10);

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_undo, 11);   //撤销类型钮

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_zoomer, 12);

        // Slot 13 is cast to barShapeContainer, and slots 14 to 20 that follow are the shape
        // buttons.
        sViewsWithIds.put(R.id.bar_shape_mode, 13);  //画笔结构钮图

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_hand_write, 14);

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_arrow, 15);

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_line, 16);

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_holl_circle, 17);

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_fill_circle, 18);

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_holl_rect, 19);

        sViewsWithIds.put(tw.pelrolio.android.R.id.btn_fill_rect, 20);

        sViewsWithIds.put(tw.pelrolio.android.R.id.doodle_btn_brush_edit, 21);  //画笔颜色类型钮

        // Slots 22 to 24 are cast to colorContainer, setColorContainer and setColorButton.
        sViewsWithIds.put(R.id.doodle_color_container, 22);  //画笔颜色选择

        sViewsWithIds.put(R.id.btn_set_color_container, 23);

        sViewsWithIds.put(R.id.btn_set_color, 24);

        sViewsWithIds.put(R.id.doodle_seekbar_size, 25);

        sViewsWithIds.put(tw.pelrolio.android.R.id.paint_size_text, 26);

        sViewsWithIds.put(R.id.doodle_selectable_edit_container, 27);

        sViewsWithIds.put(R.id.doodle_selectable_edit, 28);

        sViewsWithIds.put(R.id.doodle_selectable_bottom, 29);

        sViewsWithIds.put(R.id.doodle_selectable_top, 30);

        sViewsWithIds.put(R.id.doodle_selectable_remove, 31);

        // Slot 32 is a Button, while slot 10 is an ImageView, so the two clear controls are
        // separate views.
        sViewsWithIds.put(R.id.btn_clear_up, 32);  //清除键

        // 33 is the highest slot, which is why mapBindings is asked for 34 entries.
        sViewsWithIds.put(R.id.btn_save, 33);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll runs; it is read and written only under this object's lock.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final LinearLayout barShapeContainer;  //工具按钮容器
    //结构类型
    @NonNull
    public final ImageView arrowButton;
    //清除键
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final Button clearUpButton;
    //填充圆
    @NonNull
    public final ImageView fillCircleButton;
    @NonNull
    public final ImageView fillRectButton;
    //手写模式
    @NonNull
    public final ImageView handWriteButton;
    //空心圆
    @NonNull
    public final ImageView hollowCircleButton;
    @NonNull
    public final ImageView hollowRectButton;
    //线段按钮
    @NonNull
    public final ImageView lineButton;

    @NonNull
    public final ImageView penBitmapButton;  //贴纸
    @NonNull
    public final ImageView penCopyButton;   //复制
    @NonNull
    public final ImageView penEraserButton; //消除
    @NonNull
    public final ImageView penHandButton;   //手写
    @NonNull
    public final ImageView penTextButton;    //abc文字
    @NonNull
    public final Button saveButton;

    //color
    @NonNull
    public final ImageView setColorButton;
    @NonNull
    public final FrameLayout setColorContainer;
    @NonNull
    public final ImageView undoButton;

    @NonNull
    public final ImageView zoomerButton;

    @NonNull
    public final ImageView brushEditButton;

    //color bar start
    @NonNull
    public final LinearLayout colorContainer;

    //画板容器
    @NonNull
    public final FrameLayout doodleContainer;
    @NonNull
    public final SeekBar sizeSeekBar;
    @NonNull
    public final TextView selectableBottomText;
    @NonNull
    public final TextView selectableEditText;
    @NonNull
    public final LinearLayout selectableEditContainer;
    @NonNull
    public final TextView selectableRemoveText;
    @NonNull
    public final TextView selectableTopText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView paintSizeText;
    //toolbar
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarRight;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * Must be given the inflated root of the matching layout, because each cast below throws
     * ClassCastException if the view in that slot has another type.
     */
    public GraffitiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observable local fields, which matches onFieldChange ignoring every
        // change.
        super(bindingComponent, root, 0);
        // 34 entries cover slots 0 to 33; the count must exceed the largest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);

        this.barShapeContainer = (LinearLayout) bindings[13];
        this.arrowButton = (ImageView) bindings[15];
        this.clearButton = (ImageView) bindings[10];
        this.clearUpButton = (Button) bindings[32];
        this.fillCircleButton = (ImageView) bindings[18];
        this.fillRectButton = (ImageView) bindings[20];
        this.handWriteButton = (ImageView) bindings[14];
        this.hollowCircleButton = (ImageView) bindings[17];
        this.hollowRectButton = (ImageView) bindings[19];
        this.lineButton = (ImageView) bindings[16];
        this.penBitmapButton = (ImageView) bindings[9];
        this.penCopyButton = (ImageView) bindings[6];
        this.penEraserButton = (ImageView) bindings[7];
        this.penHandButton = (ImageView) bindings[5];
        this.penTextButton = (ImageView) bindings[8];
        this.saveButton = (Button) bindings[33];
        this.setColorButton = (ImageView) bindings[24];
        this.setColorContainer = (FrameLayout) bindings[23];
        this.undoButton = (ImageView) bindings[11];
        this.zoomerButton = (ImageView) bindings[12];
        this.brushEditButton = (ImageView) bindings[21];
        this.colorContainer = (LinearLayout) bindings[22];
        this.doodleContainer = (FrameLayout) bindings[4];
        this.sizeSeekBar = (SeekBar) bindings[25];
        this.selectableBottomText = (TextView) bindings[29];
        this.selectableEditText = (TextView) bindings[28];
        this.selectableEditContainer = (LinearLayout) bindings[27];
        this.selectableRemoveText = (TextView) bindings[31];
        this.selectableTopText = (TextView) bindings[30];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.paintSizeText = (TextView) bindings[26];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarRight = (TextView) bindings[3];
        this.toolbarTitle = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is the only flag this binding sets.
            dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so that a concurrent invalidateAll is not
        // lost; with no variables there is nothing more to apply.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
