/*
 * Collects a delay length in whole days and a reason for one incident and sends them with
 * ServiceRequests.delayApply. onCreate reads the incident ID from the intent. If it is empty, it
 * shows an error and closes the screen a second later. A submit click trims both fields and hands
 * them to submitDelay, which validates them and posts the request. The JSON reply is parsed with
 * Gson and its data is shown, and a true result closes the screen after 1000 ms.
 */
package tw.pelrolio.android.ui.Report;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.DelayApplyBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.utils.CommonUtils;

public class DelayApplyActivity extends BaseActivity{

    /**
     * Intent extra key callers must use to pass the incident ID; onCreate reads the ID only under
     * this key.
     */
    public static final String mIncidentID="mIncidentID";

    private DelayApplyBinding binding;

    private String incidentId="";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_delay_apply);
        initToolbar();
        initListener();
        incidentId=getIntent().getStringExtra(mIncidentID);
        if (CommonUtils.isStringEmpty(incidentId)){
            showMsg("参数错误");
            // finish is posted 1000 ms later instead of being called at once, so the error message
            // appears while the screen is still open.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },1000);
        }
    }
    private void initToolbar() {
        setSupportActionBar(binding.includeToolbar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.includeToolbar.tvTitle.setText("延期申请");
    }

    private void initListener(){
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed, so input of only spaces reaches submitDelay as an empty
                // string and fails its checks.
                submitDelay(binding.etDelayDays.getText().toString().trim(),binding.etDelayReason.getText().toString().trim());
            }
        });
    }

    /**
     * Checks days first, then reason, and stops at the first empty one with its own message. A
     * request is added only when both are present.
     */
    private void submitDelay(String days,String delayReason){
        if (CommonUtils.isStringEmpty(days)){
            showMsg("请输入延期时长");
            return;
        }
        if (CommonUtils.isStringEmpty(delayReason)){
            showMsg("请输入延期原因");
            return;
        }
        // parseInt turns "3" into 3. Text that is not a plain int, such as "1.5" or "99999999999",
        // throws NumberFormatException here, before any request is made.
        int delayDays=Integer.parseInt(days);
        // The observer is raw, so onSuccess gets an Object. The cast to String requires the
        // delayApply observable to emit the reply body as text; anything else throws
        // ClassCastException.
        addRequest(ServiceRequests.delayApply(incidentId,delayDays,delayReason), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String)o);
            }
            @Override
            protected void onFailure(Throwable e, boolean errorResponse, String msg) {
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
            protected void handleResponse(String json) {
                BaseResponseBean baseResponseBean=new Gson().fromJson(json,new TypeToken<BaseResponseBean>(){}.getType());
                // The data field is shown for both true and false results.
                showMsg(baseResponseBean.getData().toString());
                // Only a true result closes the screen; on false the entered text stays in the
                // fields for another try.
                if (baseResponseBean.isResult()){
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },1000);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen. True is returned for every item, so none is passed on to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


}
