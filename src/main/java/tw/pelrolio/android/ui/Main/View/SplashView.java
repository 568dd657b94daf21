/*
 * Declares the startup screen's steps: permission check, a user check with stored credentials,
 * messages, and navigation to login or main.
 */
package tw.pelrolio.android.ui.Main.View;

public interface SplashView {
    void checkPermission();

    void checkUser(String username,String password,String alias);

    void showMsg(String msg);

    void toLoginActivity();

    void toMainActivity();
}
