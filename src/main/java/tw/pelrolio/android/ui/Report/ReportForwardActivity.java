/*
 * Screen for forwarding an incident: it inflates a data-bound layout, creates a
 * ReportRelayPresenter with itself as the RelayView, and hands it the launching intent. User
 * actions (responsibility radio change, category tap, dispatch-user tap, OK button) go to the
 * presenter, which calls back into the view methods below. Those methods open the report-type
 * picker, show a single-select user dialog, fetch dealers, or submit the forward request. The
 * chosen type returns through onActivityResult under request code 7, and the user adapter is
 * created lazily and reused across dialogs.
 */
package tw.pelrolio.android.ui.Report;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.DealUserAdapter;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.databinding.ReportDelBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.DealUserTypeView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportRelayPresenter;
import tw.pelrolio.android.ui.Report.view.RelayView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 报事转发界面
 */
public class ReportForwardActivity extends BaseActivity implements RelayView {

    public static final String IncidentID = "IncidentID";
    public static final String ClassName = "ClassName";
    public static final String IncidentPlace = "IncidentPlace";
    public static final String CommID = "CommID";

    /**
     * Generated binding for activity_report_relay; every view access in this class goes through
     * it.
     */
    private ReportDelBinding binding;
    /**
     * Held as the DealUserTypeView interface; created once in onCreate.
     */
    private DealUserTypeView presenter;

    /**
     * Created on the first call to toSelectDispatchUser and kept for later dialogs, so
     * setDealUserList expects that call to have happened first.
     */
    private DealUserAdapter dealUserAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before the presenter is created because every view method the
        // presenter can call reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_relay);

