/*
 * make builds a padded TextView and the setters colour it. show then adds it across the top of the
 * parent and posts its removal. The duration constant picks the delay; it is not a time in
 * milliseconds.
 */
package com.pritario.mysnackbar;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short message bar shown at the top of a parent view, removed again after its duration.
 */
public class TSnackbar {
    public static final int LENGTH_SHORT = -1;

    private final ViewGroup parent;
    private final TextView view;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new TextView(parent.getContext());
        view.setText(text);
        // 12 dp in pixels: at density 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * @param duration         LENGTH_SHORT, or 0 for a longer message
     * @param appearDirection  0: from the top down
     */
    public static TSnackbar make(ViewGroup parent, CharSequence text, int duration, int appearDirection) {
        return new TSnackbar(parent, text, duration);
    }

    public TSnackbar setMessageTextColor(int color) {
        view.setTextColor(color);
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public void show() {
        // Gravity.TOP takes effect when the parent honours FrameLayout params, as a FrameLayout
        // does.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        parent.addView(view, params);
        // LENGTH_SHORT (-1) removes the bar after 1500 ms; any other value, 0 included, removes it
        // after 2750 ms.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        }, duration == LENGTH_SHORT ? 1500 : 2750);
    }

}
