/*
 * Checks the main screen and the screens its tiles open, in Robolectric against the server
 * inherited from ServerTest. Each test starts from openMain, directly or through openUserCentre.
 * It finds tiles by their label, launches the intent main started, and waits for asynchronous
 * results. It then asserts on views, dialogs, the locally stored user and news, or the server's
 * tables. One test edits the server's versions table to change what the next start sees.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import tw.pelrolio.android.dao.impl.NewsDaoImpl;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.News.NewsActivity;
import tw.pelrolio.android.ui.Main.LoginActivity;
import tw.pelrolio.android.ui.Main.SplashActivity;
import tw.pelrolio.android.ui.User.UserCenterActivity;
import tw.pelrolio.android.ui.Web.MyWebViewActivity;
import tw.pelrolio.android.ui.internalInformation.InternalInformationActivity;

public class MainTest extends ServerTest {

    /**
     * True when any dialog shown so far is still showing and holds the text 修复报事列表刷新问题 somewhere
     * in its view tree; the tests take that text as the mark of the update dialog.
     */
    private static boolean updateDialogShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && viewWithText(d.getWindow().getDecorView(), "修复报事列表刷新问题") != null);
    }

    /**
     * Chains openMain, a tap on the 个人中心 tile and the launch of the intent main started, so
     * user-centre tests begin on that screen.
     */
    private static Activity openUserCentre() throws Exception {
        Activity main = openMain();
        tap(tile(main, "个人中心"));
        return launch(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mainShowsTitleTilesAndTheProjectsToPick() throws Exception {
        Activity main = openMain();
        assertEquals("智管家", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        tile(main, "办公审批");
        tile(main, "报事抢单");
        // The project dialog comes up without any tap, so the test waits for a dialog holding
        // lv_project and then expects two projects in it.
        waitUntil(() -> dialogWith(R.id.lv_project) != null);
        assertEquals(2, ((ListView) dialogWith(R.id.lv_project).findViewById(R.id.lv_project)).getCount());
    }

    @Test
    public void pickingAProjectRetitlesAndCountsItsUnreadInformation() throws Exception {
        Activity main = openMain();
        pickProject("翠湖花园");
        waitUntil(() -> "翠湖花园".equals(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString()));
        // Picking 翠湖花园 must store its community id, 101, on the saved user info.
        assertEquals(101, UserDaoImpl.getInstance().findUserInfo().getCommID());
        // The unread information count for the picked project is expected to appear as the text 3
        // somewhere in main's views.
        waitUntil(() -> viewWithText(main.getWindow().getDecorView(), "3") != null);
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() throws Exception {
        openMain();
        waitUntil(MainTest::updateDialogShown);

        // Sets the first version row's Version to 1, so the server's next answer no longer calls
        // for an update dialog.
        JsonObject mj = server.table("versions").get(0).getAsJsonObject();
        mj.addProperty("Version", 1);
        // Clears the dialogs recorded during the first start, so the final check sees only what
        // the restart shows.
        ShadowDialog.reset();
        // Restarting through SplashActivity and launching the main screen it starts makes a second
        // update check.
        launch(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        waitUntil(() -> server.requests().stream().filter("VersionManage/GetUpdateInfo"::equals).count() == 2);
        // The pause and the extra wait leave time for a dialog that would follow the second answer
        // before asserting that none is showing.
        Thread.sleep(200);
        waitUntil(() -> true);
        assertTrue(!updateDialogShown());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        Activity main = openMain();
        tap(tile(main, "办公审批"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The 办公审批 tile passes the page address to MyWebViewActivity in the Url extra.
        assertEquals("http://127.0.0.1:18080/Hm/M_Main/AndroidPhone/OAWorkList.aspx", web.getStringExtra("Url"));
        tap(tile(main, "内部信息"));
        assertEquals(InternalInformationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(tile(main, "个人中心"));
        assertEquals(UserCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webScreenSignsInAndOpensThePage() throws Exception {
        Activity main = openMain();
        tap(tile(main, "办公审批"));
        Activity web = launch(shadowOf(main).getNextStartedActivity());
        WebView page = web.findViewById(R.id.web_view);
        // The web view loads asynchronously, so the test waits for any loaded URL before comparing
        // it.
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:18080/Hm/M_Main/AndroidPhone/OAWorkList.aspx", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void newsFromTheServerListAndOpenInTheWebScreen() throws Exception {
        openMain();
        // Two unread news items mark that the news download finished before NewsActivity is built
        // to list them.
        waitUntil(() -> NewsDaoImpl.getInstance().countUnread() == 2);
        Activity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitUntil(() -> viewWithText(news.getWindow().getDecorView(), "总部年度安全检查通知") != null);
        assertNotNull(viewWithText(news.getWindow().getDecorView(), "项目工作"));
        tap(viewWithText(news.getWindow().getDecorView(), "总部年度安全检查通知"));
        Activity web = launch(shadowOf(news).getNextStartedActivity());
        // A news item is shown by loading its HTML body with loadDataWithBaseURL, not by loading a
        // URL.
        assertEquals("<p>本周五前完成消防设施自查。</p>",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void internalInformationListsAndOpensAnItemAsRead() throws Exception {
        Activity main = openMain();
        pickProject("翠湖花园");
        tap(tile(main, "内部信息"));
        Activity info = launch(shadowOf(main).getNextStartedActivity());
        waitUntil(() -> viewWithText(info.getWindow().getDecorView(), "集团年终总结会议") != null);
        // The click goes to the row that contains the title text, not to the text view itself.
        tap((View) viewWithText(info.getWindow().getDecorView(), "集团年终总结会议").getParent());
        Activity web = launch(shadowOf(info).getNextStartedActivity());
        WebView page = web.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("12月28日召开年终总结会议"));
        // Opening the item must add the user code U0001 to that item's ReadBy array in the server
        // table.
        assertTrue(server.table("informations").get(0).getAsJsonObject().getAsJsonArray("ReadBy").toString().contains("U0001"));
    }

    @Test
    public void userCentreChangesThePasswordOnTheServerAndForTheNextLogin() throws Exception {
        Activity user = openUserCentre();
        tap(user.findViewById(R.id.btn_modify_password));
        Dialog form = dialogWith(R.id.et_old_password);
        ((EditText) form.findViewById(R.id.et_old_password)).setText("123456");
        ((EditText) form.findViewById(R.id.et_new_password)).setText("abc123");
        ((EditText) form.findViewById(R.id.et_confirm_password)).setText("abc123");
        ((AlertDialog) form).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new password must reach both the locally stored login user and the server's users
        // row, so the next login uses it.
        waitUntil(() -> "abc123".equals(UserDaoImpl.getInstance().findLoginUser().getPassword()));
        assertEquals("abc123", server.table("users").get(0).getAsJsonObject().get("Password").getAsString());
    }

    @Test
    public void logoutReturnsToLoginAndClearsTheUser() throws Exception {
        Activity user = openUserCentre();
        tap(user.findViewById(R.id.btn_logout));
        assertEquals(LoginActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserDaoImpl.getInstance().findUserInfo());
    }
}
