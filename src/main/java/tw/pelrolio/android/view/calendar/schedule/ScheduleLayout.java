/*
 * Watches touches on their way to its children and switches between the month and week calendars
 * on a vertical fling, without taking the touch from them. Both calendars are found by id after
 * inflation, so the layout XML must hold mcvCalendar and wcvCalendar, and
 * setOnCalendarClickListener works only after that. A tap on either calendar selects the same day
 * on the other before it reaches the caller's listener.
 */
package tw.pelrolio.android.view.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import tw.pelrolio.android.R;
import tw.pelrolio.android.view.calendar.OnCalendarClickListener;
import tw.pelrolio.android.view.calendar.month.MonthCalendarView;
import tw.pelrolio.android.view.calendar.week.WeekCalendarView;

/**
 * A calendar above a schedule: the month calendar folds to its week on an upward fling and opens
 * again on a downward one. Both calendars keep the same selected day.
 */
public class ScheduleLayout extends LinearLayout {
    private MonthCalendarView monthCalendar;
    private WeekCalendarView weekCalendar;
    private final GestureDetector detector;

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings that are more vertical than horizontal count; a positive velocityY
                // is a downward swipe, which opens the month view.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    monthCalendar.setVisibility(velocityY > 0 ? View.VISIBLE : View.GONE);
                    weekCalendar.setVisibility(velocityY > 0 ? View.GONE : View.VISIBLE);
                }
                // The return value is unused, since onInterceptTouchEvent ignores the detector's
                // result.
                return false;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        monthCalendar = findViewById(R.id.mcvCalendar);
        weekCalendar = findViewById(R.id.wcvCalendar);
    }

    public void setOnCalendarClickListener(final OnCalendarClickListener listener) {
        monthCalendar.setOnCalendarClickListener((year, month, day) -> {
            // setSelectedDate does not fire the other calendar's listener, so the two calendars
            // never call each other in a loop.
            weekCalendar.setSelectedDate(year, month, day);
            listener.onClickDate(year, month, day);
        });
        weekCalendar.setOnCalendarClickListener((year, month, day) -> {
            monthCalendar.setSelectedDate(year, month, day);
            listener.onClickDate(year, month, day);
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        // Returning false leaves every event to the children, so their taps and scrolling still
        // work.
        return false;
    }
}
