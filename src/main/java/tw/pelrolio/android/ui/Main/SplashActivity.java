/*
 * Startup screen that shows the app version, asks for runtime permissions and, through
 * SplashPresenterImpl, leads to the login or main screen. The activity is the presenter's view:
 * onResume calls load, and the SplashView methods checkPermission, checkUser, toLoginActivity and
 * toMainActivity are what the presenter can call back. checkUser sends a login request and passes
 * the parsed UserInfo records to the presenter's loginSuccess, while a failed request falls
 * through to the main screen. Both navigation methods finish this activity, and the back key is
 * swallowed while it is shown.
 */
package tw.pelrolio.android.ui.Main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import io.reactivex.functions.Consumer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritario.httpmodel.base.BaseObserver;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.thvisitor.service.BaseResponse;
import tw.pelrolio.android.ui.Main.Presenter.Impl.SplashPresenterImpl;
import tw.pelrolio.android.ui.Main.Presenter.SplashPresenter;
import tw.pelrolio.android.ui.Main.View.SplashView;
import tw.pelrolio.android.utils.AppUtils;

@ContentView(R.layout.layout_splash)
public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * Created in init during onCreate, which runs before onResume, so load always finds it set.
     */
    private SplashPresenter mPresenter;
    @ViewInject(R.id.ll_main)
    private LinearLayout llMain;
    /**
     * Set in checkPermission; its length is the number of results the subscriber waits for.
     */
    private String[] permissions;
    /**
     * Counts Permission results received; it starts at 0 and is not reset here, so with 8
     * permissions the hand-off happens on the eighth result.
     */
    private int requestIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window is created with the
        // no-action-bar theme.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);

        //通知栏和标题栏:
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with FEATURE_NO_TITLE above, this hides both the title and the status bar on
        // the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Sets the layout named in @ContentView and fills @ViewInject fields such as llMain; it
        // comes after requestWindowFeature, which Android only accepts before content is added.
        x.view().inject(this);
        init();
    }

    private void init() {
        mPresenter = new SplashPresenterImpl(this);
        showMsg("当前版本:" + AppUtils.getVersionName(this));
    }


    @Override
    public void checkUser(String username, String password, String userId) {
        // addRequest subscribes the observer to the login call; onStart and onFinish are left
        // empty, so no progress indicator is shown.
        addRequest(ServiceRequests.login(username, password, userId), new BaseObserver<String>() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(String data) {
                // isResult picks the branch, and getData holds either the user list or an error
                // text that is shown to the user.
                BaseResponse response = new Gson().fromJson(data,BaseResponse.class);
                if (response.isResult()) {
                    // getData is turned back into a string and parsed a second time as a List of
                    // UserInfo.
                    List userInfos = new Gson().fromJson(response.getData().toString(), new TypeToken<List<UserInfo>>() {
                    }.getType());
                    mPresenter.loginSuccess(userInfos);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                // Any failure, network or otherwise, opens the main screen directly instead of
                // showing an error.
                toMainActivity();
            }
        });
    }


    @Override
    public void checkPermission() {
        permissions = new String[]{
//                 相机权限
                Manifest.permission.CAMERA,
//                 位置权限
                Manifest.permission.ACCESS_FINE_LOCATION,
//                 录音权限
                Manifest.permission.RECORD_AUDIO,
//                 拨打电话的权限
                Manifest.permission.CALL_PHONE,
//                 蓝牙权限
                Manifest.permission.BLUETOOTH,
                //蓝牙管理权限
                Manifest.permission.BLUETOOTH_ADMIN,
//                 存储权限
                Manifest.permission.READ_EXTERNAL_STORAGE,
//                 文件读写权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        };
        // requestEach emits one Permission per requested name, granted or not, so the subscriber
        // runs once per entry.
        new RxPermissions(this)
                .requestEach(permissions) // 多个权限一次性申请
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A denial only warns; it does not stop the flow to the main screen.
                        if (!permission.granted) {
                            showMsg("拒绝授权可能会导致APP异常退出");
                        }
                        requestIndex++;
                        // Only when every requested permission has answered does the presenter
                        // move on, for example after the eighth of eight results.
                        if (requestIndex == permissions.length)
                            mPresenter.toMainActivity();
                    }
                });
    }

    @Override
    public void toLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back on the login screen does
        // not return here.
        finish();
    }

    @Override
    public void toMainActivity() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Same as toLoginActivity: finishing keeps the splash out of the back stack behind
        // MainActivity.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // load runs on every resume, not just the first, so it repeats if the activity returns to
        // the foreground before navigating away.
        mPresenter.load();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on the splash, so the user cannot leave while it loads or asks for
        // permissions.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
