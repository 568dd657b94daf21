/*
 * Splash presenter contract: load, toMainActivity, and loginSuccess receiving a UserInfo list.
 */
package tw.pelrolio.android.ui.Main.Presenter;

import java.util.List;

import tw.pelrolio.android.entity.bean.user.UserInfo;

public interface SplashPresenter {

    void load();

    void toMainActivity();

    void loginSuccess(List<UserInfo> userInfos);

}
