/*
 * Drives a visitor pass screen as the VisitorView for ThVisitorPresenterImpl, which makes the
 * decisions while this activity only touches views and sends requests. A scan starts
 * CaptureActivity with request code 2, and onActivityResult passes the decoded text to the
 * presenter, which calls back getVisitorInfo. That request's JSON envelope is parsed, and its data
 * is parsed again into a VisitorInfo that the presenter displays. Confirm sends the stored visitor
 * id through setVisitorConfirm, and the returned text goes back to showConfirmResult. The binding
 * must exist before presenter.init(), since init calls initActionBar and initListener, which read
 * binding fields.
 */
package tw.pelrolio.android.thvisitor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import tw.pelrolio.android.thvisitor.binding.ThVisitorBinding;
import tw.pelrolio.android.thvisitor.model.VisitorInfo;
import tw.pelrolio.android.thvisitor.presenter.ThVisitorPresenter;
import tw.pelrolio.android.thvisitor.presenter.impl.ThVisitorPresenterImpl;
import tw.pelrolio.android.thvisitor.service.ApiService;
import tw.pelrolio.android.thvisitor.service.BaseResponse;
import tw.pelrolio.android.thvisitor.view.VisitorView;

public class ThVisitorActivity extends BaseActivity implements VisitorView {
    private ThVisitorBinding binding;
    private ThVisitorPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the presenter is created and initialised, because init() immediately calls
        // back into methods that dereference binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_th_visitor);
        presenter = new ThVisitorPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.includeTitleBar.toolbar);
        // Blanked so that only the custom tvTitle text view below shows a title on the toolbar.
        getSupportActionBar().setTitle("");//屏蔽自带title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.includeTitleBar.tvTitle.setText("访客通行");
    }

    @Override
    public void initListener() {
        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 must match the case in onActivityResult, or the scan result is
                // silently dropped.
                presenter.startScan(2);
            }
        });

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter does nothing here until a visitor has been loaded by a scan.
                presenter.confirmVisitor();
            }
        });
    }

    @Override
    public void openScan(int requestCode) {
        startActivityForResult(new Intent(ThVisitorActivity.this, CaptureActivity.class), requestCode);
    }

    @Override
    public void getVisitorInfo(String idyQrcode) {
        // The observer shows the progress indicator in onStart and hides it in onFinish, and
        // failures only show the message text.
        addRequest(ApiService.getVisitorInfo(idyQrcode), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // Assumes the success value is the raw response body as a String; any other type
                // fails this cast.
                handleResponse((String) o);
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

            protected void handleResponse(String response) {
                // Two-step parse: the envelope first, then data's toString() output must itself be
                // VisitorInfo JSON for the second parse.
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    VisitorInfo visitorInfo = new Gson().fromJson(baseResponse.getData().toString(), VisitorInfo.class);
                    presenter.showVisitorInfo(visitorInfo);
                }else {
                    // On a false Result, the data field carries the message text shown to the
                    // user.
                    showMsg(baseResponse.getData().toString());
                }
            }
        });
    }

    @Override
    public void setSlContainerVisible(int visitable) {
        binding.slContainer.setVisibility(visitable);
    }

    @Override
    public void setTvCustNameText(String text) {
        binding.tvCustName.setText(text);
    }

    @Override
    public void setTvRoomSignText(String text) {
        binding.tvRoomSign.setText(text);
    }

    @Override
    public void setTvPhoneText(String text) {
        binding.tvPhone.setText(text);
    }

    @Override
    public void setTvVisitorNameText(String text) {
        binding.tvVisitorName.setText(text);
    }

    @Override
    public void setTvVisitorSexText(String text) {
        binding.tvVisitorSex.setText(text);
    }

    @Override
    public void setTvScanDateText(String text) {
        binding.tvScanDate.setText(text);
    }

    @Override
    public void setBtnConfirmVisible(int visitable) {
        binding.btnConfirm.setVisibility(visitable);
    }

    @Override
    public void setVisitorConfirm(String visitorId) {
        // Same request pattern as getVisitorInfo; the success data is passed to the presenter,
        // which reformats it as the scan date.
        addRequest(ApiService.setVisitorConfirm(visitorId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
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

            protected void handleResponse(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    // The presenter parses this text with the pattern yyyy-MM-dd HH:mm:ss, so the
                    // data must arrive in that form.
                    presenter.showConfirmResult(baseResponse.getData().toString());
                }else {
                    showMsg(baseResponse.getData().toString());
                }
            }
        });
    }

    @Override
    public void showDialog(String msg) {
        // A one-button dialog whose only action dismisses it; the screen stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, the scanner, is handled; other codes fall through after the super
        // call.
        switch (requestCode) {
            case 2:
                // A cancelled scan or a null intent does nothing, leaving any visitor already
                // shown untouched.
                if (resultCode == RESULT_OK && data != null) {
                    // The scanner activity returns its decoded text under the "result" extra.
                    String result = data.getExtras().getString("result");
                    presenter.onScanResult(result);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initActionBar closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }
}
