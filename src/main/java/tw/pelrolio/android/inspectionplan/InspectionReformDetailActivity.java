/*
 * Shows one rectification work order and lets the user accept it, urge it or send it back.
 * onCreate builds the presenter with this activity as its view, binds the layout, then hands the
 * launching intent to the presenter, which fills the page through the setter methods. Button taps
 * and the return dialog's text go back to the presenter, which then calls one of the three request
 * methods. All three requests share one reply handling: a progress indicator shows while the call
 * runs, the server's "data" text is shown, and the page closes one second after a true "Result".
 */
package tw.pelrolio.android.inspectionplan;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.inspectionplan.databinding.InspectionPlanCommentBinding;
import tw.pelrolio.android.inspectionplan.databinding.InspectionPlanHandleBinding;
import tw.pelrolio.android.inspectionplan.view.ReformDetailView;
import tw.pelrolio.android.inspectionplan.presenter.ReformDetailPresenter;
import tw.pelrolio.android.inspectionplan.rectification.RectificationApi;
import tw.pelrolio.android.inspectionplan.view2.InspectionReformView;

/**
 * 整改单详情页面
 */

public class InspectionReformDetailActivity extends BaseActivity implements InspectionReformView{

    /**
     * 整改单元素
     */
    public static final String InspectionReformBean = "InspectionReformBean";
    /**
     * 整改状态
     */
    public static final String State = "state";

    /**
     * Assigned in onCreate from activity_inspection_reform_detail; every setter and listener reads
     * its views through it, so none of them may run before onCreate assigns it.
     */
    private InspectionPlanHandleBinding binding;

