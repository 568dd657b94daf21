/*
 * Work-log screen: the user picks a day on a calendar, the log text and hours fields are filled,
 * and they can be edited and saved. JobLogPresenterImpl holds the logic, and this activity is its
 * view. It runs the load and save requests with progress shown during each, and parses their JSON
 * replies before passing data to the presenter. A bottom dialog, built on first use and opened
 * from the more-actions flow, leads to the reporting screen or the log review screen.
 */
package tw.pelrolio.android.ui.DailyWork;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.CalendarBinding;
import tw.pelrolio.android.databinding.ReportDownloadBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.ui.DailyWork.presenter.JobLogPresenter;
import tw.pelrolio.android.ui.DailyWork.presenter.impl.JobLogPresenterImpl;
import tw.pelrolio.android.ui.DailyWork.view.WorkDiaryView;
import tw.pelrolio.android.view.calendar.OnCalendarClickListener;

/**
 * One object serves as the WorkDiaryView, the calendar click listener and the dialog's click
 * listener.
 */
public class JobLogActivity extends BaseActivity implements View.OnClickListener,WorkDiaryView,OnCalendarClickListener{

    /**
     * Binding for layout_job_log; null until onCreate sets the content view.
     */
    private CalendarBinding binding;

    /**点击日期数组*/
    private long[] dateRange = new long[2];
    
    /** 选择提交dialog*/
    private Dialog dialog;

    private JobLogPresenter presenter;

    /**
     * Activity被创建时调用
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter is built and initialized, because every view
        // method here reaches its widgets through it.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_job_log);
        presenter = new JobLogPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {

        // The toolbar comes from the included title bar. Its built-in title is blanked so tvTitle
        // shows its initial label until setTitle changes it.
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        /** 写入标题*/
        binding.titleBar.tvTitle.setText("今天");

        // The right-hand label opens the more-actions flow; its tap goes to
        // presenter.showDatePicker.
        binding.titleBar.tvRight.setText("更多操作");

    }

    @Override
    public void initListener() {

        // 添加监听事件
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDatePicker();
            }
        });

        /**点击保存按钮*/
        binding.btConserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields are trimmed before reaching the presenter, so whitespace-only input
                // arrives as an empty string.
                presenter.saveRecord(
                        binding.edContent.getText().toString().trim(),
                        binding.edHours.getText().toString().trim());
            }
        });

    }


    @Override
    public void initSchedule() {
        // Without this registration, calendar taps never reach onClickDate.
        binding.scheduleLayout.setOnCalendarClickListener(this);
    }

    /**
     * 显示更多操作dialog
     */
    @Override
    public void showDialog() {

        // Built once on first use and reused, so the layout is inflated and the three click
        // listeners attached only a single time.
        if(dialog == null) {
            // 初始化dialog
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            // The dialog_select_daily layout is inflated through the ReportDownloadBinding class;
            // its report, download and cancel entries are all routed to onClick(View).
            ReportDownloadBinding downloadBinding =  DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.dialog_select_daily,null,false);
            downloadBinding.tvReport.setOnClickListener(this);
            downloadBinding.tvDownload.setOnClickListener(this);
            downloadBinding.tvCancel.setOnClickListener(this);
            dialog.setContentView(downloadBinding.getRoot());
            Window window = dialog.getWindow();
            // With bottom gravity, lp.y of 20 lifts the sheet 20 pixels above the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = 20; //设置Dialog距离底部的距离
            window.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * 转到汇报界面
     */
    @Override
    public void toReportTargetActivity() {
        Intent it = new Intent(this,ReportTargetActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(it);
    }

    /**
     * 获取工作日志
     * @param date  日期
     */
    @Override
    public void getWorkDiary(String date) {


        // The observer's onStart and onFinish toggle the progress indicator around the call. On
        // failure, the observer's message is shown.
        addRequest(ServiceRequests.getWorkDiary(date), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {

                // The reply is cast to String, so the request must deliver the raw body text.
                parseWorkDiary((String)data);

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });


    }

    /**
     * 解析工作日志获取返回的数据
     * <p>获取结果为true则将日志内容填充到相应布局中
     * <p>获取结果为false则msg提示
     * @param result 返回结果
     */
    protected void parseWorkDiary(String result) {

        try {
            // Expects an object with a boolean Result and a string data. For example,
            // {"Result":false,"data":"x"} shows x, while a true Result passes data to
            // presenter.onLoadLogs. A malformed body or a missing key throws JSONException, which
            // is only logged, so the user sees nothing.
            JSONObject jsonObject = new JSONObject(result);
            boolean Result = jsonObject.getBoolean("Result");
            String data = jsonObject.getString("data");
            if (Result) {
                presenter.onLoadLogs(data);
            }else {
                showMsg(data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示日志内容
     * @param content
     */
    @Override
    public void setEdContentText(String content) {
        binding.edContent.setText(content);
    }

    /**
     * 保存日志内容
     * @param date      日期
     * @param content   日志内容
     * @param hour      工时
     */
    @Override
    public void save(String date,String content, String hour) {

        // Same request pattern as getWorkDiary: progress is shown around the call and failure
        // messages are displayed.
        addRequest(ServiceRequests.saveWorkDiary(date, content, hour), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseSaveResult((String)data);

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });

    }


    /**
     * 保存日志后返回的信息，显示其中的data
     * @param result 返回结果
     */
    protected void parseSaveResult(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Unlike parseWorkDiary, Result is never read: data is shown as the message whether
            // the save succeeded or not.
            String data = jsonObject.getString("data");
            showMsg(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * EditText中显示jobTime
     * @param jobTime
     */
    @Override
    public void setEdHoursText(String jobTime) {
        binding.edHours.setText(jobTime);
    }

    /** 跳转到日志批阅界面*/
    @Override
    public void toJournalActivity() {
        Intent it = new Intent(this,JournalActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(it);
    }

    /**
     * 设置标题栏内容
     * @param title 标题栏内容
     */
    @Override
    public void setTitle(String title) {
        binding.titleBar.tvTitle.setText(title);
    }

    /**
     * 按钮点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // These ids get this listener only in showDialog, so dialog is non-null whenever one
        // arrives. Each action tells the presenter first and then dismisses the sheet.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;

            case R.id.tv_download:
                presenter.openJournal();
                dialog.dismiss();
                break;
            case R.id.tv_report:
                presenter.openReport();
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /** 监听日期选择，获取点击日期*/
    @Override
    public void onClickDate(int year, int month, int day) {
        // The calendar's year, month and day go to the presenter unchanged.
        presenter.setDate(year, month, day);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter refreshes the title on every resume, including the return from the report
        // or review screens.
        presenter.refreshTitle();
    }
}
