/*
 * Drives the daily work screens of the app through Robolectric, tapping views and checking both
 * what the screens show and what the StubServer's tables, files and requests hold afterwards. The
 * helpers open the screens the tests start from. openHub goes from the main screen to a
 * DailyWorkActivity through one of its tiles, openJobLog goes on to the work log, and more goes
 * through the log's 更多操作 sheet. Each test begins at the main screen and waits on toasts and views
 * with waitUntil, since the app answers through server calls.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.ui.DailyWork.DailyWorkActivity;
import tw.pelrolio.android.ui.DailyWork.ReportTargetActivity;
import tw.pelrolio.android.ui.Main.MainActivity;
import tw.pelrolio.android.ui.Search.CustomerSearchActivity;
import tw.pelrolio.android.ui.Search.ReportSearchActivity;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Daily work: the work log, report targets and their section picker, log review, OA work and the
 * online messages, against the stand-in server.
 */
public class DailyWorkTest extends ServerTest {

    private static void toast(String text) {
        // Only the latest toast is compared, so a later toast hides an earlier one from this
        // check.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the day of the shown month on the work log's calendar. */
    private static void pickDay(Activity log, int day) throws InterruptedException {
        // Cells outside the shown month are blank in MonthCalendarView, so the number can only
        // match a day of that month.
        tap(viewWithText(log.findViewById(R.id.mcvCalendar), String.valueOf(day)));
    }

    /** Opens the daily work screen of the main screen's tile (信息查询 or 内部管理). */
    private static DailyWorkActivity openHub(String tile) throws Exception {
        Activity main = openMain();
        tap(tile(main, tile));
        // Both tiles start DailyWorkActivity; the screen tells them apart, as the title check in
        // the first test shows.
        return (DailyWorkActivity) launch(nextStarted(main));
    }

    /** Opens the work log through the 内部管理 screen's 工作日志 tile. */
    private static Activity openJobLog() throws Exception {
        Activity hub = openHub("内部管理");
        tap(tile(hub, "工作日志"));
        return launch(nextStarted(hub));
    }

    @Test
    public void informationSearchTilesOpenTheSearchScreens() throws Exception {
        DailyWorkActivity hub = openHub("信息查询");
        assertEquals("信息查询", ((TextView) hub.findViewById(R.id.toolbar_title)).getText().toString());
        tap(tile(hub, "客户查询"));
        // The search tiles are checked only for the screen they start; those screens are not
        // launched.
        assertEquals(CustomerSearchActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        tap(tile(hub, "投诉查询"));
        Intent complaints = nextStarted(hub);
        assertEquals(ReportSearchActivity.class.getName(), complaints.getComponent().getClassName());
        // 投诉查询 reuses ReportSearchActivity, marked by the isComplaints extra.
        assertTrue(complaints.getBooleanExtra("isComplaints", false));
        tap(tile(hub, "装修巡查"));
        toast("暂未开放该功能");
    }

    /** Picks the option of the work log's 更多操作 sheet and returns the screen it starts. */
    private static Intent more(Activity log, int option) throws Exception {
        tap(log.findViewById(R.id.tv_right));
        // The option is looked up in the latest dialog, which is the sheet opened by the tap on
        // tv_right.
        tap(ShadowDialog.getLatestDialog().findViewById(option));
        return nextStarted(log);
    }

    @Test
    public void workLogSavesTheDaysEntryAndShowsItWhenTheDayIsPickedAgain() throws Exception {
        Activity log = openJobLog();
        EditText content = log.findViewById(R.id.ed_content);
        EditText hours = log.findViewById(R.id.ed_hours);
        Calendar today = Calendar.getInstance();
        // The date string has no zero padding: the ninth day of the third month ends in -3-9, not
        // -03-09, matching the WriteDate the server stores.
        String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        // Waits for the log's first load so that the save below does not race it.
        waitUntil(() -> server.requests().contains("WorkDiary/GetWorkDiary"));

        tap(log.findViewById(R.id.bt_conserve));
        // Saving with no content is refused with this toast.
        toast("请输入内容");
        content.setText("检修2号楼水泵");
        hours.setText("4");
        tap(log.findViewById(R.id.bt_conserve));
        toast("保存成功");
        // The new entry is expected at index 1 of the server's workDiaries table; Ex2 holds the
        // hours.
        JsonElement saved = server.table("workDiaries").get(1);
        assertEquals(date, saved.getAsJsonObject().get("WriteDate").getAsString());
        assertEquals("检修2号楼水泵", saved.getAsJsonObject().get("NowRecord").getAsString());
        assertEquals("4", saved.getAsJsonObject().get("Ex2").getAsString());

        // Any other day of the same month works; 2 is used unless today is the 2nd, so the month
        // grid shows both days.
        int other = today.get(Calendar.DAY_OF_MONTH) == 2 ? 3 : 2;
        pickDay(log, other);
        // An empty form for the other day shows that the log reloads for each day instead of
        // keeping the typed text.
        waitUntil(() -> content.getText().length() == 0);
        assertEquals("", hours.getText().toString());
        pickDay(log, today.get(Calendar.DAY_OF_MONTH));
        waitUntil(() -> "检修2号楼水泵".equals(content.getText().toString()));
        assertEquals("4", hours.getText().toString());
    }

    @Test
    public void reportTargetsAddThroughTheSectionPickerAndDelete() throws Exception {
        // A controller is kept instead of using launch, so the screen can be brought back to the
        // front later.
        ActivityController<ReportTargetActivity> controller = Robolectric.buildActivity(ReportTargetActivity.class,
                more(openJobLog(), R.id.tv_report)).setup();
        Activity targets = controller.get();
        View list = targets.findViewById(R.id.fl_report);
        waitUntil(() -> viewWithText(list, "李四") != null);

        tap(targets.findViewById(R.id.toolbar_right));
        Activity sections = launch(nextStarted(targets));
        ListView sectionList = sections.findViewById(R.id.lv_section);
        for (String name : new String[]{"物业公司", "工程部", "王五"}) {
            // The picker goes down one level per tap: company, then department, then person. Each
            // list loads from the server before its name can be found.
            waitUntil(() -> sectionList.getCount() > 0 && viewWithText(sectionList, name) != null);
            for (int i = 0; i < sectionList.getCount(); i++) {
                if (viewWithText(sectionList.getChildAt(i), name) != null) {
                    // performItemClick runs the list's item listener for position i, as a tap
                    // would.
                    sectionList.performItemClick(sectionList.getChildAt(i), i, i);
                    break;
                }
            }
        }
        toast("添加成功");
        // Adding the person finishes the picker.
        assertTrue(sections.isFinishing());
        // Restarting the targets screen, as a return from the picker would, makes it reload, so
        // the new 王五 appears.
        controller.pause().stop().restart().resume();
        waitUntil(() -> viewWithText(list, "王五") != null);

        tap(viewWithText(list, "李四"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        waitUntil(() -> viewWithText(list, "李四") == null);
        // No row may keep U0002, the code this check takes to be 李四's.
        for (JsonElement row : server.table("reportUsers")) {
            assertTrue(!row.getAsJsonObject().get("ReportUserCode").getAsString().equals("U0002"));
        }
    }

    @Test
    public void logReviewListsTheSubordinates() throws Exception {
        // tv_download opens the log review list of subordinates, which the server fills with one
        // person, 王五.
        Activity journal = launch(more(openJobLog(), R.id.tv_download));
        RecyclerView list = journal.findViewById(R.id.rl_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("王五", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void oaWorkOpensTheFileInWpsAndUploadsItWhenSaved() throws Exception {
        // Registering a PackageInfo under the WPS package makes WpsUtils.isWpsInstalled find it,
        // since getPackageInfo then succeeds.
        PackageInfo wps = new PackageInfo();
        wps.packageName = "cn.wps.moffice_eng";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wps);
        DailyWorkActivity hub = openHub("内部管理");
        tap(tile(hub, "工作情况"));
        Activity oa = launch(nextStarted(hub));
        RecyclerView list = oa.findViewById(R.id.rv_main);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("十二月工程部工作计划", ((TextView) item.findViewById(R.id.tv_plan_name)).getText().toString());

        tap(item);
        Intent open = nextStarted(oa);
        // The open intent targets the WPS package and carries the downloaded plan as a file URI
        // whose path the test can read.
        assertEquals("cn.wps.moffice_eng", open.getComponent().getPackageName());
        File file = new File(open.getData().getPath());
        assertEquals("十二月计划初稿", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // Rewriting the file plays the part of an edit in WPS; the save and close broadcasts
        // follow, and the close one names the file in CloseFile, as WpsUtils describes.
        Files.write(file.toPath(), "十二月计划定稿".getBytes(StandardCharsets.UTF_8));
        oa.sendBroadcast(new Intent("cn.wps.moffice.file.save"));
        oa.sendBroadcast(new Intent("cn.wps.moffice.file.close").putExtra("CloseFile", file.getPath()));
        toast("保存成功");
        // The changed plan reaches the server under its file name.
        assertEquals("十二月计划定稿", new String(server.files().get("plan-1201.docx"), StandardCharsets.UTF_8));
    }

    @Test
    public void onlineMessageIsReadAndAnsweredToAPickedColleague() throws Exception {
        Activity main = openMain();
        tap(tile(main, "待阅短信"));
        Activity sms = launch(nextStarted(main));
        RecyclerView list = sms.findViewById(R.id.rv_main);
        // The server returns two messages; the first row shows 李四 in tv_type.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());

        tap(first);
        Activity web = launch(nextStarted(sms));
        // Opening the message marks the first onlineSms row as read on the server.
        waitUntil(() -> server.table("onlineSms").get(0).getAsJsonObject().get("IsRead").getAsBoolean());
        tap(web.findViewById(R.id.btn_sms_reply));
        // Waits for the colleague list dialog that the reply button opens.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView colleagues = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the third colleague by position; the list's click listener needs no view.
        colleagues.performItemClick(null, 2, 2);
        ((EditText) web.findViewById(R.id.et_sms_content)).setText("收到,准时参加");
        tap(web.findViewById(R.id.btn_sms_send));
        toast("转发成功");
        // The reply is the row at index 3, sent to U0003, the picked colleague, from U0001.
        JsonElement reply = server.table("onlineSms").get(3);
        assertEquals("U0003", reply.getAsJsonObject().get("UserCode").getAsString());
        assertEquals("收到,准时参加", reply.getAsJsonObject().get("Content").getAsString());
        assertEquals("U0001", reply.getAsJsonObject().get("SendMan").getAsString());
    }

    /**
     * The 访客通行 tile is in the th build only; the tests run in the default build, so they hand
     * the main screen the tile's bean as a tap on that tile does.
     */
    @Test
    public void visitorCodeShowsTheVisitorAndIsConfirmedAVoidCodeShowsSo() throws Exception {
        MainActivity main = (MainActivity) openMain();
        main.onClick(new MainInfoBean(R.mipmap.visitor, "访客通行"));
        Activity visitor = launch(nextStarted(main));
        TextView name = visitor.findViewById(R.id.tv_visitor_name);
        TextView scanDate = visitor.findViewById(R.id.tv_scan_date);
        View confirm = visitor.findViewById(R.id.btn_confirm);
        // The visitor details stay hidden until a scan.
        assertEquals(View.GONE, visitor.findViewById(R.id.sl_container).getVisibility());

        tap(visitor.findViewById(R.id.btn_scan));
        scan(visitor, "V1001");
        waitUntil(() -> "赵六".equals(name.getText().toString()));
        // No request's query string may carry the password field.
        assertFalse(server.queries().toString().contains("LoginPwd"));
        assertEquals("男", ((TextView) visitor.findViewById(R.id.tv_visitor_sex)).getText().toString());
        // Before confirmation, the scan date reads 未到访.
        assertEquals("未到访", scanDate.getText().toString());
        tap(confirm);
        // The confirm button hides once the visit is recorded.
        waitUntil(() -> confirm.getVisibility() == View.GONE);
        String confirmed = server.table("visitors").get(0).getAsJsonObject().get("ScanDate").getAsString();
        // The shown date is the server's ScanDate reformatted, with the seconds dropped.
        assertEquals(DateUtils.convertDateFormat(confirmed, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"), scanDate.getText().toString());

        tap(visitor.findViewById(R.id.btn_scan));
        scan(visitor, "V1002");
        waitUntil(() -> "钱七".equals(name.getText().toString()));
        // V1002 is a void code: the visitor still loads, and an alert says the code is void.
        assertEquals("二维码已作废", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
