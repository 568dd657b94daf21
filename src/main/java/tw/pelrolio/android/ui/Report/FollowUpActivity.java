/*
 * Screen for adding a follow-up record to an incident, acting as the view half of a presenter
 * pair. onCreate binds the layout, creates a FollowUpPresenter around this activity and passes it
 * the launch intent; onCreate itself calls neither initActionBar nor initListener. Clicks on the
 * type field, the reason field and the submit button are forwarded to the presenter, while the
 * activity does the network work. It loads the follow-up type and uncomplete-reason dictionaries
 * by commId and returns them to the presenter. It then shows pick dialogs whose choices go back to
 * the presenter, and submitContent posts the final record.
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

import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.DictionaryBean;
import tw.pelrolio.android.bean.Report.ReportFollowUpBean;
import tw.pelrolio.android.databinding.FollowUpBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Report.presenter.DictionaryView;
import tw.pelrolio.android.ui.Report.presenter.impl.FollowUpPresenter;
import tw.pelrolio.android.ui.Report.view.FollowUpView;
import tw.pelrolio.android.view.BaseItemDialog;

public class FollowUpActivity extends BaseActivity implements FollowUpView {


    /**
     * Intent extra keys. This class does not read them, since onCreate hands the whole intent to
     * presenter.openIntent.
     */
    public static final String param_incident_id = "param_incident_id";
    public static final String param_comm_id = "param_comm_id";

    private FollowUpBinding binding;
    /**
     * Held through the DictionaryView interface, so only that interface's methods are reachable
     * here even though a FollowUpPresenter is created.
     */
    private DictionaryView presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follow_up);
        // binding is assigned before the presenter is built and given the intent, so any view call
        // made during openIntent finds binding set.
        presenter = new FollowUpPresenter(this);
        presenter.openIntent(getIntent());
    }

    @Override
    public void setTvFollowUpTypeText(String text) {
        binding.tvFollowUpType.setText(text);
    }

    @Override
    public void setTvFollowUpUnCompleteReasonText(String text) {
        binding.tvUncompleteReason.setText(text);
    }

    @Override
    public void submitContent(String commId, String incidentId, String content, String userName, String typeName, String reasonName) {
        addRequest(ServiceRequests.insertIncidentCoordinate(commId, incidentId, content, userName, typeName, reasonName), new BaseObserver<BaseResponse<List<ReportFollowUpBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ReportFollowUpBean>> response) {
                handleSubmitResponse(response);
            }

            // The response list is not read. Any success shows the fixed submitted message and
            // calls exit 1000 ms later through the xUtils task handler.
            protected void handleSubmitResponse(BaseResponse<List<ReportFollowUpBean>> response) {
                showMsg("提交成功");
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exit();
                    }
                }, 1000);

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
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("跟进信息添加");
    }


    @Override
    public void initListener() {
        // Each click only notifies the presenter: the type field calls init and the reason field
        // calls refresh.
        binding.tvFollowUpType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.init();
            }
        });
        binding.tvUncompleteReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refresh();
            }
        });
        binding.btnFollowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The content text is passed untrimmed, while DelayApplyActivity and
                // ReportBackActivity trim theirs before sending.
                presenter.showMessage(binding.etFollowUpContent.getText().toString());
            }
        });
    }

    @Override
    public void getFollowUpType(String commid) {
        // The reply arrives as a JSON string and is parsed twice: first into BaseResponseBean,
        // then the text of its data's toString into a DictionaryBean list.
        addRequest(ServiceRequests.getIncidentCoordinateType(commid),new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                handleResponse(s);
            }

            protected void handleResponse(String json) {
                BaseResponseBean bean= new Gson().fromJson(json,new TypeToken<BaseResponseBean>(){}.getType());
                // On a true result the list goes to presenter.showDictionaries. On false the data
                // is shown as a message and the presenter gets no call.
                if (bean.isResult()){
                    List<DictionaryBean> datas= new Gson().fromJson(bean.getData().toString(),new TypeToken<List<DictionaryBean>>(){}.getType());
                    presenter.showDictionaries(datas);
                }else showMsg(bean.getData().toString());
            }
            @Override
            protected void onFailure(Throwable e, boolean errorResponse, String msg) {
                // A failed request hands the presenter null instead of a list and shows no
                // message.
                presenter.showDictionaries(null);
            }

            // onStart and onFinish do nothing here, so dictionary loads show no progress
            // indicator, unlike submitContent.
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void getFollowUpUnCompleteReason(String commId) {
        addRequest(ServiceRequests.getIncidentCoordinateUncompleteReason(commId),new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                handleResponse(s);
            }
            protected void handleResponse(String json) {
                BaseResponseBean bean= new Gson().fromJson(json,new TypeToken<BaseResponseBean>(){}.getType());
                if (bean.isResult()){
                    List<DictionaryBean> datas= new Gson().fromJson(bean.getData().toString(),new TypeToken<List<DictionaryBean>>(){}.getType());
                    presenter.addDictionaries(datas);
                }else showMsg(bean.getData().toString());
            }
            @Override
            protected void onFailure(Throwable e, boolean errorResponse, String msg) {
                presenter.addDictionaries(null);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void showFollowUpTypeSelect(List<DictionaryBean> datas) {
        // Single-choice dialog over the type list, given the "DictionaryName" string along with
        // it. The chosen item is cast to DictionaryBean, so every entry in datas must be one, and
        // it is passed to presenter.showDictionary.
        new BaseItemDialog(FollowUpActivity.this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object o) {
                presenter.showDictionary((DictionaryBean) o);
            }
        }).setSingleChoiceItems(datas, "DictionaryName")
                .show();
    }

    @Override
    public void showFollowUpUncompleteReasonSelect(List<DictionaryBean> datas) {
        // The reason picker is built the same way, but the choice goes to presenter.addDictionary.
        new BaseItemDialog(FollowUpActivity.this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object o) {
                presenter.addDictionary((DictionaryBean) o);
            }
        }).setSingleChoiceItems(datas, "DictionaryName")
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen and consumes the event; any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
