/*
 * Walks the report screens under Robolectric: filing public-area and in-home reports with type,
 * place, handler and photos, dispatching and grabbing waiting reports, the warning list, the house
 * picker and routing of tapped pushes. When a screen starts another, the test takes the started
 * intent, launches it, acts on the child and hands the child's result code and intent back to the
 * parent with receiveResult. Camera pictures are written by the test into the file the form names,
 * and the picture editor is driven by a synthetic touch stroke. Results are checked on the
 * server's incidents table, received files and requests, on view text and on the latest toast.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import cn.jpush.android.api.JPushInterface;
import tw.pelrolio.android.ui.Report.ReportDealActivity;
import tw.pelrolio.android.ui.Report.ReportDealDetailActivity;
import tw.pelrolio.android.ui.Report.ReportDispatchSingleDetailActivity;
import tw.pelrolio.android.ui.Report.ReportWarningDetailActivity;
import tw.pelrolio.android.ui.select.ReportHouseSelectActivity;

/**
 * 报事: filing public-area and in-home reports.
 */
public class ReportTest extends ServerTest {

    /** Logs in, picks 翠湖花园 and opens the screen of the tile. */
    private static Activity openTile(String name) throws Exception {
        Activity main = openMain();
        pickProject("翠湖花园");
        waitUntil(() -> "翠湖花园".equals(((android.widget.TextView) main.findViewById(R.id.toolbar_title)).getText().toString()));
        tap(tile(main, name));
        // The tile is tapped on the main screen, and the intent it started is launched as the
        // tile's screen.
        return launch(nextStarted(main));
    }

    /** Taps the row with this text in the shown list dialog. */
    static void pickInDialog(String text) {
        // Waits until the latest list dialog holds at least one row; searching before that would
        // find no row and throw.
        waitUntil(() -> dialogWith(R.id.lv_list) != null && ((ListView) dialogWith(R.id.lv_list).findViewById(R.id.lv_list)).getCount() > 0);
        ListView list = dialogWith(R.id.lv_list).findViewById(R.id.lv_list);
        pickInList(list, text);
    }

