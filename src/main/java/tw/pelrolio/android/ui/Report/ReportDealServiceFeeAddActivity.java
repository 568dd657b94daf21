/*
 * Runs the screen for adding a service fee to an incident, as the view half of a presenter pair:
 * the presenter is created with this activity and given the launch intent, user actions are
 * forwarded to it, and it drives the screen back through the ServiceFeeView setters. Network calls
 * go through addRequest with a BaseObserver whose start and finish callbacks toggle the progress
 * indicator. Successful responses for standards, date info and calculated fees are handed back to
 * the presenter. Picking a fee project goes through a separate activity, and its result returns
 * through onActivityResult. A save whose response reports success closes the screen after a short
 * delay.
 */
package tw.pelrolio.android.ui.Report;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.ReportFeeStandardAdapter;
import tw.pelrolio.android.bean.Report.ReportDealServiceCalcFeeBean;
import tw.pelrolio.android.bean.Report.ReportFeeStandardSettingBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeDateInfoBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeProjectBean;
import tw.pelrolio.android.databinding.FeeAddBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.ServiceFeeCalcView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportServiceFeePresenter;
import tw.pelrolio.android.ui.Report.view.ServiceFeeView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.view.DatePickDialogView;

public class ReportDealServiceFeeAddActivity extends BaseActivity implements View.OnClickListener, ServiceFeeView {

    /**
     * Assigned once in onCreate before the presenter exists, so every later view callback and
     * listener can rely on the inflated widgets.
     */
    private FeeAddBinding binding;
    /**
     * Public extra keys for callers that build the launch intent; none of them is read inside this
     * class.
     */
    public static final String param_incident_id = "param_incident_id";
    public static final String param_comm_id = "param_comm_id";
    public static final String param_cust_id = "param_cust_id";
    public static final String param_room_id = "param_room_id";
    public static final String param_coordinate_num = "param_coordinate_num";

    /**
     * The single presenter for this screen, created in onCreate; click handlers, text watchers and
     * every network result go through it.
     */
    private ServiceFeeCalcView presenter;

