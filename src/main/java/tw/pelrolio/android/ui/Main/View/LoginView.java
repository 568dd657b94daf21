/*
 * Extends ActivityContract with login-screen hooks: filling username, password and alias, int
 * visibility and backdrop setters, login with a server URL, and moving on to home.
 */
package tw.pelrolio.android.ui.Main.View;

import com.taltarix.android.base.activity.view.ActivityContract;

public interface LoginView extends ActivityContract {

    void setUsername(String username);

    void setPassword(String password);

    void setAlias(String alias);

    void toHome();

    void login(String username, String password, String serverUrl);

    void spLoginChannelVisible(int visible);

    void setImBackdrop(int resId);

    void setNet(int net);

    void initChannl();

    void tvTextVisible(int visible);
}
