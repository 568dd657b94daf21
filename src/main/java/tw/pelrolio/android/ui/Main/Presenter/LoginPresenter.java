/*
 * Login presenter contract: init, onLogin with credentials, type and remember flag, then
 * loginSuccess with a UserInfo list.
 */
package tw.pelrolio.android.ui.Main.Presenter;

import java.util.List;

import tw.pelrolio.android.entity.bean.user.UserInfo;

public interface LoginPresenter {

    void init();

    void onLogin(String name, String pwd,int type, boolean isRemember);

    void loginSuccess(List<UserInfo> userInfos);
}
