/*
 * Robolectric tests that drive the report-handling screens for report 1002 in project 翠湖花园 against
 * a test server, and then check the server's tables and request log. Some tests open the delay and
 * send-back screens directly with the incident id as an extra. Others go through openHandling,
 * which walks from the main tile through the report list to the detail page. The long handling
 * test then works through its tabs in order: receipt, arrival, follow-up, work hours, fee,
 * signature and submit, with each step relying on state left by the one before it. Every assertion
 * reads the server's incident row fresh through incident().
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.ui.Report.DelayApplyActivity;
import tw.pelrolio.android.ui.Report.ReportBackActivity;
import tw.pelrolio.android.ui.Report.ReportSignUserActivity;
import tw.pelrolio.android.ui.Report.fragment.DealFollowUpFragment;
import tw.pelrolio.android.ui.Report.fragment.ReportDealInfoFragment;
import tw.pelrolio.android.ui.Report.fragment.ReportDealServiceFeeFragment;
import tw.pelrolio.android.ui.Report.fragment.ReportDealWorkHoursFragment;

/**
 * 报事处理: the screens the handling-info page opens (delay, signature, send back), on report 1002
 * that is dispatched to zhangsan.
 */
public class ReportDealTest extends ServerTest {

    /**
     * Reads row index 1 of the incidents table on each call, so every assertion sees the state
     * left by the latest request; the fee test asserts that this row's IncidentID is 1002.
     */
    private JsonObject incident() {
        return server.table("incidents").get(1).getAsJsonObject();
    }

    /**
     * Sets up the session and project before a test launches a report screen straight from an
     * intent.
     */
    private void signIn() throws Exception {
        openMain();
        pickProject("翠湖花园");
    }

    @Test
    public void delayApplyStoresTheDaysAndReason() throws Exception {
        signIn();
        // The delay screen takes the id under the key held in its constant mIncidentID, not under
        // a literal name.
        Activity delay = launch(new Intent(RuntimeEnvironment.getApplication(), DelayApplyActivity.class)
                .putExtra(DelayApplyActivity.mIncidentID, "1002"));
        ((EditText) delay.findViewById(R.id.et_delay_days)).setText("3");
        ((EditText) delay.findViewById(R.id.et_delay_reason)).setText("等待配件到货");
        // Success shows up as the 提交成功 toast, after which the row holds the days as the string
        // "3".
        tap(delay.findViewById(R.id.btn_submit));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", incident().get("DelayDays").getAsString());
        assertEquals("等待配件到货", incident().get("DelayReason").getAsString());
        // Waiting on isFinishing shows that the screen closes itself after a successful submit.
        waitUntil(delay::isFinishing);
    }

    /**
     * Each field is left out in turn: first the days are empty, then the reason is a single space,
     * which still counts as empty.
     */
    @Test
    public void delayApplyWithAFieldEmptySaysSoAndSendsNothing() throws Exception {
        signIn();
        Activity delay = launch(new Intent(RuntimeEnvironment.getApplication(), DelayApplyActivity.class)
                .putExtra(DelayApplyActivity.mIncidentID, "1002"));
        ((EditText) delay.findViewById(R.id.et_delay_reason)).setText("等待配件到货");
        tap(delay.findViewById(R.id.btn_submit));
        waitUntil(() -> "请输入延期时长".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) delay.findViewById(R.id.et_delay_days)).setText("3");
        ((EditText) delay.findViewById(R.id.et_delay_reason)).setText(" ");
        tap(delay.findViewById(R.id.btn_submit));
        waitUntil(() -> "请输入延期原因".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused submit reached the server: the request log has no DelayApply and the row
        // has no DelayDays.
        assertFalse(server.requests().contains("IncidentManage/DelayApply"));
        assertFalse(incident().has("DelayDays"));
    }

    /** Opens report 1002 from the 报事处理 tile's list and waits for its handling page. */
    private Activity openHandling() throws Exception {
        Activity main = openMain();
        pickProject("翠湖花园");
        // The tile is tapped only after the toolbar shows the picked project.
        waitUntil(() -> "翠湖花园".equals(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString()));
        tap(tile(main, "报事处理"));
        Activity list = launch(nextStarted(main));
        RecyclerView rows = list.findViewById(R.id.rv_main);
        waitUntil(() -> viewWithText(rows, "报事编号: 1002") != null);
        // The text view's parent is tapped because the row container takes the click.
        tap((View) viewWithText(rows, "报事编号: 1002").getParent());
        Intent open = nextStarted(list);
        Activity detail;
        // the screen's pages are laid out before the report's reply comes, as on a device: the
        // server holds its replies until the screen is up
        synchronized (server) {
            detail = launch(open);
        }
        // Both the fragment's view and the report's description must be present before the page
        // counts as loaded.
        waitUntil(() -> fragment(detail, ReportDealInfoFragment.class).getView() != null
                && viewWithText(fragment(detail, ReportDealInfoFragment.class).getView(), "厨房水管漏水") != null);
        // the handling permission is asked once the report is shown; with it the type can be picked again
        waitUntil(() -> ((TextView) fragment(detail, ReportDealInfoFragment.class).getView().findViewById(R.id.tv_deal_status))
                .getText().toString().endsWith("(点击重选)"));
        return detail;
    }