        presenter = new ReportRelayPresenter(this);
        presenter.openIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBarInclude.toolbar);
        // The toolbar title is blanked and the text goes into the custom title view instead.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);

        binding.titleBarInclude.tvTitle.setText("报事转发");
    }

    @Override
    public void initListener() {
        binding.responsibleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Responsible1 selected sends "物业类"; any other id, including -1 when the group is
                // cleared, sends "地产类".
                if (checkedId == binding.responsible1Radio.getId()) {
                    presenter.showMessage("物业类");
                } else {
                    presenter.showMessage("地产类");
                }
            }
        });

        binding.reportCategoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refresh();
            }
        });

        binding.dispatchUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.init();
            }
        });

        binding.repeatOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three texts are read at click time, so the presenter sees whatever the
                // fields hold at that moment.
                presenter.loadUsers(binding.reportCategoryText.getText().toString(),
                        binding.dispatchUserText.getText().toString(),
                        binding.delReasonEdit.getText().toString());
            }
        });
    }

    @Override
    public void setTvReportCategoryText(String text) {
        binding.reportCategoryText.setText(text);
    }

    @Override
    public void toSelectDispatchUser() {
        // The adapter is reused, so setUsers(null) clears the previous list before a new fetch
        // fills it.
        if (dealUserAdapter == null) {
            dealUserAdapter = new DealUserAdapter(this);
        }
        dealUserAdapter.setUsers(null);
        dealUserAdapter.setSingleSelect(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Inflated with a null root because the dialog supplies the parent when setView is called.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_deal_user, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_text);
        final ImageView clearView = (ImageView) view.findViewById(R.id.iv_clean);
        ListView userListView = (ListView) view.findViewById(R.id.lv_list);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text, and every edit re-filters the
                // adapter's list.
                if (CommonUtils.isStringEmpty(editable.toString())) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
                dealUserAdapter.filterUsers(editable.toString());
            }
        });

        userListView.setAdapter(dealUserAdapter);

        builder.setView(view);
        // Only a positive button is set, so leaving any other way discards the selection.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Hands the adapter's current selection to the presenter, at most one user because
                // single-select is on.
                presenter.showUsers(dealUserAdapter.getSelectedUsers());
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public void getDispatchUser(String organizationID, String deviceNum) {
        // onStart and onFinish are empty, so this lookup shows no progress indicator, unlike the
        // forward request below.
        addRequest(ServiceRequests.getIncidentDealMen(organizationID, deviceNum), new BaseObserver() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSuccess(Object value) {
                // The unchecked cast relies on getIncidentDealMen producing a BaseResponse whose
                // data is a list of ReportDealUserBean.
                BaseResponse<List<ReportDealUserBean>> response = (BaseResponse<List<ReportDealUserBean>>) value;
                loadDispatchUsers(response);
            }

            // Hands the loaded dispatch users to the presenter
            protected void loadDispatchUsers(BaseResponse<List<ReportDealUserBean>> response) {
                presenter.addUsers(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setTvDispatchUserText(String text) {
        binding.dispatchUserText.setText(text);
    }

    @Override
    public void setDealUserList(List<ReportDealUserBean> dealUserList) {
        // Replaces the adapter's list, which is the one shown in the open dialog's ListView.
        dealUserAdapter.setUsers(dealUserList);
    }

    @Override
    public void getRelayWritten(String deviceNum, String id, String incidentType, String place, String isWuye, String dealMen) {
        // Progress is shown in onStart and hidden in onFinish, so it is cleared whether the
        // request succeeds or fails.
        addRequest(ServiceRequests.transmitIncident(deviceNum, id, incidentType, place, isWuye, dealMen), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(Object value) {
                BaseResponse<String> response = (BaseResponse<String>) value;
                handleRelayResult(response);
            }

            // On success, shows the message and closes the screen after a short delay
            protected void handleRelayResult(BaseResponse<String> response) {
                // Either branch shows the response data as the message; only a true result closes
                // the screen.
                if (response.isResult()) {
                    showMsg(response.getData());
                    // The 1000 ms delay gives the message time to show before the screen closes
                    // with RESULT_OK for the caller.
                    x.task().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK);
                            exit();
                        }
                    }, 1000);
                } else {
                    showMsg(response.getData());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Public setters outside the RelayView overrides that toggle the checked and enabled state of
     * the two responsibility radios.
     */
    public void setRbReportResponsible1Checked(boolean isChecked) {
        binding.responsible1Radio.setChecked(isChecked);
    }

    public void setRbReportResponsible2Checked(boolean isChecked) {
        binding.responsible2Radio.setChecked(isChecked);
    }

    /**
     * Despite the parameter name, this sets whether the radio is enabled, not whether it is
     * checked.
     */
    public void setRbReportResponsible1CanChecked(boolean isChecked) {
        binding.responsible1Radio.setEnabled(isChecked);
    }

    public void setRbReportResponsible2CanChecked(boolean isChecked) {
        binding.responsible2Radio.setEnabled(isChecked);
    }

    /**
     * Enables or disables taps on the category field, whose click otherwise calls
     * presenter.refresh.
     */
    public void setTvReportCategoryEnable(boolean enable) {
        binding.reportCategoryText.setEnabled(enable);
    }

    public void setTvReportCategoryBackground(int resId) {
        binding.reportCategoryText.setBackgroundResource(resId);
    }

    @Override
    public void toSelectReportType(int isWuye, String organizationID, String place) {
        Intent intent = new Intent();
        // SINGLE_TOP keeps a second picker from stacking when one is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReportTypeSelectActivity.class);
        intent.putExtra("place", place);
        // The picker receives the place, the responsibility type as an int, and the organization
        // id under the key "CommID".
        intent.putExtra("type", isWuye);
        intent.putExtra("CommID", organizationID);
        // Request code 7 is the one onActivityResult matches to read the chosen type.
        startActivityForResult(intent, 7);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and reports the event as handled.
            case android.R.id.home:
                flag = true;
                finish();
                break;
            default:
                // Any other item is left to the superclass, whose return value is passed on.
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7://物业地产类事件类型
                // Both a RESULT_OK code and non-null data are required; a cancelled picker leaves
                // the category unchanged, and other request codes are ignored.
                if (resultCode == RESULT_OK && data != null) {
                    // The picker must return the chosen type as a Serializable extra under
                    // "ReportTypeBean".
                    ReportTypeBean reportTypeBean = (ReportTypeBean) data.getSerializableExtra("ReportTypeBean");
                    presenter.showType(reportTypeBean);
                }
                break;
        }
    }
}
