/*
 * Runs the personal center screen, with the presenter deciding what to show and this activity
 * doing the platform and network work it receives through the UserView methods. onCreate injects
 * the views, creates the presenter, calls its init and fills in the user name. onResume refreshes
 * the version and reports the push connection state each time the screen returns. Button events go
 * straight to the presenter. The password change and update check run as network requests whose
 * replies are parsed with Gson and then stored, handed to the presenter or shown as messages.
 */
package tw.pelrolio.android.ui.User;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.AppUpdater;
import tw.pelrolio.android.bean.Other.UpdateInfo;
import tw.pelrolio.android.callback.JsonCallback;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.service.ServiceApi;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.thvisitor.service.BaseResponse;
import tw.pelrolio.android.ui.Main.LoginActivity;
import tw.pelrolio.android.ui.User.presenter.UserPresenter;
import tw.pelrolio.android.ui.User.presenter.impl.UserPresenterImpl;
import tw.pelrolio.android.ui.User.view.UserView;
import tw.pelrolio.android.utils.AppUtils;

/**
 * 个人中心: version and update, cache and data cleaning, password, push state and logout.
 */
@ContentView(R.layout.activity_user_center)
public class UserCenterActivity extends BaseActivity implements UserView {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;
    @ViewInject(R.id.tv_version)
    private TextView tvVersion;
    @ViewInject(R.id.tv_new_version)
    private TextView tvNewVersion;
    @ViewInject(R.id.btn_update)
    private Button btnUpdate;
    @ViewInject(R.id.tv_cache_size)
    private TextView tvCacheSize;
    @ViewInject(R.id.tv_jpush)
    private TextView tvJPush;

    private UserPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and @Event handlers; the views are null until this runs, so
        // it must come before presenter.init and the user name lookup.
        x.view().inject(this);
        presenter = new UserPresenterImpl(this);
        presenter.init();
        UserInfo info = UserDaoImpl.getInstance().findUserInfo();
        // With no stored user info the name is left empty rather than failing.
        tvUserName.setText(info == null ? "" : info.getUserName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshVersion();
        // This runs on every resume, so the push line follows connection changes made while the
        // screen was away.
        presenter.handleJPushState(JPushInterface.getConnectionState(getApplicationContext()));
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("个人中心");
    }

    @Event(R.id.btn_logout)
    private void onLogout(View view) {
        presenter.logout();
    }

    @Event(R.id.btn_clear_cache)
    private void onClearCache(View view) {
        presenter.clearCache(getCacheDir());
    }

    @Event(R.id.btn_clear_data)
    private void onClearData(View view) {
        presenter.clearData();
    }

    @Event(R.id.btn_update)
    private void onUpdate(View view) {
        presenter.checkUpdate();
    }

    @Event(R.id.btn_upload_log)
    private void onUploadLog(View view) {
        presenter.openUploadLog();
    }

    @Event(R.id.btn_modify_password)
    private void onModifyPassword(View view) {
        // The form is inflated without a parent because the dialog attaches it; it is final so the
        // click listener can read its three fields later.
        final View form = getLayoutInflater().inflate(R.layout.dialog_modify_password, null);
        new AlertDialog.Builder(this).setTitle("修改密码").setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The three texts are passed unchanged to the presenter; no check happens
                        // here.
                        presenter.modifyPassword(((EditText) form.findViewById(R.id.et_old_password)).getText().toString(),
                                ((EditText) form.findViewById(R.id.et_new_password)).getText().toString(),
                                ((EditText) form.findViewById(R.id.et_confirm_password)).getText().toString());
                    }
                }).show();
    }

    @Override
    public void modifyPassword(String oldPassword, final String newPassword) {
        // newPassword is final because the observer still needs it after the reply arrives, to
        // update the stored account.
        addRequest(ServiceRequests.modifyPassword(oldPassword, newPassword), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onSuccess(String data) {
                // The reply is a JSON BaseResponse: isResult decides success, and on failure its
                // data carries the message to show.
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    // The stored login copy gets the new password, so later automatic sign-ins
                    // such as MyWebViewActivity.login send the current one.
                    LoginUser user = UserDaoImpl.getInstance().findLoginUser();
                    user.setPassword(newPassword);
                    UserDaoImpl.getInstance().saveLoginUser(user);
                    showMsg("密码修改成功");
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back on the login screen
        // cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void setNewVersion(String newVersion) {
        tvNewVersion.setText(newVersion);
    }

    @Override
    public void initUpdateBtn(int newVersion) {
        // Enabled only when the server's version code is greater than the installed one, e.g. 13
        // against 12 enables it while 12 against 12 keeps it off.
        btnUpdate.setEnabled(newVersion > AppUtils.getVersionCode(this));
    }

    @Override
    public void update(UpdateInfo info) {
        AppUpdater updater = new AppUpdater(this);
        // Hands the update info to AppUpdater as the object of a message on its handler.
        updater.updateHandler.obtainMessage(2, info).sendToTarget();
    }

    /**
     * Asks the update service for the newest version.
     */
    @Override
    public void initVersionInfo() {
        // The reply is expected as a JSON array of UpdateInfo; a request error passes null to the
        // same presenter method.
        x.http().post(ServiceApi.getInstance().getUpdateInfo(), new JsonCallback<String>() {
            @Override
            protected void doSuccess(String data) {
                // TypeToken keeps the List element type, so Gson builds UpdateInfo objects rather
                // than generic maps.
                List<UpdateInfo> infos = new Gson().fromJson(data, new TypeToken<List<UpdateInfo>>() {
                }.getType());
                presenter.handleUpdateInfo(infos);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                presenter.handleUpdateInfo(null);
            }
        });
    }

    @Override
    public void initJPush() {
        // Push is resumed and the text reads not connected until showJPushAliasAndTags replaces
        // it.
        JPushInterface.resumePush(getApplicationContext());
        tvJPush.setText("推送未连接");
    }

    @Override
    public void showJPushAliasAndTags() {
        tvJPush.setText("推送已连接");
    }

    @Override
    public void initResourceSize() {
        // The presenter returns the cache size in bytes, which Formatter turns into a readable
        // size in units such as kB or MB.
        tvCacheSize.setText(Formatter.formatFileSize(this, presenter.getCacheSize(getCacheDir())));
    }

    @Override
    public void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The log file is opened as plain text through a file Uri, for any app that can view text.
        intent.setDataAndType(Uri.fromFile(file), "text/plain");
        startActivity(intent);
    }

    @Override
    public void initVersionTitle() {
        tvVersion.setText("当前版本:" + AppUtils.getVersionName(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow only closes this screen; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
