/*
 * Builder-style dialog whose title, message and buttons come from a data-bound layout. The layout
 * is inflated once in the constructor, and build creates the Dialog and resets every part to
 * hidden. The setters fill in text and mark which parts were set, and show turns those marks into
 * visibility and button backgrounds just before display. build must be called before show, because
 * dialog stays null until then, and setters called before build are undone by its reset.
 */
package com.taltarix.android.base.storage;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.taltarix.android.base.R;
import com.taltarix.android.base.databinding.ItemDialogBinding;

/**
 * 自己封装AlertDialog样式，可灵活切换单个按钮和两个按钮的样式
 */

public class ItemDialog {
    /**
     * Created once in the constructor and reused by every build.
     */
    private ItemDialogBinding binding;
    private Context context;
    private Dialog dialog;
    /**
     * Used only to size the dialog background from the screen width.
     */
    private Display display;

    /**
     * Marks which parts were supplied since the last reset. applyVisibility reads them.
     */
    private boolean isTitleSet = false;
    private boolean isMessageSet = false;
    private boolean isRightButtonSet = false;
    private boolean isLeftButtonSet = false;

    public ItemDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.my_item_dialog, null, false);
    }

    public ItemDialog build() {
        reset();
        // Reset runs first, so each build starts with every part hidden and no flags set.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content is set, the background is sized to 85% of the display width, with its
        // height wrapping the content; e.g. a 1080-pixel-wide display gives 918 pixels.
        dialog.setContentView(binding.getRoot());

        //调整dialog背景大小
        binding.backgroundLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ItemDialog reset() {
        if (binding.backgroundLayout != null) {
            // Hides every part, so only the parts set again after this call become visible on
            // show.
            binding.titleText.setVisibility(View.GONE);
            binding.messageText.setVisibility(View.GONE);
            binding.leftButton.setVisibility(View.GONE);
            binding.rightButton.setVisibility(View.GONE);
            binding.buttonDivider.setVisibility(View.GONE);
        }
        this.isTitleSet = false;
        this.isMessageSet = false;
        this.isRightButtonSet = false;
        this.isLeftButtonSet = false;
        return this;
    }

    /**
     * 设置标题
     */
    public ItemDialog setTitle(String title) {
        this.isTitleSet = true;
        // Null or empty falls back to a fixed default title string.
        if (TextUtils.isEmpty(title)) {
            binding.titleText.setText("\u63d0\u793a");
        } else {
            binding.titleText.setText(title);
        }
        return this;
    }

    /**
     * 设置内容
     */
    public ItemDialog setMessage(String message) {
        this.isMessageSet = true;
        // Null or empty becomes empty text, but the message is still marked as set and will be
        // shown.
        if (TextUtils.isEmpty(message)) {
            binding.messageText.setText("");
        } else {
            binding.messageText.setText(message);
        }
        return this;
    }

    public ItemDialog setRightButton(String label, OnClickListener listener) {
        // -1 selects the default blue text colour.
        return setRightButton(label, -1, listener);
    }

    /**
     * color is a colour resource id, not a colour value, because it passes through
     * ContextCompat.getColor. -1 means the default colour.
     */
    public ItemDialog setRightButton(String label, int color, final OnClickListener listener) {
        this.isRightButtonSet = true;
        //非空判断
        if ("".equals(label)) {
            binding.rightButton.setText("");
        } else {
            binding.rightButton.setText(label);
        }
        if (color == -1) {
            color = R.color.text_blue;
        }
        binding.rightButton.setTextColor(ContextCompat.getColor(context, color));
        // Each click runs the optional listener and then dismisses the dialog, so a listener
        // cannot keep it open.
        binding.rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果点击事件不为空，则执行点击事件，并同时完成点击动作
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    private void applyVisibility() {
        //如果用户并没有设置title 或message ，将标题置空并显示
        if (!isTitleSet && !isMessageSet) {
            binding.titleText.setText("");
            binding.titleText.setVisibility(View.VISIBLE);
        }
        //布局根据是否设置标题、内容 ，分别做出visibility设置
        if (isTitleSet) {
            binding.titleText.setVisibility(View.VISIBLE);
        }
        if (isMessageSet) {
            binding.messageText.setVisibility(View.VISIBLE);
        }
        //根据是否设置了按钮内容，分别进行按钮布局判断，并当用户未设置时设置，防止用户未设置而布局默认隐藏
        if (!isRightButtonSet && !isLeftButtonSet) {
            // With no buttons set, an empty right button that only dismisses is shown, so the
            // dialog always has a way to close.
            binding.rightButton.setText("");
            binding.rightButton.setVisibility(View.VISIBLE);
            binding.rightButton.setBackgroundResource(R.drawable.alert_dialog_selector);
            binding.rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Together with the check above, these branches cover the four combinations of the two
        // button flags, so exactly one of them applies. Two buttons get left- and right-shaped
        // backgrounds and a divider; a single button gets the full-width selector.
        if (isRightButtonSet && isLeftButtonSet) {
            binding.rightButton.setVisibility(View.VISIBLE);
            binding.rightButton.setBackgroundResource(R.drawable.alert_dialog_right_selector);
            binding.leftButton.setVisibility(View.VISIBLE);
            binding.leftButton.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            binding.buttonDivider.setVisibility(View.VISIBLE);
        }
        if (isRightButtonSet && !isLeftButtonSet) {
            binding.rightButton.setVisibility(View.VISIBLE);
            binding.rightButton.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
        if (!isRightButtonSet && isLeftButtonSet) {
            binding.leftButton.setVisibility(View.VISIBLE);
            binding.leftButton.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
    }

    /**
     * show 显示Dialog dialog先设置布局，在去显示Dialog
     */
    public void show() {
        // Visibility is worked out on every show from the flags set since build.
        applyVisibility();
        dialog.show();
    }

    public void dismiss() {
        // Does nothing if build has not been called yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
