/*
 * Sends a return request for one incident, with a reason text, and reports success to the screen
 * that opened it. onCreate reads the ID from the "IncidentID" extra. When that ID is empty, it
 * shows an error and finishes a second later. A submit click posts the trimmed text and the ID
 * through snatchBackIncident. The reply's data is shown, and a true result closes the screen with
 * RESULT_OK after 1000 ms.
 */
package tw.pelrolio.android.ui.Report;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.SubmitFormBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportBackActivity extends BaseActivity {
    private SubmitFormBinding binding;
    /**
     * Empty until onCreate replaces it with the extra. submitReport receives the ID as an argument
     * rather than reading this field.
     */
    private String incidentId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_report_back);
        // The key is the literal "IncidentID"; this class declares no constant for it.
        incidentId = getIntent().getStringExtra("IncidentID");
        initToolbar();
        initListener();
        if (CommonUtils.isStringEmpty(incidentId)) {
            showMsg("参数错误");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    private void initListener() {
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is sent with no empty check, so an empty reason still produces
                // a request.
                submitReport(incidentId, binding.etContent.getText().toString().trim());
            }
        });
    }

    private void submitReport(String incidentId, String reportContent) {
        // snatchBackIncident takes the content before the incident ID, the reverse of
        // submitReport's parameter order.
        addRequest(ServiceRequests.snatchBackIncident(reportContent, incidentId), new BaseObserver<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> stringBaseResponse) {
                handleResponse(stringBaseResponse);
            }

            // Failures show the error message, and no progress indicator appears while the request runs.
            @Override
            protected void onFailure(Throwable e, boolean errorResponse, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }

            // The data string is shown for either result; only a true isResult leads to
            // finishWithResult.
            protected void handleResponse(BaseResponse<String> baseResponse) {
                showMsg(baseResponse.getData());
                if (baseResponse.isResult()) {
                    x.task().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithResult();
                        }
                    }, 1000);
                }
            }
        });

    }

    /**
     * Returns RESULT_OK with an "isBack" extra whose value is that same string. Leaving through
     * the Up button calls finish without setResult, so the caller then gets RESULT_CANCELED.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("isBack", "isBack");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initToolbar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("报事退回");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
