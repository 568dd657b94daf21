/*
 * Reuses the month grid with a single row. The week starts on the Sunday on or before shown, and
 * all seven days are shown even when they cross a month end.
 */
package tw.pelrolio.android.view.calendar.week;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

import tw.pelrolio.android.view.calendar.month.MonthCalendarView;

/**
 * One week of the month calendar, with arrows to the week before and after.
 */
public class WeekCalendarView extends MonthCalendarView {

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs, 1);
    }

    @Override
    protected Calendar firstDay() {
        Calendar c = (Calendar) shown.clone();
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        return c;
    }

    @Override
    protected boolean shows(Calendar day) {
        return true;
    }

    @Override
    protected void move(int step) {
        shown.add(Calendar.WEEK_OF_YEAR, step);
        // The parent's move with step 0 adds nothing and only refreshes, because refresh is
        // private there.
        super.move(0);
    }
}
