package tw.pelrolio.android.view.calendar;

/**
 * A day tapped on a calendar; month is zero-based, as in Calendar.
 */
public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);
}