    /**
     * Created lazily on the first standard dialog and reused by later dialogs, so each call only
     * replaces its data through setStandards.
     */
    private ReportFeeStandardAdapter standardAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_deal_service_fee_add);
        presenter = new ReportServiceFeePresenter(this);
        // The whole launch intent is passed on; the activity keeps none of its extras in its own
        // fields.
        presenter.openIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBarInclude.toolbar);
        // Blanks the toolbar's own title so the text written to tvTitle is the only title shown.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBarInclude.tvTitle.setText("服务费用添加");
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initClickListener() {
        binding.feeProjectText.setOnClickListener(this);
        binding.feeStandardText.setOnClickListener(this);
        // Maps the checked id to a flag: rb_yes gives true and any other id gives false.
        // RadioGroup also fires this on programmatic changes, so setRbYesChecked and
        // setRbNoChecked reach presenter.setManual too.
        binding.selectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                presenter.setManual(checkedId == R.id.rb_yes);
            }
        });
        binding.feeStartDateText.setOnClickListener(this);
        binding.feeEndDateText.setOnClickListener(this);
        binding.feeDateText.setOnClickListener(this);
        binding.shouldFeeDateText.setOnClickListener(this);
        // Each watcher acts only in afterTextChanged with the full new text. setText calls made
        // from the presenter's setters fire these watchers as well, so those setters call back
        // into the presenter.
        binding.number1Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.showMessage(s.toString());
            }
        });
        binding.number2Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                presenter.setRemark(s.toString());
            }
        });
        // The date text views are watched too, so the defaults written by initFeeDate reach these
        // callbacks as soon as they are set.
        binding.feeStartDateText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setAmount(s.toString());
            }
        });
        binding.feeEndDateText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setUnit(s.toString());
            }
        });
        binding.addFeeButton.setOnClickListener(this);
    }

    /**
     * Builds a new search dialog on every call around the shared adapter. A null or empty list is
     * passed to the adapter unchanged.
     */
    @Override
    public void showSelectStandard(List<ReportFeeStandardSettingBean> standards) {

        if (standardAdapter == null) {
            standardAdapter = new ReportFeeStandardAdapter(this);
        }
        standardAdapter.setStandards(standards);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_service_fee_standard, null);
        // These three views live only in this dialog's layout, and the listeners below capture
        // them for the dialog's lifetime.
        EditText SearchEdit = (EditText) view.findViewById(R.id.et_text);
        ImageView remove = (ImageView) view.findViewById(R.id.iv_clean);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field goes through the search watcher, which hides this icon again
                // and resets the filter with an empty string.
                SearchEdit.setText("");
            }
        });
        SearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the search field holds text that
                // CommonUtils does not treat as empty.
                if (CommonUtils.isStringEmpty(s.toString())) {
                    remove.setVisibility(View.GONE);
                } else {
                    remove.setVisibility(View.VISIBLE);
                }
                // Filtering runs on every edit, so typing "ab" filters first by "a" and then by
                // "ab".
                standardAdapter.filterByName(s.toString());
            }
        });
        listView.setAdapter(standardAdapter);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Attached after show, which is fine because the listener is consulted only on a tap. The
        // dialog is dismissed right after the pick, so each dialog yields at most one selection.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.showStandard(standardAdapter.getStandard(position));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void toFeeProjectSelect(String commId) {
        Intent intent = new Intent();
        intent.setClass(this, ReportServiceFeeProjectSelectActivity.class);
        // SINGLE_TOP keeps a second copy of the selection screen from stacking if it is already on
        // top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("param_comm_id`", commId);
        // Request code 13 must match case 13 in onActivityResult, or the chosen project is never
        // delivered.
        this.startActivityForResult(intent, 13);
    }

    /**
     * The setters below are the presenter's only way into the layout. Each one writes a single
     * widget and keeps no state in the activity.
     */
    @Override
    public void setTvServiceFeeProjectText(String projectName) {
        binding.feeProjectText.setText(projectName);
    }

    @Override
    public void setTvServiceFeeStandardText(String name) {
        binding.feeStandardText.setText(name);
    }

    @Override
    public void setEtServiceFeeStandardFormulaText(String hint) {
        binding.standardFormulaEdit.setText(hint);
    }

    @Override
    public void setEtServiceFeeChargeCalcText(String text) {
        binding.chargeCalcEdit.setText(text);
    }

    @Override
    public void setEtServiceFeeStandardAmountText(String amount) {
        binding.standardAmountEdit.setText(amount);
    }

    @Override
    public void setEtServiceFeeMemoText(String memo) {
        binding.feeMemoEdit.setText(memo);
    }

    @Override
    public void setEtNumber1Enable(boolean enable) {
        binding.number1Edit.setEnabled(enable);
    }

    @Override
    public void setEtNumber1Text(String text) {
        binding.number1Edit.setText(text);
    }

    @Override
    public void setEtNumber2Enable(boolean enable) {
        binding.number2Edit.setEnabled(enable);
    }

    @Override
    public void setEtNumber2Text(String text) {
        binding.number2Edit.setText(text);
    }

    @Override
    public void setEtDueAmountEnable(boolean enable) {
        binding.dueAmountEdit.setEnabled(enable);
    }

    @Override
    public void setEtDueAmountText(String text) {
        binding.dueAmountEdit.setText(text);
    }

    @Override
    public void setRbYesEnable(boolean enable) {
        binding.yesRadio.setEnabled(enable);
    }

    @Override
    public void setRbYesChecked(boolean checked) {
        // Checking this radio triggers the group listener, which calls presenter.setManual(true).
        binding.yesRadio.setChecked(checked);
    }

    @Override
    public void setRbNoEnable(boolean enable) {
        binding.noRadio.setEnabled(enable);
    }

    @Override
    public void setRbNoChecked(boolean checked) {
        binding.noRadio.setChecked(checked);
    }

    @Override
    public void setTvFeeStartDateText(String date) {
        binding.feeStartDateText.setText(date);
    }

    @Override
    public void setTvFeeEndDateText(String date) {
        binding.feeEndDateText.setText(date);
    }

    /**
     * The fee date gets second precision, while the start and end dates get only the day. Each
     * pattern matches the picker opened for that field in onClick, so a default such as
     * "2020-01-05 14:03:09" and a picked value share one format.
     */
    @Override
    public void initFeeDate() {
        binding.feeDateText.setText(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        binding.feeStartDateText.setText(DateUtils.formatNow("yyyy-MM-dd"));
        binding.feeEndDateText.setText(DateUtils.formatNow("yyyy-MM-dd"));
    }

    @Override
    public void initShouldFeeDate() {
        // Uses the same day-only pattern as the should-fee-date picker.
        binding.shouldFeeDateText.setText(DateUtils.formatNow("yyyy-MM-dd"));
    }

    @Override
    public void onClick(View v) {
        // The project and standard taps open nothing directly: they call refresh and init on the
        // presenter, and any screen or dialog comes from its callbacks.
        switch (v.getId()) {
            case R.id.tv_fee_project:
                presenter.refresh();
                break;

            case R.id.tv_fee_standard:
                presenter.init();
                break;

            case R.id.tv_fee_start_date:
                // The picker is given the text view to fill. The third argument is true only for
                // the fee date, which pairs it with the pattern that includes HH:mm:ss.
                new DatePickDialogView(ReportDealServiceFeeAddActivity.this).dateTimePicKDialog(binding.feeStartDateText, true, false, "yyyy-MM-dd").show();
                break;

            case R.id.tv_fee_end_date:
                new DatePickDialogView(ReportDealServiceFeeAddActivity.this).dateTimePicKDialog(binding.feeEndDateText, true, false, "yyyy-MM-dd").show();
                break;

            case R.id.tv_fee_date:
                new DatePickDialogView(ReportDealServiceFeeAddActivity.this).dateTimePicKDialog(binding.feeDateText, true, true, "yyyy-MM-dd HH:mm:ss").show();
                break;

            case R.id.tv_should_fee_date:
                new DatePickDialogView(ReportDealServiceFeeAddActivity.this).dateTimePicKDialog(binding.shouldFeeDateText, true, false, "yyyy-MM-dd").show();
                break;

            case R.id.btn_add_fee:
                // Reads four fields verbatim with no check here, so an empty field arrives as an
                // empty string. The other values for the save come from the presenter's own state.
                presenter.calcFee(binding.feeDateText.getText().toString(), binding.shouldFeeDateText.getText().toString(),
                        binding.feeMemoEdit.getText().toString(), binding.dueAmountEdit.getText().toString());
                break;

            default:
                break;
        }
    }

    /**
     * Handles only request code 13. A cancelled result or a null intent is ignored, so the
     * presenter keeps its current project.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // result of the fee project selection
            case 13:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // This key must match the one used by the selection screen; if the extra
                        // is absent the bean is null and is passed on as is.
                        ReportServiceFeeProjectBean bean = data.getParcelableExtra("result_report_service_fee_project_bean");
                        presenter.showProject(bean);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void getFeeProject(String commId) {
        addRequest(ServiceRequests.getIncidentServiceCostItemList(commId), new BaseObserver<BaseResponse<List<ReportServiceFeeProjectBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ReportServiceFeeProjectBean>> response) {
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            // Every request in this class shows progress in onStart and hides it in onFinish, so
            // the indicator brackets each call.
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

    //———————–Http———————-
    @Override
    public void getFeeStandardSetting(String incidentId, String commId, String custId, String roomId) {
        // Success passes the response data and failure passes null, so the presenter always hears
        // back and can react to either outcome after the failure message is shown.
        addRequest(ServiceRequests.getIncidentServiceCostStandardSetting(incidentId, commId, custId, roomId), new BaseObserver<BaseResponse<List<ReportFeeStandardSettingBean>>>() {

            @Override
            protected void onSuccess(BaseResponse<List<ReportFeeStandardSettingBean>> response) {
                presenter.showStandards(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
                presenter.showStandards(null);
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
    public void getFeeStandardSettingList(String id, String detailNum) {
        // Same contract as getFeeStandardSetting, except that results go to addStandards: the data
        // on success, null on failure.
        addRequest(ServiceRequests.getIncidentServiceCostItemStandardList(id, detailNum), new BaseObserver<BaseResponse<List<ReportFeeStandardSettingBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ReportFeeStandardSettingBean>> response) {
                presenter.addStandards(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
                presenter.addStandards(null);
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
    public void getFeeDateInfo(String incidentId, String commId, String customerId, String roomId, int number, String scope) {
        // number and scope are forwarded untouched to the date calculation request, and its result
        // goes to showDateInfo.
        addRequest(ServiceRequests.calcIncidentServiceCostDates(incidentId, commId, customerId, roomId, number, scope), new BaseObserver<BaseResponse<ReportServiceFeeDateInfoBean>>() {
            @Override
            protected void onSuccess(BaseResponse<ReportServiceFeeDateInfoBean> response) {
                presenter.showDateInfo(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                // Shows a fixed message instead of the server's msg, and the presenter is not
                // told, so the date fields keep their previous values.
                showMsg("标准为零;计费周期为零");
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
    public void getCalcFeeAmount(String incidentId, String commId, String customerId, String roomId,
                                 String coordinateNum, String standardId, String formula, int pageIndex, int pageSize) {
        // pageIndex and pageSize are passed straight through, so paging is decided by the
        // presenter.
        addRequest(ServiceRequests.calcIncidentServiceAmount(incidentId, commId, customerId, roomId, coordinateNum, standardId, formula, pageIndex, pageSize),
                new BaseObserver<BaseResponse<List<ReportDealServiceCalcFeeBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<ReportDealServiceCalcFeeBean>> response) {
                        presenter.showCalcFees(response.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                        // As with the date request, a failure shows the fixed message and leaves
                        // the presenter's calculated fees unchanged.
                        showMsg("标准为零;计费周期为零");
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
    public void addServiceFee(String incidentId, String commId, String customerId, String roomId, String coordinateNum, String standardId,
                              String formula, String standardAmount, String chargeCalc, String dueAmount, int isManual,
                              int number1, int number2, String Remark, String effctiveDate, String PaidDate) {
        // isManual, number1 and number2 arrive as ints while the amounts stay strings; the order
        // of the arguments must match the order saveIncidentService expects.
        addRequest(ServiceRequests.saveIncidentService(incidentId, commId,
                customerId, roomId, coordinateNum, standardId,
                formula, standardAmount, chargeCalc,
                dueAmount, isManual, number1,
                number2, Remark, effctiveDate,
                PaidDate), new BaseObserver<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                // Only a true result flag shows the success message and closes the screen. A
                // response whose flag is false leaves the screen open with no message.
                if (response.isResult()) {
                    showMsg("添加成功");
                    // The one-second delay lets the success message appear before finish closes
                    // the activity.
                    x.task().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                // Transport or server failures show the server's message and keep the screen open,
                // so the user can press add again.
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
}