    private static void pickInList(ListView list, String text) {
        // The list is measured and laid out to 480 by 2000 before clicking, so it has a size even
        // if its dialog has not been drawn.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (viewWithText(row, text) != null) {
                // The first row containing the text is clicked with its index as both position and
                // id, and the search stops there.
                list.performItemClick(row, i, i);
                return;
            }
        }
        // No matching row fails the test with the text named in the message.
        throw new AssertionError("no row " + text);
    }

    /** Answers the camera as its app would: a picture in the file the intent names. */
    private static void takePhoto(Activity form, int color) throws Exception {
        tap(form.findViewById(R.id.btn_camera));
        // The camera button opens a popup window; its camera entry is then tapped to start the
        // capture intent.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btn_to_camera));
        Intent camera = nextStarted(form);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // The 120 by 160 JPEG is written to the path of the intent's EXTRA_OUTPUT URI, so the form
        // finds a real file when it gets the result.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK is delivered with no data intent; the form has only the file it named to read
        // the picture from.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Opens the picture editor that the form starts, draws a stroke and saves. */
    private static Activity editAndSave(Activity form) throws Exception {
        Intent request = nextStarted(form);
        Activity editor = launch(request);
        ViewGroup container = editor.findViewById(R.id.graffiti_container);
        // The drawing view is awaited until it is the container's first child and has a width,
        // since the stroke below is placed from its size.
        waitUntil(() -> container.getChildCount() > 0 && container.getChildAt(0).getWidth() > 0);
        View graffiti = container.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // One down, move, up gesture runs from (10,10) to 10 pixels inside the bottom-right
        // corner; on a view 120 wide the move ends at x 110.
        graffiti.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        graffiti.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, graffiti.getWidth() - 10, graffiti.getHeight() - 10, 0));
        graffiti.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, graffiti.getWidth() - 10, graffiti.getHeight() - 10, 0));
        tap(editor.findViewById(R.id.btn_save));
        waitUntil(editor::isFinishing);
        // The editor's own result code and intent go back to the form, so the form handles
        // whatever the editor set on save.
        shadowOf(form).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return editor;
    }

    /** The report that the test filed, after the three seeded ones. */
    private JsonObject newIncident() {
        JsonArray incidents = server.table("incidents");
        // Fails unless exactly one report was added, then returns it at index 3.
        assertEquals(4, incidents.size());
        return incidents.get(3).getAsJsonObject();
    }

    @Test
    public void publicReportIsStoredWithItsTypePlaceContentAndPhotos() throws Exception {
        Activity form = openTile("公区报事");
        pickType(form, "公共设施", "照明损坏");
        waitUntil(() -> viewWithText(form.getWindow().getDecorView(), "照明损坏(点击重选)") != null);
        tap(form.findViewById(R.id.tv_select_location));
        pickInDialog("1号楼大堂");
        tap(form.findViewById(R.id.tv_select_seat));
        pickInDialog("电梯厅");
        ((EditText) form.findViewById(R.id.et_content)).setText("电梯厅吸顶灯不亮");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13811112222");
        // Each photo is taken and then edited, with a different colour each time.
        for (int color : new int[]{Color.BLUE, Color.GREEN}) {
            takePhoto(form, color);
            editAndSave(form);
        }
        RecyclerView photos = form.findViewById(R.id.rv_main);
        // Two photos give four adapter items; with one photo the editor test sees three, so the
        // count is photos plus two.
        waitUntil(() -> photos.getAdapter().getItemCount() == 4);
        tap(form.findViewById(R.id.btn_submit));
        // The wait ends once the submit has stored a fourth report.
        waitUntil(() -> server.table("incidents").size() == 4);

        JsonObject incident = newIncident();
        // The picked names arrive as ids: the child type as TypeID, the place as RegionalID with
        // its name in RegionalPlace, and the seat as LocationID.
        assertEquals("T0101", incident.get("TypeID").getAsString());
        assertEquals("R01", incident.get("RegionalID").getAsString());
        assertEquals("1号楼大堂", incident.get("RegionalPlace").getAsString());
        assertEquals("L01", incident.get("LocationID").getAsString());
        assertEquals("电梯厅吸顶灯不亮", incident.get("IncidentContent").getAsString());
        assertEquals("13811112222", incident.get("Phone").getAsString());
        // CommID is that of the project picked in openTile.
        assertEquals("101", incident.get("CommID").getAsString());
        // IncidentImgs is one comma-separated string; its two names and the two files the server
        // received match the two photos.
        assertEquals(2, incident.get("IncidentImgs").getAsString().split(",").length);
        assertEquals(2, server.files().size());
        waitUntil(() -> "报事成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idling a second lets the form close after the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(form.isFinishing());
    }

    @Test
    public void publicReportWithoutContentSaysSoAndSendsNothing() throws Exception {
        Activity form = openTile("公区报事");
        pickType(form, "公共设施", "门禁故障");
        tap(form.findViewById(R.id.tv_select_location));
        pickInDialog("地下车库");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13811112222");
        tap(form.findViewById(R.id.btn_submit));
        waitUntil(() -> "报事内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The report count stays at three and no accept request was made.
        assertEquals(3, server.table("incidents").size());
        assertFalse(server.requests().contains("IncidentManage/InsertIncidentAccept"));
    }

    @Test
    public void verbalDispatchSendsTheChosenHandlers() throws Exception {
        Activity form = openTile("公区报事");
        // Choosing rb_conclusion_false shows the dispatch section; the wait makes sure it is
        // visible before the handler field is used.
        tap(form.findViewById(R.id.rb_conclusion_false));
        waitUntil(() -> form.findViewById(R.id.ll_dispatch_report).getVisibility() == View.VISIBLE);
        pickType(form, "公共设施", "照明损坏");
        tap(form.findViewById(R.id.tv_select_location));
        pickInDialog("1号楼大堂");
        tap(form.findViewById(R.id.tv_dispatch_user));
        waitUntil(() -> dialogWith(R.id.lv_list) != null && ((ListView) dialogWith(R.id.lv_list).findViewById(R.id.lv_list)).getCount() == 2);
        AlertDialog users = (AlertDialog) dialogWith(R.id.lv_list);
        ListView list = users.findViewById(R.id.lv_list);
        // Row 1 is the second user; the view holding the name is clicked to check it before the
        // dialog is confirmed.
        viewWithText(list.getAdapter().getView(1, null, list), "李四").performClick();
        tap(users.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> viewWithText(form.getWindow().getDecorView(), "李四(点击可重新选择)") != null);
        ((EditText) form.findViewById(R.id.et_content)).setText("车库道闸抬不起");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13811112222");
        tap(form.findViewById(R.id.btn_submit));
        waitUntil(() -> server.table("incidents").size() == 4);
        JsonObject incident = newIncident();
        // The verbal dispatch stores DispType 2, the picked user's code as DealManCode and the
        // state 已分派.
        assertEquals("2", incident.get("DispType").getAsString());
        assertEquals("U0002", incident.get("DealManCode").getAsString());
        assertEquals("已分派", incident.get("DealState").getAsString());
    }

    @Test
    public void indoorReportIsStoredWithTheOwnersRoom() throws Exception {
        Activity form = openTile("户内报事");
        pickType(form, "户内维修", "水电维修");
        tap(form.findViewById(R.id.tv_select_user));
        // The owner picker is its own activity: a name is typed into its filter, the tapped row
        // finishes it, and its result is passed back to the form.
        Intent request = nextStarted(form);
        Activity owners = launch(request);
        ((EditText) owners.findViewById(R.id.et_text)).setText("赵六");
        RecyclerView list = owners.findViewById(R.id.rv_main);
        waitUntil(() -> viewWithText(list, "赵六") != null);
        tap(viewWithText(list, "赵六"));
        waitUntil(owners::isFinishing);
        shadowOf(form).receiveResult(request, shadowOf(owners).getResultCode(), shadowOf(owners).getResultIntent());
        // The form shows the owner's room sign once it has the picker's result.
        waitUntil(() -> viewWithText(form.getWindow().getDecorView(), "1-1-201(点击重选)") != null);
        ((EditText) form.findViewById(R.id.et_content)).setText("卫生间漏水");
        tap(form.findViewById(R.id.btn_submit));
        waitUntil(() -> server.table("incidents").size() == 4);

        JsonObject incident = newIncident();
        // The stored report takes the place 业主权属, the chosen owner's room and customer ids, and
        // that owner's phone, although the test typed none.
        assertEquals("业主权属", incident.get("IncidentPlace").getAsString());
        assertEquals("101-1-1-201", incident.get("RoomID").getAsString());
        assertEquals("C002", incident.get("CustID").getAsString());
        assertEquals("13900000002", incident.get("Phone").getAsString());
        assertEquals("T0201", incident.get("TypeID").getAsString());
        assertEquals("卫生间漏水", incident.get("IncidentContent").getAsString());
    }

    @Test
    public void housePickerWalksBuildingUnitFloorToTheRoom() throws Exception {
        openTile("户内报事");
        // Launched directly after openTile has logged in and picked the project.
        Activity houses = launch(new Intent(RuntimeEnvironment.getApplication(), ReportHouseSelectActivity.class));
        ListView builds = houses.findViewById(R.id.lv_build);
        waitUntil(() -> builds.getCount() == 2);
        // Building, unit and floor are picked in order, and the floor pick starts the room list
        // activity.
        pickInList(builds, "1栋");
        pickInList(houses.findViewById(R.id.lv_unit), "1单元");
        pickInList(houses.findViewById(R.id.lv_floor), "2楼");
        Intent request = nextStarted(houses);
        Activity rooms = launch(request);
        ListView list = rooms.findViewById(R.id.lv_list);
        waitUntil(() -> list.getCount() == 1);
        pickInList(list, "1栋1单元201");
        // The room list's result reaches the house picker, which then finishes with a RoomSignBean
        // under JhRoomSignBean holding the room and owner.
        shadowOf(houses).receiveResult(request, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        waitUntil(houses::isFinishing);
        RoomSignBean room = shadowOf(houses).getResultIntent().getParcelableExtra("JhRoomSignBean");
        assertEquals("101-1-1-201", room.getRoomID());
        assertEquals("赵六", room.getCustName());
    }

    @Test
    public void pictureEditorSavesTheDrawingOverThePhoto() throws Exception {
        Activity form = openTile("公区报事");
        takePhoto(form, Color.WHITE);
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        String path = shadowOf(form).peekNextStartedActivity().getStringExtra("picture_editer_file_path");
        byte[] before = Files.readAllBytes(new File(path).toPath());
        Activity editor = editAndSave(form);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(path, shadowOf(editor).getResultIntent().getStringExtra("key_image_path"));
        assertFalse(java.util.Arrays.equals(before, Files.readAllBytes(new File(path).toPath())));
        RecyclerView photos = form.findViewById(R.id.rv_main);
        waitUntil(() -> photos.getAdapter().getItemCount() == 3);
    }

    /** Taps the list row whose text holds the report's number. */
    private static Activity openReport(Activity list, String number) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rv_main);
        waitUntil(() -> viewWithText(rows, "报事编号:" + number) != null);
        // The text view with the number sits two levels below the tappable row, so its grandparent
        // receives the tap.
        tap((View) viewWithText(rows, "报事编号:" + number).getParent().getParent());
        return launch(nextStarted(list));
    }

    /** Opens the waiting report 1001 from the dispatch list and picks 派工单. */
    private static Activity openDispatch(Activity list) throws Exception {
        Activity detail = openReport(list, "BS202612011001");
        waitUntil(() -> viewWithText(detail.getWindow().getDecorView(), "B1出入口道闸不抬杆") != null);
        tap(detail.findViewById(R.id.rb_conclusion_true));
        return detail;
    }

    @Test
    public void dispatchGivesAWaitingReportToTheChosenHandler() throws Exception {
        Activity list = openTile("报事派单");
        Activity detail = openDispatch(list);
        tap(detail.findViewById(R.id.tv_dispatch_user));
        // Waits for both users to load before a row is clicked.
        waitUntil(() -> dialogWith(R.id.lv_list) != null && ((ListView) dialogWith(R.id.lv_list).findViewById(R.id.lv_list)).getCount() == 2);
        AlertDialog users = (AlertDialog) dialogWith(R.id.lv_list);
        ListView rows = users.findViewById(R.id.lv_list);
        viewWithText(rows.getAdapter().getView(0, null, rows), "张三").performClick();
        tap(users.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> viewWithText(detail.getWindow().getDecorView(), "张三(点击可重新选择)") != null);
        tap(detail.findViewById(R.id.btn_ok));
        waitUntil(() -> "派单成功".equals(ShadowToast.getTextOfLatestToast()));

        // Row 0 is report 1001; dispatch sets it to 已分派 with handler U0001.
        JsonObject incident = server.table("incidents").get(0).getAsJsonObject();
        assertEquals("已分派", incident.get("DealState").getAsString());
        assertEquals("U0001", incident.get("DealManCode").getAsString());
        // On the tv_my list, 1001 has gone while 1003 is still shown.
        tap(list.findViewById(R.id.tv_my));
        RecyclerView waiting = list.findViewById(R.id.rv_main);
        waitUntil(() -> viewWithText(waiting, "报事编号:BS202612011001") == null);
        assertNotNull(viewWithText(waiting, "报事编号:BS202612011003"));
        // the handler (the user here) finds it in 报事处理
        RecyclerView handling = launch(new Intent(list, ReportDealActivity.class)).findViewById(R.id.rv_main);
        // The handling list writes the number with a space and the short id, unlike the dispatch
        // list's format.
        waitUntil(() -> viewWithText(handling, "报事编号: 1001") != null);
    }

    @Test
    public void grabbingAReportFromThePoolMakesItTheUsersOwn() throws Exception {
        Activity list = openTile("报事抢单");
        // tv_all is tapped before the pool report 1003 is looked for in the list.
        tap(list.findViewById(R.id.tv_all));
        Activity detail = openReport(list, "BS202612011003");
        waitUntil(() -> viewWithText(detail.getWindow().getDecorView(), "大堂射灯闪烁") != null);
        tap(detail.findViewById(R.id.rb_conclusion_true));
        tap(detail.findViewById(R.id.btn_ok));
        waitUntil(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));

        // Row 2 is report 1003, now assigned to handler U0001.
        JsonObject incident = server.table("incidents").get(2).getAsJsonObject();
        assertEquals("已分派", incident.get("DealState").getAsString());
        assertEquals("U0001", incident.get("DealManCode").getAsString());
        tap(list.findViewById(R.id.tv_my));
        RecyclerView mine = list.findViewById(R.id.rv_main);
        waitUntil(() -> viewWithText(mine, "报事编号:BS202612011001") == null);
        assertNotNull(viewWithText(mine, "报事编号:BS202612011003"));
    }

    @Test
    public void warningsCountAndListTheServersReportsAndADetailShowsTheLifecycle() throws Exception {
        Activity warnings = openTile("报事预警");
        View page = warnings.getWindow().getDecorView();
        waitUntil(() -> viewWithText(page, "报事编号: BS202612011001") != null);
        assertNotNull(viewWithText(page, "报事编号: BS202612011003"));
        assertNotNull(viewWithText(page, "项目名称: 翠湖花园"));
        assertNotNull(viewWithText(page, "2"));
        // tv_assign switches the list so that 1002 shows and 1001 does not.
        tap(warnings.findViewById(R.id.tv_assign));
        waitUntil(() -> viewWithText(page, "报事编号: BS202612011002") != null);
        assertEquals(null, viewWithText(page, "报事编号: BS202612011001"));

        // The detail is launched directly with ActivityFrom set to warning.
        Intent open = new Intent(warnings, ReportWarningDetailActivity.class)
                .putExtra("IncidentID", "1002").putExtra("CommID", "101").putExtra("ActivityFrom", "warning");
        Activity detail = launch(open);
        View shown = detail.getWindow().getDecorView();
        // Both the report content and the 创建任务 lifecycle step must show before the state is
        // checked.
        waitUntil(() -> viewWithText(shown, "厨房水管漏水") != null && viewWithText(shown, "创建任务") != null);
        assertNotNull(viewWithText(shown, "已分派"));
    }

    @Test
    public void aTappedPushOpensItsReportsDispatchOrHandlingDetail() throws Exception {
        Activity main = openMain();
        // An INCIDENT_ASSIGN payload leads to the dispatch detail, which is launched to check that
        // it loads report 1001.
        JPushInterface.openNotification(main, "{\"command\":\"INCIDENT_ASSIGN\",\"commid\":\"101\",\"incidentid\":\"1001\"}");
        Activity dispatch = launch(nextStarted(main));
        assertEquals(ReportDispatchSingleDetailActivity.class, dispatch.getClass());
        waitUntil(() -> viewWithText(dispatch.getWindow().getDecorView(), "B1出入口道闸不抬杆") != null);

        JPushInterface.openNotification(main, "{\"command\":\"INCIDENT_PROCESSING\",\"commid\":\"101\",\"incidentid\":\"1002\"}");
        // For INCIDENT_PROCESSING only the started intent is checked: its target class and the ids
        // under that class's IncidentID and CommID key constants.
        Intent handling = nextStarted(main);
        assertEquals(ReportDealDetailActivity.class.getName(), handling.getComponent().getClassName());
        assertEquals("1002", handling.getStringExtra(ReportDealDetailActivity.IncidentID));
        assertEquals("101", handling.getStringExtra(ReportDealDetailActivity.CommID));
    }

    @Test
    public void dispatchWithoutAHandlerSaysSoAndSendsNothing() throws Exception {
        Activity list = openTile("报事派单");
        Activity detail = openDispatch(list);
        tap(detail.findViewById(R.id.btn_ok));
        waitUntil(() -> "请选择处理人员".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.requests().contains("IncidentManage/AssignIncident"));
        // Report 1001 keeps its 待分派 state.
        assertEquals("待分派", server.table("incidents").get(0).getAsJsonObject().get("DealState").getAsString());
    }
}
