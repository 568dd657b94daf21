/*
 * Draws a header row with previous and next arrows, a row of weekday names and a grid of day
 * cells, all built in code. Two Calendars drive it: shown decides which period the grid covers,
 * and selected decides which day is highlighted. Every change goes through refresh, which walks
 * the cells from firstDay. It uses shows to blank days outside the period and stores each visible
 * day's time in its cell's tag for the click handler. Subclasses change the grid by overriding
 * firstDay, shows and move.
 */
package tw.pelrolio.android.view.calendar.month;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import tw.pelrolio.android.R;
import tw.pelrolio.android.view.calendar.OnCalendarClickListener;

/**
 * A month of days, Sunday first, with arrows to the month before and after. A tapped day becomes
 * the selected one and goes to the listener.
 */
public class MonthCalendarView extends LinearLayout {
    /**
     * Column headers in Sunday-first order, matching the Sunday start that firstDay computes.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    protected final Calendar selected = Calendar.getInstance();
    /** A day of the month (or week) shown */
    protected final Calendar shown = Calendar.getInstance();
    private final TextView title;
    private final TextView[] cells;
    /**
     * Null until set; until then taps only change the highlight.
     */
    private OnCalendarClickListener listener;

    public MonthCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 6);
    }

    /**
     * weeks sets the number of grid rows; six rows of seven fit any month, since a month whose 1st
     * is a Saturday and that has 31 days needs 6 + 31 = 37 cells.
     */
    protected MonthCalendarView(Context context, AttributeSet attrs, int weeks) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = row();
        TextView previous = cell("‹");
        title = cell("");
        TextView next = cell("›");
        // The title takes five parts of the width and each arrow one.
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        previous.setOnClickListener(v -> move(-1));
        next.setOnClickListener(v -> move(1));
        LinearLayout names = row();
        for (String name : WEEK_DAYS) {
            names.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        cells = new TextView[weeks * 7];
        for (int w = 0; w < weeks; w++) {
            LinearLayout week = row();
            for (int d = 0; d < 7; d++) {
                final TextView day = cell("");
                // The tag is the day's time as a Long, or null for a blank cell, which onDayClick
                // ignores.
                day.setOnClickListener(v -> onDayClick((Long) v.getTag()));
                week.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                cells[w * 7 + d] = day;
            }
        }
        // Fills the grid once, for the current date's month, before any date is set.
        refresh();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /** Selects the day and shows its month (or week). */
    public void setSelectedDate(int year, int month, int day) {
        selected.set(year, month, day);
        // shown follows the selection so the grid jumps to the picked day's month.
        shown.setTimeInMillis(selected.getTimeInMillis());
        refresh();
    }

    /** The first day of the grid: the Sunday on or before the 1st of the shown month. */
    protected Calendar firstDay() {
        Calendar c = (Calendar) shown.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // For a 1st on a Wednesday (DAY_OF_WEEK 4) this adds 1 - 4 = -3 days, back to the Sunday;
        // a 1st on a Sunday adds 0.
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        return c;
    }

    /** Whether the grid shows this day, or leaves its cell blank. */
    protected boolean shows(Calendar day) {
        return day.get(Calendar.MONTH) == shown.get(Calendar.MONTH);
    }

    /** Moves the grid by a month. */
    protected void move(int step) {
        // Calendar.add keeps a valid day, so the 31st moved a month ahead lands on that month's
        // last day; only the month matters to the grid.
        shown.add(Calendar.MONTH, step);
        refresh();
    }

    private void onDayClick(Long time) {
        if (time == null) {
            return;
        }
        // Only selected changes; shown stays, so the grid does not move when a day is tapped.
        selected.setTimeInMillis(time);
        refresh();
        if (listener != null) {
            listener.onClickDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void refresh() {
        title.setText(shown.get(Calendar.YEAR) + "年" + (shown.get(Calendar.MONTH) + 1) + "月");
        Calendar day = firstDay();
        for (TextView cell : cells) {
            boolean visible = shows(day);
            cell.setText(visible ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
            cell.setTag(visible ? day.getTimeInMillis() : null);
            // Matching on year and day of year ignores the time of day that both Calendars carry.
            boolean isSelected = visible && day.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR);
            cell.setBackgroundColor(isSelected ? getResources().getColor(R.color.colorPrimary) : Color.TRANSPARENT);
            cell.setTextColor(getResources().getColor(isSelected ? R.color.text_white : R.color.text_black));
            // Each cell advances day by one, so the grid runs on without gaps across month ends.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        return cell;
    }
}
