/*
 * Login screen: it binds its views with xUtils injection, lets the user pick a server line from a
 * spinner, and sends the credentials together with the chosen line number. onLogin hands the raw
 * inputs to the presenter, and the LoginView methods are what the presenter can call back. These
 * include filling saved credentials, restoring the line selection, showing or hiding the spinner,
 * registering a push alias and opening the main screen. The chosen line is kept in the net field:
 * the spinner listener and setNet write it, and onLogin reads it. A successful response is parsed
 * into a user list and given to the presenter's loginSuccess.
 */
package tw.pelrolio.android.ui.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pritario.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseActivity;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.thvisitor.service.BaseResponse;
import tw.pelrolio.android.ui.Main.Presenter.Impl.LoginPresenterImpl;
import tw.pelrolio.android.ui.Main.Presenter.LoginPresenter;
import tw.pelrolio.android.ui.Main.View.LoginView;

@ContentView(R.layout.layout_login)
public class LoginActivity extends BaseActivity implements LoginView {

    @ViewInject(R.id.et_username)
    private EditText etUsername;
    @ViewInject(R.id.et_password)
    private EditText etPassword;
    @ViewInject(R.id.btn_login)
    private Button btnLogin;
    @ViewInject(R.id.cb_rember)
    private CheckBox cbRember;
    @ViewInject(R.id.collapsing_toolbar)
    private CollapsingToolbarLayout collapsingToolbar;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.backdrop)
    private ImageView imBackdrop;
    @ViewInject(R.id.sp_login_channel)
    private AppCompatSpinner spLoginChannel;
    @ViewInject(R.id.textView2)
    private TextView textView;

    private LoginPresenter mPresenter;
    /**
     * Package-private, and only set in initChannl.
     */
    ArrayAdapter<String> adapter;

    /**
     * Line number sent with the login request. It starts at 1, the same value the spinner listener
     * falls back to for an unknown label.
     */
    private int net = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection sets the @ContentView layout, fills the @ViewInject fields and wires @Event
        // methods, so it must run before any field is used below.
        x.view().inject(this);
        setSupportActionBar(toolbar);
        collapsingToolbar.setTitle("登录");
        // The title sits at the bottom-start corner when the toolbar is expanded, and is
        // vertically centred at the start when collapsed.
        collapsingToolbar.setExpandedTitleGravity(Gravity.START | Gravity.BOTTOM);
        collapsingToolbar.setCollapsedTitleGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The presenter is created after injection and toolbar setup so that any view call it
        // makes finds the fields set.
        mPresenter = new LoginPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initChannl() {

        // 将可选内容与ArrayAdapter连接起来
        final String[] mItems;
        // mItems is final because the anonymous listener reads it later. The channel array depends
        // on the VERSION_TYPE string resource: two version types share login_th_channel, and every
        // other value uses R.array.local.
        switch (x.app().getString(R.string.VERSION_TYPE)){

            case "th":
            case "hongkun":

                mItems = getResources().getStringArray(R.array.login_th_channel);
                break;
            default:
                mItems = getResources().getStringArray(R.array.local);
        }

        // Each item uses the platform's simple spinner row layout.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mItems);

        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLoginChannel.setAdapter(adapter);

        spLoginChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {

                // 按所选线路名称设置线路编号
                String info = mItems[arg2];
                // Maps the label at the selected position to a line number. The first group of
                // four labels gives 1, 2, 4 and 7, the next three give 3, 5 and 6, the test label
                // gives 99, and any other label gives 1. For example, picking the second label of
                // the second group sets net to 5.
                switch (info){

                    case "电信一":
                        net = 1;
                        break;
                    case "电信二":
                        net = 2;
                        break;
                    case "电信三":
                        net = 4;
                        break;
                    case "电信四":
                        net = 7;
                        break;

                    case "网通一":
                        net = 3;
                        break;
                    case "网通二":
                        net = 5;
                        break;
                    case "网通三":
                        net = 6;
                        break;
                    case "测试":
                        net = 99;
                        break;
                    default:
                        net = 1;
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    @Override
    public void setUsername(String username) {
        etUsername.setText(username);
    }

    @Override
    public void setPassword(String password) {
        etPassword.setText(password);
    }

    @Override
    public void setNet(int net) {
        this.net = net;
        // Stores the code, then moves the spinner to match it. Codes 1 to 7 select position code
        // minus 1, so 5 selects position 4. Any code with no case, such as 99, still changes net,
        // but the spinner keeps its current item.
        switch (net){

            case 3:
                spLoginChannel.setSelection(2,true);
                break;
            case 5:
                spLoginChannel.setSelection(4,true);
                break;
            case 6:
                spLoginChannel.setSelection(5,true);
                break;
            case 1:
                spLoginChannel.setSelection(0,true);
                break;
            case 2:
                spLoginChannel.setSelection(1,true);
                break;
            case 4:
                spLoginChannel.setSelection(3,true);
                break;
            case 7:
                spLoginChannel.setSelection(6,true);
                break;
        }
    }

    @Override
    public void login(String username, String password, String net) {

        // The line number is passed as a String here, while the activity keeps it as an int.
        addRequest(ServiceRequests.login(username, password, net), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                // The raw response is parsed twice: first into BaseResponse for the result flag,
                // then its data, turned back into text, into a List<UserInfo>.
                BaseResponse baseResponse = new Gson().fromJson(data, BaseResponse.class);
                if (baseResponse.isResult()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<UserInfo>>() {
                    }.getType();
                    List<UserInfo> beanList = gson.fromJson(baseResponse.getData().toString(), type);
                    mPresenter.loginSuccess(beanList);

                } else {
                    // When the result flag is false, the data value itself is shown as the message
                    // text.
                    showMsg(baseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // Network errors show the library's message. Any other failure shows a fixed hint
                // asking the user to check the account, password and selected line.
                if (isNetWorkError) {
                    showMsg(msg);
                } else {
                    showMsg("登录失败,请检查帐号密码和登录线路是否选择正确");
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
    public void setAlias(String alias) {
        //推送相关
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
        // The int argument is the sequence number that JPush reports back with the result of this
        // alias call.
        JPushInterface.setAlias(getApplicationContext(), 222, alias);
    }

    @Override
    public void toHome() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("isReCreate", false);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so going back from the main
        // screen does not return here.
        finish();
    }

    @Override
    public void setImBackdrop(int resId) {
        imBackdrop.setImageResource(resId);
    }

    @Override
    public void spLoginChannelVisible(int visible) {
        spLoginChannel.setVisibility(visible);
    }

    @Override
    public void tvTextVisible(int visible) {
        textView.setVisibility(visible);
    }

    @Event(R.id.btn_login)
    private void onLogin(View view) {
        // Passes the raw text of both fields, the current net code and the remember checkbox
        // state, without trimming or validation here.
        mPresenter.onLogin(etUsername.getText().toString(), etPassword.getText().toString(), net, cbRember.isChecked());
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // The back key is consumed here and shows a confirmation dialog instead of closing the
        // screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定要退出程序吗?");
            builder.setTitle("退出");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //程序退出
                    LoginActivity.this.finish();
                    // After finishing this screen, System.exit(0) ends the whole process.
                    System.exit(0);
                }
            });
            // With cancelable false, the user must answer the dialog with one of its two buttons.
            builder.setCancelable(false);
            builder.create().show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
