/*
 * Builds a small pill-shaped red label and places it at the top end of a target view. When the
 * target's parent cannot overlay children, it wraps the target in a FrameLayout. The count setters
 * hide the label for 0, empty or null text, and setBadgeMargin nudges it inward from the corner.
 * setBadgeMargin needs FrameLayout params, which the constructor sets.
 */
package tw.pelrolio.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import tw.pelrolio.android.utils.DensityUtils;

/**
 * A red count in the top right corner of another view; hidden while the count is 0 or empty.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Sizes come from dp so the badge looks alike on every density; the 8 dp radius is half
        // the 16 dp height, which rounds the ends fully.
        int padding = DensityUtils.dp2px(getContext(), 4);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dp2px(getContext(), 8));
        background.setColor(Color.RED);
        setBackground(background);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getContext(), 16), Gravity.END | Gravity.TOP));
        // Starts hidden until a non-zero count arrives.
        setVisibility(GONE);
    }

    /**
     * Puts the badge over target: in target's FrameLayout parent, or in a FrameLayout that takes
     * target's place.
     */
    public void setTargetView(View target) {
        // Detaching first lets the badge move to a new target, since a view that has a parent
        // cannot be added to another one.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target that is not yet in a hierarchy gets no badge.
        if (parent == null) {
            return;
        }
        if (parent instanceof FrameLayout) {
            parent.addView(this);
        } else {
            // The wrapper takes the target's index and layout params, so siblings keep their order
            // and the target keeps its size in the old parent.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            parent.addView(frame, index, params);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this);
        }
    }

    public void setBadgeCount(int count) {
        // An int goes through the string path, so 0 becomes "0" and hides the badge.
        setBadgeCount(String.valueOf(count));
    }

    public void setBadgeCount(String count) {
        setText(count);
        setVisibility(count == null || count.isEmpty() || "0".equals(count) ? GONE : VISIBLE);
    }

    public void setBadgeMargin(int dp) {
        // The cast relies on the FrameLayout params set in the constructor.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(0, DensityUtils.dp2px(getContext(), dp), DensityUtils.dp2px(getContext(), dp), 0);
        setLayoutParams(params);
    }
}
