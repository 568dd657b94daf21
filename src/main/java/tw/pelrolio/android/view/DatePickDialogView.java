/*
 * Builds an AlertDialog with a date picker, a 24-hour time picker or both, seeded from the date
 * already in a TextView. The text and the dialog share one SimpleDateFormat and one Calendar. The
 * text is parsed with the pattern on opening, and on 确定 the pickers' values go back into the
 * Calendar and out through the same pattern.
 */
package tw.pelrolio.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期/时间选择框: writes the picked date (and time) into a text view in the given format.
 */
public class DatePickDialogView {
    private final Activity activity;

    public DatePickDialogView(Activity activity) {
        this.activity = activity;
    }

    /**
     * A dialog that starts from the text view's date (now when it holds none) and, on 确定, puts
     * the picked one there.
     */
    public AlertDialog dateTimePicKDialog(final TextView textView, boolean showDate, boolean showTime, String pattern) {
        // Locale.CHINA fixes how the pattern parses and formats, whatever the device locale.
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        try {
            // On a parse failure the Calendar keeps the current time it was created with.
            calendar.setTime(format.parse(textView.getText().toString()));
        } catch (ParseException e) {
            // no date in the text yet: start from now
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        // Calendar.MONTH is zero-based, as DatePicker expects; no change listener is needed
        // because the values are read on 确定.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        // Both pickers are built even when hidden, so a time-only dialog still writes back the
        // date it started from, and a date-only one the starting time.
        if (showDate) {
            layout.addView(datePicker);
        }
        if (showTime) {
            layout.addView(timePicker);
        }
        return new AlertDialog.Builder(activity).setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Seconds are reset to 0; fields the pattern leaves out are dropped when
                        // formatting, so "yyyy-MM-dd" writes only the date.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute(), 0);
                        textView.setText(format.format(calendar.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
