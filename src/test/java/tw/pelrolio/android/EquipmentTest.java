/*
 * Exercises the equipment patrol (设备巡检) and maintenance (设备维保) flows on the local task store. Each
 * test builds tasks shaped like the download's JSON, saves them through EquipmentInspectionDao
 * once the project pick has finished, opens the tile's list, and then drives scanning, completion,
 * acceptance, value registration, photos and repair reports. Results are checked through toasts
 * and through beans read back from the DAO. The order matters: a task must be scanned at its own
 * room before completion or acceptance is allowed, and an abnormal value needs a photo, plus a
 * repair report when its line is controlled.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.ui.Equipment.EquipmentLineActivity;
import tw.pelrolio.android.ui.Equipment.EquipmentPatrolDetailActivity;

/**
 * Native graphics give real bitmap encoding for the photos that takePhoto writes as JPEG files.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EquipmentTest extends ServerTest {
    /**
     * Matches the download's timestamp pattern, milliseconds included, and is used to build end
     * times after today.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
    /**
     * Today's date is taken once at class load, so today() tasks run from 00:00 to 23:59:59 of it
     * and fall in the 今日 tab.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    /** A task of room space, as the download delivers it: its equipment and their lines as JSON text. */
    private static JsonObject task(String id, String space, String room, String begin, String end, int control) {
        // Ids are derived from the task id. For "P1" this gives equipment E-P1, line L-P1, task
        // equipment TE-P1, number SB-P1 and name 生活水泵P1, and the list row reads 日检-水泵房巡检P1.
        JsonObject line = new JsonObject();
        line.addProperty("TaskId", id);
        line.addProperty("EquiId", "E-" + id);
        line.addProperty("TaskLineId", "L-" + id);
        line.addProperty("PollingNote", "出水压力");
        line.addProperty("InputType", 2);
        line.addProperty("ReferenceValue", "5|10,20");
        line.addProperty("Sort", 1);
        // control is passed through as IsControl. The tests show that with 1 an abnormal value
        // also demands a repair report, while with 0 a photo is enough.
        line.addProperty("IsControl", control);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject equipment = new JsonObject();
        equipment.addProperty("TaskId", id);
        equipment.addProperty("TaskEquiId", "TE-" + id);
        equipment.addProperty("EquiId", "E-" + id);
        equipment.addProperty("EquiIdName", "生活水泵" + id);
        equipment.addProperty("EquipmentNO", "SB-" + id);
        // LineList and EquipentList are stored as JSON text strings rather than nested arrays, the
        // shape the DAO's beans are parsed from.
        equipment.addProperty("LineList", lines.toString());
        JsonArray equipments = new JsonArray();
        equipments.add(equipment);
        JsonObject task = new JsonObject();
        task.addProperty("TaskId", id);
        task.addProperty("TaskNO", "NO-" + id);
        task.addProperty("SpaceId", space);
        task.addProperty("MacRoName", room);
        task.addProperty("CommName", "翠湖花园");
        task.addProperty("RankName", "日检");
        task.addProperty("PlanName", "水泵房巡检" + id);
        task.addProperty("RoleName", "工程岗");
        task.addProperty("Statue", "未完成");
        task.addProperty("BeginTime", begin);
        task.addProperty("EndTime", end);
        task.addProperty("EquipentList", equipments.toString());
        return task;
    }

    private static JsonObject today(String id, String space, String room) {
        // Tasks from today() have uncontrolled lines.
        return task(id, space, room, TODAY + " 00:00:00.000", TODAY + " 23:59:59.000", 0);
    }

    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static TextView shown(Activity activity, String text) {
        // The lookup is repeated after the wait because waitUntil yields only whether the view
        // appeared, not the view itself.
        waitUntil(() -> viewWithText(activity.getWindow().getDecorView(), text) != null);
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    /** The view of this id in the list row that shows the text. */
    private static View inRow(Activity activity, String text, int id) {
        View row = shown(activity, text);
        // Precondition: the text sits inside a row whose root has id main_content. Otherwise the
        // climb reaches the window root's parent, which is not a View, and the cast fails.
        while (row.getId() != R.id.main_content) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /**
     * Opens the tile's list once the project is picked (which clears the local tasks) and the
     * download has stored the tasks.
     */
    private static Activity openList(String tile, JsonObject... tasks) throws Exception {
        Activity main = openMain();
        pickProject("翠湖花园");
        // Waiting for the toolbar to show the project means the pick has completed before the
        // tasks are stored, so they are not cleared afterwards.
        waitUntil(() -> "翠湖花园".equals(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString()));
        JsonArray all = new JsonArray();
        for (JsonObject task : tasks) {
            all.add(task);
        }
        // 设备巡检 stores patrols, and any other tile name stores maintenances. Gson reads the array
        // into the typed list through the TypeToken.
        if ("设备巡检".equals(tile)) {
            EquipmentInspectionDao.getInstance().savePatrols(new Gson().fromJson(all, new TypeToken<List<EquipmentPatrol>>() {}.getType()));
        } else {
            EquipmentInspectionDao.getInstance().saveMaintenances(new Gson().fromJson(all, new TypeToken<List<EquipmentMaintenance>>() {}.getType()));
        }
        tap(tile(main, tile));
        return launch(nextStarted(main));
    }

    private static EquipmentPatrol patrol(String id) {
        // Each call reads the DAO afresh, so the asserts see what the screens persisted.
        return EquipmentInspectionDao.getInstance().findPatrolById(id);
    }

    @Test
    public void patrolTabsListTheLocalTasks() throws Exception {
        // 40L forces long arithmetic. 40 days is 40*24*3600*1000 = 3,456,000,000 ms, more than an
        // int can hold.
        String later = TIME.format(new Date(System.currentTimeMillis() + 40L * 24 * 3600 * 1000));
        // P2 ends 40 days out, so it is counted only under 全部: 今日(1) against 全部(2).
        Activity list = openList("设备巡检", today("P1", "SP-01", "一号水泵房"), task("P2", "SP-02", "二号配电房", TODAY + " 00:00:00.000", later, 0));
        shown(list, "今日(1)");
        shown(list, "日检-水泵房巡检P1");
        assertNull(viewWithText(list.getWindow().getDecorView(), "日检-水泵房巡检P2"));
        shown(list, "全部(2)");
        tap(list.findViewById(R.id.tv_all));
        shown(list, "日检-水泵房巡检P2");
    }

    @Test
    public void scanningTheRoomMarksThePatrolScanned() throws Exception {
        Activity list = openList("设备巡检", today("P1", "SP-01", "一号水泵房"));
        tap(inRow(list, "日检-水泵房巡检P1", R.id.iv_camera));
        // SP-02 is another task's room, so the scan is refused and the patrol stays unscanned.
        scan(list, "SP-02");
        toast("请检查是否到达对应的机房");
        assertTrue(!patrol("P1").isScan());

        tap(inRow(list, "日检-水泵房巡检P1", R.id.iv_camera));
        scan(list, "SP-01");
        toast("已到达一号水泵房,现在可以开始登记了");
        assertTrue(patrol("P1").isScan());
    }

    @Test
    public void patrolCompletesOnlyWhenScannedAndRegistered() throws Exception {
        Activity list = openList("设备巡检", today("P1", "SP-01", "一号水泵房"));
        // Completing before a scan is refused. Even after the scan, completion is refused while
        // the equipment has no registered values.
        tap(inRow(list, "日检-水泵房巡检P1", R.id.btn_complete));
        toast("请先扫描机房二维码再执行操作");
        tap(inRow(list, "日检-水泵房巡检P1", R.id.iv_camera));
        scan(list, "SP-01");
        tap(inRow(list, "日检-水泵房巡检P1", R.id.btn_complete));
        toast("还有设备没有维保,不能完成任务");
        assertTrue(!patrol("P1").isTaskRegisterState());
    }

    @Test
    public void patrolDetailShowsTheTaskAndOpensItsEquipment() throws Exception {
        Activity list = openList("设备巡检", today("P1", "SP-01", "一号水泵房"));
        // Tapping the row's root starts the detail screen with the task id as its TaskId extra.
        tap(inRow(list, "日检-水泵房巡检P1", R.id.main_content));
        Intent open = nextStarted(list);
        assertEquals("P1", open.getStringExtra("TaskId"));
        Activity detail = launch(open);
        shown(detail, "任务状态:未开始");
        shown(detail, "机房名称:一号水泵房");
        tap(detail.findViewById(R.id.tv_scan));
        scan(detail, "SP-01");
        toast("已到达一号水泵房,现在可以开始登记了");
        tap(detail.findViewById(R.id.tv_equipment));
        tap(inRow(detail, "生活水泵P1", R.id.main_content));
        Intent line = nextStarted(detail);
        assertEquals(EquipmentLineActivity.class.getName(), line.getComponent().getClassName());
        // A patrol's equipment opens its line screen with Type 2.
        assertEquals(2, line.getIntExtra("Type", 0));
    }

    private static EquipmentMaintenance maintenance(String id) {
        return EquipmentInspectionDao.getInstance().findMaintenanceById(id);
    }

    @Test
    public void maintenanceScanAndCompletion() throws Exception {
        Activity list = openList("设备维保", today("M1", "SP-03", "三号电梯机房"));
        shown(list, "今日(1)");
        // Maintenance rows use the same rank-plan title, so M1 shows as 日检-水泵房巡检M1.
        tap(inRow(list, "日检-水泵房巡检M1", R.id.btn_complete));
        toast("请先扫描机房二维码再执行操作");
        tap(inRow(list, "日检-水泵房巡检M1", R.id.iv_camera));
        scan(list, "SP-03");
        toast("已到达三号电梯机房,现在可以开始登记了");
        assertTrue(maintenance("M1").isScan());
        tap(inRow(list, "日检-水泵房巡检M1", R.id.btn_complete));
        toast("还有设备没有维保,不能完成任务");
    }

    @Test
    public void finishedMaintenanceIsAcceptedWithOpinionAndConclusion() throws Exception {
        JsonObject done = today("M2", "SP-03", "三号电梯机房");
        // addProperty replaces the Statue field, turning this task into a finished one that awaits
        // acceptance.
        done.addProperty("Statue", "已完成");
        Activity list = openList("设备维保", done);
        // Acceptance, like completion, needs the room scan first. After the scan it is still
        // refused until an opinion and a result are given.
        tap(inRow(list, "日检-水泵房巡检M2", R.id.btn_acceptance));
        toast("请先扫描机房二维码再执行操作");
        tap(inRow(list, "日检-水泵房巡检M2", R.id.iv_camera));
        scan(list, "SP-03");
        tap(inRow(list, "日检-水泵房巡检M2", R.id.btn_acceptance));
        toast("请填写验收意见和验收结果");

        tap(inRow(list, "日检-水泵房巡检M2", R.id.main_content));
        Activity detail = launch(nextStarted(list));
        // A finished task's detail hides the complete action.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_complete).getVisibility());
        tap(detail.findViewById(R.id.tv_acceptance));
        toast("请填写验收情况");
        ((TextView) detail.findViewById(R.id.et_task_acceptance_opinion)).setText("运行良好");
        // Ticking the true conclusion is stored as 正常 in CheckRusult, next to the opinion text in
        // CheckNoto.
        tap(detail.findViewById(R.id.rb_conclusion_true));
        tap(detail.findViewById(R.id.tv_acceptance));
        toast("验收完成");
        assertEquals("运行良好", maintenance("M2").getCheckNoto());
        assertEquals("正常", maintenance("M2").getCheckRusult());

        // With the acceptance filled in on the detail screen, the list's accept button now marks
        // the task registered.
        tap(inRow(list, "日检-水泵房巡检M2", R.id.btn_acceptance));
        toast("验收成功,请在网络条件良好的情况下同步数据到服务器");
        assertTrue(maintenance("M2").isTaskRegisterState());
    }

    /** Opens the first equipment of a scanned patrol from its detail screen. */
    private static Activity openEquipment(Activity list, String title) throws Exception {
        tap(inRow(list, title, R.id.main_content));
        Activity detail = launch(nextStarted(list));
        tap(detail.findViewById(R.id.tv_equipment));
        // The equipment name is fixed, so this helper only works for task P1.
        tap(inRow(detail, "生活水泵P1", R.id.main_content));
        return launch(nextStarted(detail));
    }

    /** Answers the camera with a photo in the file it names, then saves it in the picture editor. */
    private static void takePhoto(Activity line) throws Exception {
        tap(line.findViewById(R.id.tv_camera));
        Intent camera = nextStarted(line);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The JPEG is written to the path the camera intent names, since the app reads the photo
        // from there. The result below carries no data.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(line).receiveResult(camera, Activity.RESULT_OK, null);
        Intent edit = nextStarted(line);
        Activity editor = launch(edit);
        // The editor's save ends it, and its result code and intent are handed back to the line
        // screen as the system would deliver them.
        tap(editor.findViewById(R.id.btn_save));
        waitUntil(editor::isFinishing);
        shadowOf(line).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private static EquipmentBean equipment(String taskId) {
        // The first stored equipment of the task. get(0) throws if the task has none.
        return EquipmentInspectionDao.getInstance().findEquipmentsByTask(taskId).get(0);
    }

    @Test
    public void registeringAnAbnormalValueNeedsAPhotoThenTheTaskCompletes() throws Exception {
        Activity list = openList("设备巡检", today("P1", "SP-01", "一号水泵房"));
        tap(inRow(list, "日检-水泵房巡检P1", R.id.iv_camera));
        scan(list, "SP-01");
        Activity line = openEquipment(list, "日检-水泵房巡检P1");
        shown(line, "设备编号:SB-P1");
        shown(line, "出水压力");
        ((EditText) line.findViewById(R.id.et_value)).setText("25");
        // Entering 25 selects the abnormal conclusion on its own.
        assertTrue(((RadioButton) line.findViewById(R.id.rb_conclusion_false)).isChecked());
        // An abnormal value cannot be completed without at least one photo.
        tap(line.findViewById(R.id.tv_complete));
        toast("有工艺线路异常(需要报修),要求至少拍一张照片");

        takePhoto(line);
        tap(line.findViewById(R.id.tv_complete));
        // After the photo, completing closes the line screen and stores 不正常, the photo path and
        // the entered value on the equipment.
        waitUntil(line::isFinishing);
        EquipmentBean done = equipment("P1");
        assertEquals("不正常", done.getPollingResult());
        assertTrue(new File(done.getFiles()).exists());
        assertEquals("25", done.getEquipmentLines().get(0).getValue());

        // With its only equipment registered, the patrol can now be completed.
        tap(inRow(list, "日检-水泵房巡检P1", R.id.btn_complete));
        toast("任务完成,请在网络条件良好的情况下同步数据到服务器");
        assertTrue(patrol("P1").isTaskRegisterState());
    }

    @Test
    public void repairReportFromAnAbnormalEquipmentIsStoredOnIt() throws Exception {
        // A controlled line (IsControl 1) is used, so a photo alone does not allow completion.
        Activity list = openList("设备巡检", task("P1", "SP-01", "一号水泵房", TODAY + " 00:00:00.000", TODAY + " 23:59:59.000", 1));
        tap(inRow(list, "日检-水泵房巡检P1", R.id.iv_camera));
        scan(list, "SP-01");
        Activity line = openEquipment(list, "日检-水泵房巡检P1");
        shown(line, "出水压力");
        ((EditText) line.findViewById(R.id.et_value)).setText("25");
        takePhoto(line);
        tap(line.findViewById(R.id.tv_complete));
        toast("有工艺线路异常(需要报修),请先报修");

        tap(line.findViewById(R.id.tv_report));
        Intent request = nextStarted(line);
        // The report form is started with the task equipment id, which ends up on the server's
        // incident.
        assertEquals("TE-P1", request.getStringExtra("param_task_eq_id"));
        Activity form = launch(request);
        pickType(form, "公共设施", "照明损坏");
        tap(form.findViewById(R.id.tv_select_location));
        ReportTest.pickInDialog("1号楼大堂");
        ((EditText) form.findViewById(R.id.et_content)).setText("水泵出水压力过高");
        tap(form.findViewById(R.id.btn_submit));
        toast("报事成功");
        // Runs main-looper work due within a second after submitting, before the form's result is
        // read and handed back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(line).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        tap(line.findViewById(R.id.tv_complete));
        waitUntil(line::isFinishing);
        JsonArray incidents = server.table("incidents");
        // The last row of the server's incidents table is taken as the report just made.
        JsonObject incident = incidents.get(incidents.size() - 1).getAsJsonObject();
        assertEquals("TE-P1", incident.get("TaskEqId").getAsString());
        // The incident's id is stored on the equipment as BSBH, and IsMend becomes 1.
        assertEquals(incident.get("IncidentID").getAsString(), equipment("P1").getBSBH());
        assertEquals(1, equipment("P1").getIsMend());
    }
}