    /**
     * Typed as ReformDetailView but holds a ReformDetailPresenter; it receives button labels and
     * the return remark and decides which request method to call.
     */
    private ReformDetailView presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ReformDetailPresenter(this);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_inspection_reform_detail);
        // Must stay after setContentView, because anything the presenter triggers from the intent
        // reaches setters that dereference binding.
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        // The toolbar's own title is emptied so the only visible title is the layout's tvTitle
        // text set below; the up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("整改工单详情");
    }

    @Override
    public void initListener() {
        binding.btCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label is forwarded rather than a fixed action, so the
                // presenter tells actions apart by text; changing a label through a setter changes
                // what the presenter receives.
                presenter.onActionClicked(binding.btCheck.getText()
                        .toString());
            }
        });
        binding.btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onActionClicked(binding.btUpdate.getText()
                        .toString());
            }
        });
    }

    @Override
    public void setTvTitleText(String title) {
        binding.tvTitle.setText(title);
    }

    @Override
    public void setTvPlanTimeText(String planTime) {
        binding.tvPlanTime.setText(planTime);
    }

    @Override
    public void setTvIncidentNumText(String incidentNum) {
        binding.tvIncidentNum.setText(incidentNum);
    }

    @Override
    public void setTvIncidentTypeText(String incidentType) {
        binding.tvIncidentType.setText(incidentType);
    }

    @Override
    public void setTvIncidentPtText(String incidentPt) {
        binding.tvIncidentPt.setText(incidentPt);
    }

    @Override
    public void setTvAreaText(String area) {
        binding.tvArea.setText(area);
    }

    @Override
    public void setTvIncidentGenreText(String incidentGenre) {
        binding.tvIncidentGenre.setText(incidentGenre);
    }

    @Override
    public void setTvIncidentTimeText(String incidentTime) {
        binding.tvIncidentTime.setText(incidentTime);
    }

    @Override
    public void setTvTimeLimitText(String timeLimit) {
        binding.tvTimeLimit.setText(timeLimit);
    }

    @Override
    public void setTvStateText(String state) {
        binding.tvState.setText(state);
    }

    @Override
    public void setTvIncidentContentText(String incidentContent) {
        binding.tvIncidentContent.setText(incidentContent);
    }

    @Override
    public void setTvNameText(String name) {
        binding.tvName.setText(name);
    }

    @Override
    public void setTvInformationText(String information) {
        binding.tvInformation.setText(information);
    }

    @Override
    public void setTvCompleteTimeText(String completeTime) {
        binding.tvCompleteTime.setText(completeTime);
    }

    @Override
    public void setTvUpdateText(String update) {
        // Sets the label of the btUpdate button, not a TextView; that label is what initListener
        // forwards on a tap.
        binding.btUpdate.setText(update);
    }

    /**
     * 整改通过
     */
    @Override
    public void rectificationAcceptance(String repairOrderNumber, String handleResult) {
        // Acceptance call; onStart and onFinish wrap it with the progress indicator, and the reply
        // is handled by handleResult below.
        addRequest(RectificationApi.acceptRectification(repairOrderNumber, handleResult), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                // The observer must deliver the reply body as a String; any other type fails this
                // cast before parsing.
                handleResult((String) response);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            // Expects JSON with a boolean "Result" and a string "data". The "data" text is shown
            // either way, and only a true Result schedules finish after 1000 ms, so the message is
            // on screen for a second before the page closes. For example
            // {"Result":false,"data":"..."} shows the text and the page stays open. A reply that
            // is not JSON, or lacks either key, throws JSONException and the raw reply is shown
            // instead.
            protected void handleResult(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    boolean results = result.getBoolean("Result");
                    String data = result.getString("data");
                    showMsg(data);
                    if (results) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                } catch (JSONException e) {
                    showMsg(response);
                }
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
     * 整改督办
     */
    @Override
    public void rectificationUrge(String repairOrderNumber) {
        // Urge call sends only the order number; its reply handling is the same as for acceptance.
        addRequest(RectificationApi.urgeRectification(repairOrderNumber),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        handleResult((String) response);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                        showMsg(msg);
                    }

                    protected void handleResult(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            boolean results = result.getBoolean("Result");
                            String data = result.getString("data");
                            showMsg(data);
                            if (results) {
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                            }
                        } catch (JSONException e) {
                            showMsg(response);
                        }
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
     * 整改退回
     */
    @Override
    public void rectificationReturn(String repairOrderNumber, String handleResult, String fileBatchNumber, String remark) {
        // Return call additionally sends the file batch number and the remark the user typed in
        // the dialog.
        addRequest(RectificationApi.returnRectification(repairOrderNumber,
                handleResult, fileBatchNumber, remark), new BaseObserver() {

            @Override
            protected void onSuccess(Object response) {
                handleResult((String) response);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            protected void handleResult(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    boolean results = result.getBoolean("Result");
                    String data = result.getString("data");
                    showMsg(data);
                    if (results) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    showMsg(response);
                }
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
        // Lets the presenter close the page at once, unlike the one-second delayed finish after a
        // successful request.
        finish();
    }


    @Override
    public void setLlHandleSum(int weightSum) {
        // Used together with setBtCheckVisible so the presenter can resize the button row when
        // btCheck is hidden.
        binding.llHandle.setWeightSum(weightSum);
    }

    @Override
    public void setBtCheckVisible(int btCheckVisible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        binding.btCheck.setVisibility(btCheckVisible);
    }

    @Override
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(InspectionReformDetailActivity.this);
        // Inflates dialog_select into a comment binding; it is final because the button listeners
        // read its text field.
        final InspectionPlanCommentBinding commentBinding = DataBindingUtil.inflate(LayoutInflater.from(InspectionReformDetailActivity.this),
                R.layout.dialog_select, null, false);
        builder.setView(commentBinding.getRoot());
        final AlertDialog dialog = builder.create();
        // Cancel only dismisses; nothing is sent to the presenter.
        commentBinding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        commentBinding.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text, which may be empty, goes to the presenter before the dialog
                // closes; any check on it is left to the presenter.
                presenter.onReturnSubmitted(commentBinding.etContent.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
