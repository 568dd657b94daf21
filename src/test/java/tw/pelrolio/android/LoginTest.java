/*
 * Checks the login flow in Robolectric against the server inherited from ServerTest. Most tests
 * open the login screen, submit a name and password, and then check three things: the next started
 * activity, the user stored by UserDaoImpl, and either the latest toast or the requests the server
 * recorded. The last test follows a good login with a new SplashActivity to show that the stored
 * user is logged in again without the form.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Main.LoginActivity;
import tw.pelrolio.android.ui.Main.MainActivity;
import tw.pelrolio.android.ui.Main.SplashActivity;

public class LoginTest extends ServerTest {

    @Test
    public void startShowsLoginWithItsLines() throws Exception {
        Activity login = openLogin();
        AppCompatSpinner lines = login.findViewById(R.id.sp_login_channel);
        // The line spinner's adapter must hold seven entries, with 电信一 first; adding or removing a
        // line in the app changes the count expected here.
        assertEquals("电信一", lines.getAdapter().getItem(0));
        assertEquals(7, lines.getAdapter().getCount());
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() throws Exception {
        Activity login = openLogin();
        // The short name is typed, yet the assertions below expect the stored login name to be
        // 1001-zhangsan and the user code U0001.
        logIn(login, "zhangsan", "123456");
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U0001", UserDaoImpl.getInstance().findUserInfo().getUserCode());
        assertEquals("1001-zhangsan", UserDaoImpl.getInstance().findLoginUser().getUsername());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = openLogin();
        // The full name form is used, so the refusal has to come from the password and not from
        // the local name check tested below.
        logIn(login, "1001-zhangsan", "bad");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserDaoImpl.getInstance().findUserInfo());
    }

    @Test
    public void badUserNamesAreRefusedWithoutARequest() throws Exception {
        Activity login = openLogin();
        logIn(login, "", "123456");
        waitUntil(() -> "用户名不能为空!".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "ab1001-zhangsan", "123456");
        waitUntil(() -> "用户名格式不对(例:1000-tw)!".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused name may reach the server, so the recorded request list must still be
        // empty after both attempts.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void storedUserLogsInSilentlyOnTheNextStart() throws Exception {
        Activity login = openLogin();
        logIn(login, "zhangsan", "123456");
        nextStarted(login);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Two logins are expected: the one sent by the form and the one SplashActivity sends for
        // the stored user.
        assertEquals("[UserManage/Login, UserManage/Login]", server.requests().toString());
    }
}
