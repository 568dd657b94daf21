/*
 * Manages the user's report targets. It shows their names as tappable labels in a FluidLayout, can
 * ask to confirm deleting one, and opens SectionActivity to add one. Views are injected by xUtils
 * in onCreate before the ReportUserPresenter is created. From then on the presenter drives the
 * screen through the view methods here: loading targets, rebuilding the labels, showing the
 * confirm dialog, deleting and navigating. Tapping a label passes its bean to the presenter. The
 * dialog's confirm button calls deleteSelectedReport, and a successful delete reloads the list.
 * The list is also reloaded whenever the activity restarts.
 */
package tw.pelrolio.android.ui.DailyWork;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.fynn.fluidlayout.FluidLayout;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.JobLog.ReportTargetBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.DailyWork.presenter.ReportUserPresenter;
import tw.pelrolio.android.ui.DailyWork.presenter.impl.ReportUserPresenterImpl;
import tw.pelrolio.android.ui.DailyWork.view.ReportTargetView;

@ContentView(R.layout.activity_reporttarget)
public class ReportTargetActivity extends BaseActivity implements ReportTargetView {

    /**
     * Created in initPresenter. Every click and server result on this screen is routed through it.
     */
    private ReportUserPresenter presenter;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_title)
    private TextView titleView;

    @ViewInject(R.id.toolbar_right)
    private TextView rightView;

    @ViewInject(R.id.fl_report)
    private FluidLayout flReport;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @ViewInject fields stay null until this injection runs. initActionBar and
        // setFluidList read them, so it must come before initPresenter.
        x.view().inject(this);
        initPresenter();

    }

    private void initPresenter() {
        presenter = new ReportUserPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        titleView.setText("汇报对象");
        // The right-hand toolbar text is the add button. The @Event handler below listens for
        // clicks on it.
        rightView.setText("添加");
    }

    @Override
    public void setFluidList(final List<ReportTargetBean> list) {
        // Each call rebuilds every label from scratch. An empty list leaves the layout blank.
        flReport.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            flReport.setGravity(Gravity.CENTER);
            TextView textView = new TextView(this);
            textView.setTextSize(18);
            textView.setText(list.get(i).getUserName());
            // Indices divisible by 3 get green (#4CAF50) and all others get grey (#666666). With
            // five names, positions 0 and 3 are green and 1, 2 and 4 are grey.
            if (i%3==0){
                textView.setTextColor(Color.parseColor("#ff4CAF50"));
            }else if (i%6==0){
                textView.setTextColor(Color.parseColor("#ff4CAF50"));
            }else {
                textView.setTextColor(Color.parseColor("#666666"));
            }


            textView.setBackgroundResource(R.drawable.report_page);
            // A final copy of the loop index lets the click listener look up the bean for this
            // label when it is tapped.
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onSelectReportUser(list.get(position));
                }
            });
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(
                    FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, not dp. Each label gets 30px on the left and 15px on the
            // other three sides.
            layoutParams.setMargins(30, 15, 15, 15);
            flReport.addView(textView, layoutParams
            );
        }
    }

    @Override
    public void toSectionActivity() {
        Intent intent = new Intent(this, SectionActivity.class);
        // SINGLE_TOP reuses a SectionActivity that is already on top of the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void getReportUserList() {
        addRequest(ServiceRequests.getReportUserList(), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleReportUserList((String) o);
            }

            // The reply is raw JSON with a boolean "Result" and a string "data". On success, data
            // goes to the presenter to parse. Otherwise data is shown as the error message.
            protected void handleReportUserList(String obj) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(obj);
                    boolean result = jsonObject.getBoolean("Result");
                    String data = jsonObject.getString("data");
                    if (result) {
                        presenter.onLoadReportUsers(data);
                    } else {
                        showMsg(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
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

    @Override
    public void showDialog(String corpName) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The target's name is quoted inside the confirmation message.
        builder.setMessage("是否删除当前\"" + corpName + "\"对象");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The presenter keeps track of which target was selected. The dialog only triggers
                // the delete.
                presenter.deleteSelectedReport();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        // The dialog is not cancelable, so the back key and touches outside it do not close it.
        // Only the two buttons do.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void deleteReport(String userName) {
        addRequest(ServiceRequests.deleteReportUser(userName), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleDeleteResponse((BaseResponseBean) o);
            }

            protected void handleDeleteResponse(BaseResponseBean response) {
                // The server's data text is shown whether or not the delete succeeded. The list is
                // reloaded only when isResult is true.
                showMsg(response.getData().toString());
                if (response.isResult()) {
                    presenter.loadReportUsers();
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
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
     * xUtils binds this method to clicks on the toolbar_right view. It is the only id registered,
     * so the default branch is never reached from this binding.
     */
    @Event({
            R.id.toolbar_right})
    private void onClic(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right:
                presenter.openSectionSelect();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        // onRestart does not run on first creation. It runs only when the stopped activity comes
        // back to the front.
        super.onRestart();
        // back from the section picker, which may have added a target
        presenter.loadReportUsers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

}
