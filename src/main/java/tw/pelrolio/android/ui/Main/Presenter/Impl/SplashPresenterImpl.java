/*
 * Drives the splash screen: load starts the permission check, and toMainActivity sends the user to
 * login unless both the stored credentials and the user info exist, in which case the view
 * re-verifies them. loginSuccess copies the returned profile into the stored record and opens the
 * main screen.
 */
package tw.pelrolio.android.ui.Main.Presenter.Impl;

import java.util.List;

import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.ui.Main.Presenter.SplashPresenter;
import tw.pelrolio.android.ui.Main.View.SplashView;
import tw.pelrolio.android.utils.CommonUtils;

public class SplashPresenterImpl implements SplashPresenter {

    private SplashView mView;
    private UserDao mUserModel;

    public SplashPresenterImpl(SplashView mView) {
        this.mView = mView;
        mUserModel = UserDaoImpl.getInstance();
    }

    @Override
    public void load() {
        mView.checkPermission();
    }

    @Override
    public void toMainActivity() {
        LoginUser user = mUserModel.findLoginUser();
        UserInfo info = mUserModel.findUserInfo();
        if (user == null || info == null) {
            mView.toLoginActivity();
        } else {
            mView.checkUser(user.getUsername(), user.getPassword(), String.valueOf(user.getNet()));
        }
    }

    @Override
    public void loginSuccess(List<UserInfo> users) {
        // An empty reply still leads to the main screen, with the stored record unchanged.
        if (!CommonUtils.isListEmpty(users)) {
            UserInfo info = users.get(0);
            if (info != null) {
                // Only these profile fields are copied; the stored CommID and OrganCode are kept,
                // so the chosen project survives a re-check.
                UserInfo current = mUserModel.findUserInfo();
                current.setMobileTel(info.getMobileTel());
                current.setUserName(info.getUserName());
                current.setUserCode(info.getUserCode());
                current.setPassWord(info.getPassWord());
                current.setOrganCorpCode(info.getOrganCorpCode());
                current.setLoginCode(info.getLoginCode());
                current.setDepCode(info.getDepCode());
                mUserModel.saveUserInfo(current);
            }
        }
        mView.toMainActivity();
    }

}