    /** Signs on the pad that the handling page starts, in landscape, and saves. */
    private static void sign(ActivityController<ReportSignUserActivity> controller) throws Exception {
        Activity sign = controller.get();
        // Tapping the sign button asks for landscape, which the assertion checks before the turn
        // is simulated.
        tap(sign.findViewById(R.id.btn_sign_user));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sign.getRequestedOrientation());
        // the system turns the screen; the activity handles the change itself
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(sign.getResources().getConfiguration()));
        // The pad is the container's first child and has no size until it is given one; 800×450
        // keeps the stroke from (100,100) to (300,200) inside it.
        View pad = ((ViewGroup) sign.findViewById(R.id.graffiti_container)).getChildAt(0);
        pad.layout(0, 0, 800, 450);
        // Down, move and up all share downTime now and come at 0, 50 and 100 ms, so together they
        // make one stroke.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 200, 0));
        tap(sign.findViewById(R.id.btn_save));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // After 保存成功, idling the main looper for a second lets the screen's delayed finish run,
        // which the assertion then requires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sign.isFinishing());
    }

    @Test
    public void handlingTakesADispatchedReportFromTheTileToClosed() throws Exception {
        Activity detail = openHandling();
        View info = fragment(detail, ReportDealInfoFragment.class).getView();
        // The first button moves DealState to 已接单 and hides itself; only then does btn_description
        // move it to 已到场.
        tap(info.findViewById(R.id.btn_clear_input));
        waitUntil(() -> info.findViewById(R.id.btn_clear_input).getVisibility() == View.GONE);
        assertEquals("已接单", incident().get("DealState").getAsString());
        tap(info.findViewById(R.id.btn_description));
        waitUntil(() -> info.findViewById(R.id.btn_description).getVisibility() == View.GONE);
        assertEquals("已到场", incident().get("DealState").getAsString());

        // The follow-up tab's fab_add starts the add screen, which nextStarted picks up.
        tap(detail.findViewById(R.id.tv_deal_follow_up));
        tap(fragment(detail, DealFollowUpFragment.class).getView().findViewById(R.id.fab_add));
        Activity followUp = launch(nextStarted(detail));
        ReportFollowUpTest.choose(followUp.findViewById(R.id.tv_follow_up_type), "上门查看");
        ReportFollowUpTest.choose(followUp.findViewById(R.id.tv_uncomplete_reason), "业主不在家");
        waitUntil(() -> viewWithText(followUp.getWindow().getDecorView(), "业主不在家(点击重选)") != null);
        ((EditText) followUp.findViewById(R.id.et_follow_up_content)).setText("约好明天上午再来");
        tap(followUp.findViewById(R.id.btn_follow_up));
        // The table goes from 1 row to 2, so the new follow-up is at index 1; its five fields are
        // joined with spaces and checked in one comparison.
        waitUntil(() -> server.table("incidentCoordinates").size() == 2);
        JsonObject followUpRow = server.table("incidentCoordinates").get(1).getAsJsonObject();
        assertEquals("1002 约好明天上午再来 张三 上门查看 业主不在家", followUpRow.get("IncidentID").getAsString() + " "
                + followUpRow.get("CoordinateContent").getAsString() + " " + followUpRow.get("CoordinateMan").getAsString() + " "
                + followUpRow.get("CoordinateType").getAsString() + " " + followUpRow.get("UncompleteReason").getAsString());

        tap(detail.findViewById(R.id.tv_deal_work_hours));
        RecyclerView hours = fragment(detail, ReportDealWorkHoursFragment.class).getView().findViewById(R.id.rv_main);
        waitUntil(() -> viewWithText(hours, "报事类别:水电维修") != null);
        // Tapping the first work-hour row opens a count dialog; entering 2 and confirming stores
        // "2" as RatedWorkHourNumber in the first incidentWorkHours row.
        tap(hours.getChildAt(0).findViewById(R.id.main_content));
        AlertDialog count = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(count.getWindow().getDecorView()).setText("2");
        tap(count.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "2".equals(server.table("incidentWorkHours").get(0).getAsJsonObject().get("RatedWorkHourNumber").getAsString()));

        // The fee tab is found by its label inside the select bar.
        tap(viewWithText(detail.findViewById(R.id.ll_select_bar), "服务费用"));
        tap(fragment(detail, ReportDealServiceFeeFragment.class).getView().findViewById(R.id.fab_add));
        Activity fee = launch(nextStarted(detail));
        ReportFeeTest.pickPriceStandard(fee);
        ((EditText) fee.findViewById(R.id.et_number_1)).setText("3");
        // A quantity of 3 gives a due amount of 150.00, so the chosen standard prices each unit at
        // 50.
        waitUntil(() -> "150.00".equals(((TextView) fee.findViewById(R.id.et_due_amount)).getText().toString()));
        tap(fee.findViewById(R.id.btn_add_fee));
        waitUntil(() -> server.table("incidentFees").size() == 1);
        JsonObject feeRow = server.table("incidentFees").get(0).getAsJsonObject();
        // FeesBeginDate is the first day of the current month, as filled in by pickPriceStandard,
        // and Memo carries PG- plus the report id.
        assertEquals("1002 水电维修费 水电维修(按数量) " + LocalDate.now().withDayOfMonth(1) + " PG-1002", feeRow.get("IncidentID").getAsString() + " "
                + feeRow.get("CostName").getAsString() + " " + feeRow.get("StanName").getAsString() + " "
                + feeRow.get("FeesBeginDate").getAsString() + " " + feeRow.get("Memo").getAsString());
        // DueAmount is compared as a double within 0.001.
        assertEquals(150.0, feeRow.get("DueAmount").getAsDouble(), 0.001);

        tap(detail.findViewById(R.id.tv_deal_info));
        tap(info.findViewById(R.id.tv_confirm));
        Intent request = nextStarted(detail);
        // buildActivity keeps the controller so that sign can send the pad a configuration change.
        ActivityController<ReportSignUserActivity> pad = Robolectric.buildActivity(ReportSignUserActivity.class, request).setup();
        sign(pad);
        // The pad's result code and intent are handed back to the detail page with receiveResult,
        // in the same way a finished activity would reply.
        shadowOf(detail).receiveResult(request, shadowOf(pad.get()).getResultCode(), shadowOf(pad.get()).getResultIntent());
        // The signature is stored on the incident, and the first uploaded file's name ends in
        // .png.
        waitUntil(() -> incident().has("SignatoryImg"));
        assertTrue(server.files().keySet().iterator().next().endsWith(".png"));

        ((EditText) info.findViewById(R.id.et_deal_info)).setText("更换了水管接头");
        tap(info.findViewById(R.id.rb_result_yes));
        tap(info.findViewById(R.id.rb_very_satisfied));
        tap(info.findViewById(R.id.btn_submit));
        // The 600 ms idle lets the submit's delayed work run before the test waits for 已处理.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> "已处理".equals(incident().get("DealState").getAsString()));
        assertEquals("更换了水管接头", incident().get("DealSituation").getAsString());
        // the page closes a second after the server's reply
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return detail.isFinishing();
        });
    }

    @Test
    public void handlingBeforeReceiptSaysSoAndSendsNothing() throws Exception {
        // Without the receipt tap the report stays 已分派, so submit is refused.
        Activity detail = openHandling();
        View info = fragment(detail, ReportDealInfoFragment.class).getView();
        ((EditText) info.findViewById(R.id.et_deal_info)).setText("更换了水管接头");
        tap(info.findViewById(R.id.rb_result_yes));
        tap(info.findViewById(R.id.btn_submit));
        // The refusal is looked for as text in the window's views rather than as a toast.
        waitUntil(() -> viewWithText(detail.getWindow().getDecorView(), "请先确认接单") != null);
        // The request log must not contain ProcessIncident, and the state must still be unchanged.
        assertFalse(server.requests().contains("IncidentManage/ProcessIncident"));
        assertEquals("已分派", incident().get("DealState").getAsString());
    }

    @Test
    public void sendingBackReturnsTheReportToDispatch() throws Exception {
        signIn();
        // The send-back screen reads the literal extra "IncidentID", unlike the delay screen's
        // constant key.
        Activity back = launch(new Intent(RuntimeEnvironment.getApplication(), ReportBackActivity.class)
                .putExtra("IncidentID", "1002"));
        ((EditText) back.findViewById(R.id.et_content)).setText("非本人负责区域");
        tap(back.findViewById(R.id.btn_submit));
        waitUntil(() -> "退单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Sending back returns the state to 待分派, stores the reason and removes DealManCode from
        // the row.
        assertEquals("待分派", incident().get("DealState").getAsString());
        assertEquals("非本人负责区域", incident().get("BackReason").getAsString());
        assertFalse(incident().has("DealManCode"));
        // After a second the screen has set RESULT_OK with an isBack extra equal to "isBack".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        assertEquals("isBack", shadowOf(back).getResultIntent().getStringExtra("isBack"));
    }
}
