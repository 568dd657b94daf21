/*
 * Runs the login screen. init restores any saved credentials and network choice, and sets the
 * background image and channel visibility from the VERSION_TYPE resource. onLogin checks the input
 * and normalises the username to the four-digit-prefix form. It optionally saves the credentials,
 * picks the base URL in AppConfig by network index and then asks the view to log in. loginSuccess
 * keeps the first returned user, stores it and moves to the home screen.
 */
package tw.pelrolio.android.ui.Main.Presenter.Impl;

import android.view.View;

import com.taltarix.android.base.storage.AppConfig;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.ui.Main.Presenter.LoginPresenter;
import tw.pelrolio.android.ui.Main.View.LoginView;
import tw.pelrolio.android.utils.CommonUtils;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginView mView;
    private UserDao mUserModel;

    public LoginPresenterImpl(LoginView view) {
        mView = view;
        // Login credentials and user info both go through the shared user store.
        mUserModel = UserDaoImpl.getInstance();
    }

    @Override
    public void init() {
        mView.initChannl();
        //设置用户名和用户密码
        LoginUser loginUser = mUserModel.findLoginUser();
        // A saved login fills username, password and network. Without one, the network defaults to
        // the resource value below.
        if (loginUser != null) {
            // For the sddy and dy builds, the stored name is shown as is. Other builds hide
            // everything up to the first hyphen, so "1000-tw" shows as "tw", and onLogin adds the
            // prefix back.
            switch (x.app().getString(R.string.VERSION_TYPE)) {
                case "sddy":
                case "dy":
                    mView.setUsername(loginUser.getUsername());
                    break;
                default:
                    mView.setUsername(loginUser.getUsername().contains("-") ? loginUser.getUsername().substring(loginUser.getUsername().indexOf("-") + 1) : loginUser.getUsername());
                    break;
            }
            mView.setPassword(loginUser.getPassword());
            mView.setNet(loginUser.getNet());
        }

        if (loginUser == null) {
            // The net resource must hold an integer string; Integer.valueOf throws
            // NumberFormatException otherwise.
            mView.setNet(Integer.valueOf(x.app().getString(R.string.net)));
        }
        // The alias is cleared before login and set to the user's mobile number only in
        // loginSuccess.
        mView.setAlias("");
        /*按版本设置背景图和登录渠道的可见性*/
        switch (x.app().getString(R.string.VERSION_TYPE)) {
            case "runda":
                mView.setImBackdrop(R.mipmap.runda_login_bg);
                mView.spLoginChannelVisible(View.INVISIBLE);
                mView.tvTextVisible(View.INVISIBLE);

                break;
            case "hongkun":
                mView.setImBackdrop(R.mipmap.hongkun_login_bg);
                mView.spLoginChannelVisible(View.INVISIBLE);
                mView.tvTextVisible(View.INVISIBLE);
                break;
            case "zhongdian":
                mView.setImBackdrop(R.mipmap.zhongdian_login_bg);
                mView.spLoginChannelVisible(View.INVISIBLE);
                mView.tvTextVisible(View.INVISIBLE);
                break;
            case "fl":
                mView.spLoginChannelVisible(View.VISIBLE);
                mView.tvTextVisible(View.VISIBLE);
                break;
            case "tw":
                mView.spLoginChannelVisible(View.VISIBLE);
                mView.tvTextVisible(View.VISIBLE);
                break;
            case "local":
                mView.spLoginChannelVisible(View.VISIBLE);
                mView.tvTextVisible(View.VISIBLE);
                break;
            default:
                mView.spLoginChannelVisible(View.INVISIBLE);
                mView.tvTextVisible(View.INVISIBLE);
                break;
        }

    }

    @Override
    public void onLogin(String username, String password, int net, boolean isSave) {
        if (CommonUtils.isStringEmpty(username)) {
            mView.showMsg("用户名不能为空!");
        } else {
            String zh_prefix = x.app().getString(R.string.login_prefix);
            // The prefix gets a trailing hyphen so it can be matched inside the username and
            // prepended to it.
            zh_prefix += "-";
            /*利用正则来判断用户名格式*/
            String pattern = "^\\d{4}-.*";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(username);
            // A name that neither matches nor already contains the prefix gets the prefix
            // prepended and is matched again. With a login_prefix of "1000", "tw" becomes
            // "1000-tw" and passes. If the prefix itself is not four digits, the result still
            // fails.
            if ((!CommonUtils.isStringEmpty(zh_prefix)) && !m.matches() && !username.contains(zh_prefix)) {
                username = zh_prefix + username;
                m = p.matcher(username);
            }
            if (!m.matches()) {
                mView.showMsg("用户名格式不对(例:1000-tw)!");
            } else if (CommonUtils.isStringEmpty(password)) {
                mView.showMsg("密码不能为空!");
            } else {
                // The prefixed username is what gets saved. The fixed id 0 gives every saved login
                // the same key.
                if (isSave) {
                    LoginUser loginUser = new LoginUser();
                    loginUser.setId(0);
                    loginUser.setUsername(username);
                    loginUser.setPassword(password);
                    loginUser.setNet(net);
                    mUserModel.saveLoginUser(loginUser);
                }

                // Indexes 1 to 6 choose an entry URL from resources, and 99 chooses a fixed URL.
                // Any other index leaves the URL already in AppConfig, so it must be set before
                // the view logs in.
                switch (net) {
                    case 1:
                        AppConfig.getInstance().setUrl(x.app().getString(R.string.entry1));
                        break;
                    case 2:
                        AppConfig.getInstance().setUrl(x.app().getString(R.string.entry2));
                        break;
                    case 3:
                        AppConfig.getInstance().setUrl(x.app().getString(R.string.entry3));
                        break;
                    case 4:
                        AppConfig.getInstance().setUrl(x.app().getString(R.string.entry4));
                        break;
                    case 5:
                        AppConfig.getInstance().setUrl(x.app().getString(R.string.entry5));
                        break;
                    case 6:
                        AppConfig.getInstance().setUrl(x.app().getString(R.string.entry6));
                        break;
                    case 99:
                        AppConfig.getInstance().setUrl("http://203.0.113.12:1753/Hm/M_Main/");
                        break;
                }
                // The network index is passed to the view as a string.
                mView.login(username, password, String.valueOf(net));
            }
        }
    }

    @Override
    public void loginSuccess(List<UserInfo> userInfoList) {
        // An empty list and a null first element give separate error codes (1) and (2). Entries
        // after the first are ignored.
        if (CommonUtils.isListEmpty(userInfoList)) {
            mView.showMsg("登录失败(1)");
        } else {
            //检查数据
            UserInfo userInfo = userInfoList.get(0);
            if (userInfo == null) {
                mView.showMsg("登录失败(2)");
            } else {
                //本地化处理
                userInfo.setId(0);
                userInfo.setOrganCode("");

                mView.setAlias(userInfo.getMobileTel());
                //保存用户信息到数据库
                mUserModel.saveUserInfo(userInfo);
                //跳页
                mView.toHome();
            }
        }
    }

}
