/*
 * Keeps the selected date of the work-log screen and turns it into a title, a query date and the
 * date of a saved record. init sets up the view and the date as today but does not refresh;
 * setDate stores a date and calls refreshTitle, which sets the title and asks the view for that
 * day's log. onLoadLogs fills the editor from the JSON reply.
 */
package tw.pelrolio.android.ui.DailyWork.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.JobLog.JobLogBean;
import tw.pelrolio.android.ui.DailyWork.presenter.JobLogPresenter;
import tw.pelrolio.android.ui.DailyWork.view.WorkDiaryView;
import tw.pelrolio.android.utils.CommonUtils;

public class JobLogPresenterImpl implements JobLogPresenter {

    private int year;
    /**
     * Zero-based, as Calendar.MONTH gives it, because it indexes monthNames; the date strings add
     * 1.
     */
    private int month;
    private int day;

    /**
     * Loaded once from the calendar_month array resource; refreshTitle needs at least twelve
     * entries, or a month index of 11 goes out of bounds.
     */
    private String[] monthNames;

    private WorkDiaryView view;

    public JobLogPresenterImpl(WorkDiaryView view) {
        this.view = view;
        monthNames = x.app().getResources().getStringArray(R.array.calendar_month);
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initSchedule();
        view.initListener();

        Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH);
        this.day = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void refreshTitle() {
        Calendar now = Calendar.getInstance();
        // Three title forms: today adds a 今天 prefix, the current year leaves the year out, and any
        // other year prepends it with 年.
        if (year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) && day == now.get(Calendar.DAY_OF_MONTH)) {
            // 今天
            view.setTitle("今天(" + monthNames[month] + day + "日)");
        } else if (year == now.get(Calendar.YEAR)) {
            // 今年
            view.setTitle(monthNames[month] + day + "日");
        } else {
            // 其它年份
            view.setTitle(year + "年" + monthNames[month] + day + "日");
        }
        // The query date is not zero-padded: month index 2 and day 5 give "<year>-3-5". Before
        // init, all fields are 0 and give "0-1-0".
        view.getWorkDiary(year + "-" + (month + 1) + "-" + day);
    }

    @Override
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        refreshTitle();
    }

    @Override
    public void showDatePicker() {
        view.showDialog();
    }

    @Override
    public void openReport() {
        view.toReportTargetActivity();
    }

    @Override
    public void onLoadLogs(String data) {
        List<JobLogBean> items = new Gson().fromJson(data, new TypeToken<List<JobLogBean>>() {
        }.getType());
        if (items == null) {
            items = new ArrayList<>();
        }
        // Only the last entry fills the editor. On an empty list both the content and the hours
        // are cleared.
        if (items.size() > 0) {
            view.setEdContentText(items.get(items.size() - 1).getNowRecord());
            view.setEdHoursText(items.get(items.size() - 1).getEx2());
        } else {
            view.setEdContentText("");
            view.setEdHoursText("");
        }
    }

    @Override
    public void saveRecord(String description, String hours) {
        // Content is checked before hours, so only the first missing field is reported.
        if (CommonUtils.isStringEmpty(description)) {
            view.showMsg("请输入内容");
        } else if (CommonUtils.isStringEmpty(hours)) {
            view.showMsg("请输入完成工时");
        } else {
            view.save(year + "-" + (month + 1) + "-" + day, description, hours);
        }
    }

    @Override
    public void openJournal() {
        view.toJournalActivity();
    }
}
