/*
 * Drives the report follow-up and forward forms under Robolectric against the test server, and
 * checks both what the server stores and what the screen shows. Each test opens its form through
 * openFollowUp or openForward, which log in first and pass report 1002's ids as extras; the
 * forward path also switches the project and waits for the toolbar title before it launches.
 * Pickers are driven by tapping until their dialog holds the wanted row, then clicking that row
 * and confirming. The tests assert on server tables and request lists, on the latest toast, and on
 * the form's finishing state and result code.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.ui.Report.FollowUpActivity;
import tw.pelrolio.android.ui.Report.ReportForwardActivity;

/**
 * 报事处理: the follow-up (跟进) and forward (转发) screens, opened as the handling detail's pages open them.
 */
public class ReportFollowUpTest extends ServerTest {

    /** Logs in and opens the follow-up form of report 1002 as its 跟进 page does. */
    private static Activity openFollowUp() throws Exception {
        openMain();
        // The ids go under the lowercase param_ keys here, while openForward passes CommID and
        // IncidentID; no project is picked before this form opens.
        return launch(new Intent(RuntimeEnvironment.getApplication(), FollowUpActivity.class)
                .putExtra("param_comm_id", "101").putExtra("param_incident_id", "1002"));
    }

    /** Logs in, picks 翠湖花园 and opens the forward form of report 1002 as its 转发 page does. */
    private static Activity openForward() throws Exception {
        Activity main = openMain();
        pickProject("翠湖花园");
        // Waiting for the toolbar to show the picked project makes the switch take effect before
        // the form is launched.
        waitUntil(() -> "翠湖花园".equals(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString()));
        return launch(new Intent(RuntimeEnvironment.getApplication(), ReportForwardActivity.class)
                .putExtra("CommID", "101").putExtra("IncidentID", "1002")
                .putExtra("IncidentPlace", "业主权属").putExtra("ClassName", "书面派工"));
    }

    /** Taps the field until its choices have come (before, it says there are none), picks the row with this text and confirms. */
    static void choose(android.view.View field, String text) throws Exception {
        // Each pass taps the field and then idles the main looper so the tap and any loaded
        // choices are handled; after 10 seconds of wall time without the row, the assertion fails
        // the test.
        for (long end = System.currentTimeMillis() + 10000; chosen(text) == null; shadowOf(Looper.getMainLooper()).idle()) {
            assertTrue(System.currentTimeMillis() < end);
            tap(field);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // chosen(text) is looked up again and given as both position and id; the row view is
        // passed as null.
        list.performItemClick(null, chosen(text), chosen(text));
        // The item click alone does not end the pick; the dialog's positive button confirms it.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The row with this text in the latest dialog's choices, or null. */
    private static Integer chosen(String text) {
        // Each check guards the next: a latest dialog of another kind, one already dismissed, or
        // one with no list all yield null, so choose keeps tapping.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null) {
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            for (int i = 0; i < list.getCount(); i++) {
                // Rows compare by their item's toString, so only an exact match counts and the
                // first such row wins.
                if (text.equals(list.getItemAtPosition(i).toString())) {
                    return i;
                }
            }
        }
        return null;
    }

    @Test
    public void followUpWithoutContentSaysSoAndSendsNothing() throws Exception {
        Activity form = openFollowUp();
        tap(form.findViewById(R.id.btn_follow_up));
        waitUntil(() -> "跟进内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The missing request shows validation stopped the send, and the table keeping its one
        // record shows nothing new was stored.
        assertFalse(server.requests().contains("IncidentManage/InsertIncidentCoordinate"));
        assertEquals(1, server.table("incidentCoordinates").size());
    }

    /** Picks the category 水电维修 in the picker that the forward form starts. */
    private static void pickCategory(Activity form) throws Exception {
        // pickFrom is given the parent category first and then its child.
        pickFrom(form, R.id.tv_report_category, "户内维修", "水电维修");
    }

    /** Picks the handler in the user list that the forward form shows and confirms. */
    private static void pickUser(Activity form, String name) throws Exception {
        tap(form.findViewById(R.id.tv_dispatch_user));
        // The dialog must exist and its list hold exactly two rows, so the user list has loaded
        // before any row is searched.
        waitUntil(() -> dialogWith(R.id.lv_list) != null && ((ListView) dialogWith(R.id.lv_list).findViewById(R.id.lv_list)).getCount() == 2);
        AlertDialog users = (AlertDialog) dialogWith(R.id.lv_list);
        ListView list = users.findViewById(R.id.lv_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row view is built fresh from the adapter and the view holding the name is
            // clicked, instead of a ListView item click; every row holding the name gets clicked,
            // not only the first.
            if (viewWithText(list.getAdapter().getView(i, null, list), name) != null) {
                viewWithText(list.getAdapter().getView(i, null, list), name).performClick();
            }
        }
        // The positive button confirms the user checked in the rows above.
        tap(users.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void forwardHandsTheReportToThePickedUserAndIsRecorded() throws Exception {
        Activity form = openForward();
        pickCategory(form);
        // The category label must show the pick before the user field is used.
        waitUntil(() -> viewWithText(form.getWindow().getDecorView(), "水电维修(点击重选)") != null);
        pickUser(form, "李四");
        waitUntil(() -> viewWithText(form.getWindow().getDecorView(), "李四(点击可重新选择)") != null);
        ((EditText) form.findViewById(R.id.ed_report_del_reason)).setText("需要水电班处理");
        tap(form.findViewById(R.id.bt_repeat_ok));
        // One forward adds exactly one row to incidentTransmits, which the assertions below read.
        waitUntil(() -> server.table("incidentTransmits").size() == 1);

        JsonObject forward = server.table("incidentTransmits").get(0).getAsJsonObject();
        assertEquals("需要水电班处理", forward.get("TransmitReasons").getAsString());
        assertEquals("李四", forward.get("PersonLiableName").getAsString());
        assertEquals("张三", forward.get("TransmitUserName").getAsString());
        // Row 1 of incidents is the report opened here (1002); the forward moves its handler code
        // to the picked user's and its state to 已分派.
        JsonObject incident = server.table("incidents").get(1).getAsJsonObject();
        assertEquals("U0002", incident.get("DealManCode").getAsString());
        assertEquals("已分派", incident.get("DealState").getAsString());
        waitUntil(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idling the looper for a second lets the form's close run after the toast before its
        // finishing state and result code are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void forwardWithoutReasonSaysSoAndSendsNothing() throws Exception {
        Activity form = openForward();
        pickCategory(form);
        waitUntil(() -> viewWithText(form.getWindow().getDecorView(), "水电维修(点击重选)") != null);
        pickUser(form, "李四");
        waitUntil(() -> viewWithText(form.getWindow().getDecorView(), "李四(点击可重新选择)") != null);
        tap(form.findViewById(R.id.bt_repeat_ok));
        waitUntil(() -> "请填写转发原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.requests().contains("IncidentManage/TransmitIncident"));
        // The report keeps handler U0001, so a forward stopped by validation leaves the report
        // unchanged.
        assertEquals("U0001", server.table("incidents").get(1).getAsJsonObject().get("DealManCode").getAsString());
    }
}
