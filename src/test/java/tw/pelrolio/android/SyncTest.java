/*
 * Drives the download and upload screens from the main screen against the test server that
 * ServerTest starts and stops around each test. Every test opens the main screen on project 翠湖花园,
 * usually downloads first, and then changes stored tasks through the repositories and DAOs the way
 * the work screens would. It then checks four things: which rows the screens show, which bodies
 * and files land in the server's tables, the tile badges, and the redirect to the upload screen.
 * The failure tests take entries out of a server table, wait for the failure row, put the entries
 * back and tap retry.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bht.lineroominspection.LineRoomInspectionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltarix.android.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityDetailTask;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.ui.Main.DownloadActivity;
import tw.pelrolio.android.ui.Main.UploadActivity;
import tw.pelrolio.android.view.BadgeView;

/**
 * 任务下载 and 任务上传 from the main screen's bottom bar, against the stand-in server.
 */
public class SyncTest extends ServerTest {

    /** The main screen on the project 翠湖花园. */
    private static Activity openProject() throws Exception {
        Activity main = openMain();
        pickProject("翠湖花园");
        // The project pick is handled on the main looper, so waiting for the toolbar title to show
        // the name makes sure later steps run against the picked project.
        waitUntil(() -> "翠湖花园".equals(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString()));
        return main;
    }

    /** The texts of the download or upload list's rows, laid out in full. */
    private static String rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_main);
        // Measuring at an exact 1080 by 20000 and laying out at that size makes the RecyclerView
        // create a child for every row that fits in 20000 pixels, not only those a phone screen
        // would show; a row beyond that height would be missing from the text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row turns into its texts joined by spaces and ends with a newline, so a row
            // with the labels "ZG-A1" and "上传完成" reads "ZG-A1 上传完成 " and can be matched as one
            // phrase.
            rows.append(texts(list.getChildAt(i))).append('\n');
        }
        return rows.toString();
    }

    private static String texts(View view) {
        // A TextView ends the walk with its text and a trailing space. Visibility is not checked
        // here, unlike viewWithText, so hidden labels are included too.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        // A view that is neither a TextView nor a ViewGroup adds an empty string.
        return texts.toString();
    }

    /** Downloads from the main screen until every row is done, and leaves the download screen. */
    private static void download(Activity main) throws Exception {
        tap(main.findViewById(R.id.tv_download));
        Activity download = launch(nextStarted(main));
        assertEquals(DownloadActivity.class, download.getClass());
        // A finished download shows the 品质核查 row with its count, and no row still reads 下载中 or
        // 开始下载. Waiting on the count alone could return while other modules are still loading.
        waitUntil(() -> rows(download).contains("品质核查,共1条") && !rows(download).contains("下载中") && !rows(download).contains("开始下载"));
        // A failed page leaves 点击重试 on its row (see aRefusedPageShowsItsFailureAndIsRetried), so
        // this check fails the test if any page was refused.
        assertFalse(rows(download).contains("点击重试"));
        shadowOf(download).clickMenuItem(android.R.id.home);
        assertTrue(download.isFinishing());
    }

    /** Brings the main screen back, as leaving the download or upload screen does. */
    private static void returnTo(Activity main) {
        // The download and upload screens are built on their own with Robolectric, so finishing
        // them does not resume the main screen. Calling onResume directly and running 50 ms of
        // posted work lets it refresh its badges.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** What the tile's badge shows ("" for none). */
    private static String badge(Activity main, String name) {
        ViewGroup frame = (ViewGroup) tile(main, name).getParent();
        // The badge is taken as the last child of the tile's parent. Any other last child, or a
        // hidden BadgeView, yields "".
        View badge = frame.getChildAt(frame.getChildCount() - 1);
        return badge instanceof BadgeView && badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    /** A picture taken on the device, in the app's picture folder. */
    private static String photo(String name) throws Exception {
        File file = new File(FileUtils.getImageDir(), name);
        // A blank 40 by 30 JPEG is written under the app's image folder. The upload test compares
        // the byte length the server received with this file's length.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void downloadFillsEachModuleWithTheProjectsTasks() throws Exception {
        Activity main = openProject();
        download(main);
        // every page, 设备巡检's too, is asked for in a form body, so the login password is in no URL
        assertFalse(server.queries().toString().contains("LoginPwd"));
        returnTo(main);
        // Each badge shows the one task that the download rows report as 共1条.
        assertEquals("1", badge(main, "品质核查"));
        assertEquals("1", badge(main, "品质整改"));
        tap(tile(main, "品质核查"));
        Activity checks = launch(nextStarted(main));
        waitUntil(() -> viewWithText(checks.findViewById(R.id.rv_main), "大堂保洁核查") != null);
        // Only the picked project's check should be listed, so 海景名苑绿化核查 must not appear.
        assertNull(viewWithText(checks.findViewById(R.id.rv_main), "海景名苑绿化核查"));
        tap(tile(main, "品质整改"));
        Activity improvements = launch(nextStarted(main));
        waitUntil(() -> viewWithText(improvements.findViewById(R.id.rv_main), "电梯厅地面整改") != null);
        tap(tile(main, "巡查计划"));
        Activity plans = launch(nextStarted(main));
        waitUntil(() -> viewWithText(plans.findViewById(R.id.rv_main), "十二月综合巡查") != null);
        // After a full download the point reports 2. aRefusedPageShowsItsFailureAndIsRetried shows
        // it stays 0 while the plan-standard pages are refused.
        assertEquals(2, InspectionPlanDaoImpl.getInstance().findPoint("IP1", "P1001").standardSource());
        for (String[] equipment : new String[][]{{"设备巡检", "日检-水泵房巡检"}, {"设备维保", "日检-水泵房维保"}}) {
            tap(tile(main, equipment[0]));
            Activity tasks = launch(nextStarted(main));
            // tv_all is tapped before waiting, so the equipment task has to appear in the list
            // shown after that tap.
            tap(tasks.findViewById(R.id.tv_all));
            waitUntil(() -> viewWithText(tasks.getWindow().getDecorView(), equipment[1]) != null);
        }
        // The house inspection list has no tile step here; it is started straight from an intent.
        Activity houses = launch(new Intent(main, LineRoomInspectionActivity.class));
        waitUntil(() -> viewWithText(houses.findViewById(R.id.rl_view), "【翠湖花园】 一批") != null);
    }

    @Test
    public void uploadSendsTheWorkedTasksAndPhotosAndClearsThem() throws Exception {
        Activity main = openProject();
        download(main);
        // 品质核查: completed with a photo, as its task screen stores it
        QualityCheck check = QualityRepository.getInstance().findCheckById("QC1");
        // Both the check and its detail task are saved. The server later reports TaskStatus 已完成
        // for QC1, which comes from the detail task's status.
        check.setTaskRegisterState(true);
        check.setFiles(photo("check.jpg"));
        QualityRepository.getInstance().saveCheck(check);
        QualityDetailTask task = check.getDetailTask();
        task.setTaskStatus("已完成");
        QualityRepository.getInstance().saveDetailTask(task);
        // 品质整改: rectified with a photo, as its detail screen stores it
        QualityImprovement improvement = QualityRepository.getInstance().findImprovementById("A1");
        improvement.setFiles(photo("rectify.jpg"));
        QualityRepository.getInstance().saveImprovement(improvement);
        // The result text 已清理干净 is what the server is later expected to hold as ReduceResult for
        // A1.
        QualityRepository.getInstance().submitImprovement("A1", "已清理干净", "", "", false, null);
        // 设备巡检, 设备维保: the pump's pressure registered (with a photo on the patrol) and the task
        // completed, as the equipment screens store them
        EquipmentInspectionDao equipment = EquipmentInspectionDao.getInstance();
        equipment.updateEquipmentLineValue("EP1", "E-EP1", "L-EP1", "15");
        // The note contains double quotes, and the assertions below expect it back unchanged in
        // PollingNote, so quoting must survive the upload body.
        equipment.updateEquipmentPolling("EP1", "E-EP1", "压力\"正常\"", "正常");
        equipment.updateEquipmentFiles("EP1", "E-EP1", photo("pump.jpg"));
        equipment.registerPatrol("EP1", "U0001");
        equipment.updateEquipmentLineValue("EM1", "E-EM1", "L-EM1", "12");
        equipment.updateEquipmentPolling("EM1", "E-EM1", "已保养", "正常");
        equipment.registerMaintenance("EM1", "U0001");
        // 巡查计划: point P1001 scanned, photographed and completed, as the point screens store it
        InspectionPlanDaoImpl plans = InspectionPlanDaoImpl.getInstance();
        plans.updateScanInfo("IP1", "P1001", "2026-12-16 09:00:00", "U0001", "张三");
        plans.saveFile("IP1", "P1001", photo("point.jpg"));
        plans.findPoint("IP1", "P1001").complete();
        plans.findPlan("IP1").isUpdatePlanBean();
        // 查验计划: room R1 done, as the room screen stores it
        LineRoomInspectionModel houses = new LineRoomInspectionModel(main);
        InspectionRoomBean room = houses.getInspectionRoomBean("H1", "R1");
        room.setCompleteStatus("完成");
        room.setCompleteDate("2026-12-16 10:00:00");
        // isUpload "1" is set on both the room and its house.
        // aWorkedPlanPointOrRoomAloneHoldsBackProjectSwitch shows that this pair alone counts as
        // pending work.
        room.setIsUpload("1");
        houses.uploadInspectionRoomBean(room);
        LineRoomInspectionBean house = houses.getLineRoomInspection("H1");
        house.setIsUpload("1");
        house.setTaskStatus("执行中");
        houses.uploadLineRoomInspectionBean(house);
        // 查验整改: room R1 re-checked, as the re-check screen stores it
        LineRoomRectificationBean reform = houses.getLineRoomRectification("H2");
        // For the re-check, the rectification H2, its room R1 and the first standard of that room
        // are each marked "1" and saved, and only the standard carries a date, result and photo.
        reform.setIsUpload("1");
        houses.uploadLineRoomRectificationBean(reform);
        InspectionRoomBean reformed = houses.getInspectionRoomBean("H2", "R1");
        reformed.setIsUpload("1");
        houses.uploadInspectionRoomBean(reformed);
        RectificationObjectStandardBean recheck = houses.getRectificationObjectStandardList("H2", "R1").get(0);
        recheck.setCheckDate("2026-12-16 11:00:00");
        recheck.setIsQualified("1");
        recheck.setFile(photo("recheck.jpg"));
        houses.uploadObjectStandardBean(recheck);

        tap(main.findViewById(R.id.tv_upload));
        Activity upload = launch(nextStarted(main));
        // Splitting on "【工程岗】一批 上传完成" gives three pieces only when the phrase occurs exactly
        // twice; rows ends every row with a newline, so no trailing empty piece is dropped. For
        // example, "a X b X c" splits into a, b and c. The two hits are the inspection and
        // rectification rows, which share that name.
        waitUntil(() -> rows(upload).contains("RW-QC1 上传完成") && rows(upload).contains("ZG-A1 上传完成")
                && rows(upload).contains("NO-EP1 上传完成") && rows(upload).contains("NO-EM1 上传完成")
                && rows(upload).contains("十二月综合巡查 上传完成") && rows(upload).split("【工程岗】一批 上传完成").length == 3);
        shadowOf(upload).clickMenuItem(android.R.id.home);
        // it clears the device's tasks, then closes a second later
        waitUntil(() -> {
            // waitUntil's own idle only runs work that is already due. Advancing the clock by 100
            // ms on each check lets the delayed close fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return upload.isFinishing();
        });
        returnTo(main);
        // An empty badge means the upload removed the local tasks that the download had counted.
        assertEquals("", badge(main, "品质核查"));
        assertEquals("", badge(main, "品质整改"));

        // Each *Results table holds the bodies the server received for that kind of upload; index
        // 0 is the first one.
        JsonObject checked = server.table("syncQualityChecksResults").get(0).getAsJsonObject();
        assertEquals("QC1", checked.get("TaskId").getAsString());
        assertEquals("已完成", checked.get("TaskStatus").getAsString());
        JsonObject rectified = server.table("syncImprovementsResults").get(0).getAsJsonObject();
        assertEquals("已清理干净", rectified.get("ReduceResult").getAsString());
        // The patrol and the maintenance are checked the same way: the first equipment in
        // EquipentList (the key as the app sends it), with its result, its note and the value of
        // its first line.
        for (String[] sent : new String[][]{{"syncPatrolsResults", "15", "压力\"正常\""}, {"syncMaintenancesResults", "12", "已保养"}}) {
            JsonObject pump = server.table(sent[0]).get(0).getAsJsonObject().getAsJsonArray("EquipentList").get(0).getAsJsonObject();
            assertEquals("正常", pump.get("PollingResult").getAsString());
            assertEquals(sent[2], pump.get("PollingNote").getAsString());
            assertEquals(sent[1], pump.getAsJsonArray("LineList").get(0).getAsJsonObject().get("Value").getAsString());
        }
        // An equal byte length shows the photo file reached the server at full size.
        assertEquals(new File(FileUtils.getImageDir(), "pump.jpg").length(), server.files().get("pump.jpg").length);
        JsonObject plan = server.table("syncPlansResults").get(0).getAsJsonObject();
        assertEquals("IP1", plan.get("TaskID").getAsString());
        assertEquals("IID-1", plan.getAsJsonArray("PointList").get(0).getAsJsonObject().get("IID").getAsString());
        JsonObject inspected = server.table("syncHouseInspectsResults").get(0).getAsJsonObject();
        assertEquals("R1", inspected.getAsJsonArray("RoomList").get(0).getAsJsonObject().get("RoomID").getAsString());
        JsonObject rechecked = server.table("syncHouseInspectPollingsResults").get(0).getAsJsonObject();
        // StanardList is the key as the body spells it. S2 is the standard that was re-checked and
        // marked qualified.
        assertEquals("S2", rechecked.getAsJsonArray("RoomList").get(0).getAsJsonObject().getAsJsonArray("StanardList")
                .get(0).getAsJsonObject().get("StandardId").getAsString());
        assertEquals("1", rechecked.getAsJsonArray("RoomList").get(0).getAsJsonObject().getAsJsonArray("StanardList")
                .get(0).getAsJsonObject().get("IsQualified").getAsString());
        JsonObject recheckPhoto = null;
        // The last uploadedFiles entry named recheck.jpg wins. If there is none, recheckPhoto
        // stays null and the next line throws, which fails the test.
        for (JsonElement file : server.table("uploadedFiles")) {
            if ("recheck.jpg".equals(file.getAsJsonObject().get("FileName").getAsString())) {
                recheckPhoto = file.getAsJsonObject();
            }
        }
        assertEquals("S2", recheckPhoto.get("StandardId").getAsString());
        assertEquals(new File(FileUtils.getImageDir(), "check.jpg").length(), server.files().get("check.jpg").length);
        assertEquals(new File(FileUtils.getImageDir(), "rectify.jpg").length(), server.files().get("rectify.jpg").length);
        assertEquals(new File(FileUtils.getImageDir(), "point.jpg").length(), server.files().get("point.jpg").length);
        // After a successful upload, the improvements, updated plans and house inspections waiting
        // to be sent are all empty.
        assertTrue(QualityRepository.getInstance().findImprovements(true).isEmpty());
        assertTrue(plans.findUpdatedPlans().isEmpty());
        assertTrue(houses.upLoadInspectionList().isEmpty());

        // the server has closed the uploaded tasks, and nothing holds back a new download
        tap(main.findViewById(R.id.tv_download));
        Activity again = launch(nextStarted(main));
        // Every module shows 共0条, so the server no longer hands out the tasks it received, and the
        // download went ahead instead of redirecting to upload.
        waitUntil(() -> rows(again).contains("设备巡检,共0条") && rows(again).contains("设备维保,共0条") && rows(again).contains("品质核查,共0条") && rows(again).contains("品质整改,共0条") && rows(again).contains("巡查计划,共0条") && rows(again).contains("查验计划,共0条")
                && rows(again).contains("查验整改,共0条"));
    }

    @Test
    public void pendingUploadsHoldBackDownloadAndProjectSwitch() throws Exception {
        Activity main = openProject();
        download(main);
        // One submitted improvement is enough pending work to hold back both controls.
        QualityRepository.getInstance().submitImprovement("A1", "已清理干净", "", "", false, null);

        for (int control : new int[]{R.id.tv_download, R.id.tv_switch}) {
            // Only the started intent is checked and the upload screen is never run, so the
            // improvement stays pending for the second control.
            sendsToUpload(main, control);
        }
    }

    /** Taps the control and is sent to the upload screen instead of going on. */
    private static void sendsToUpload(Activity main, int control) throws Exception {
        tap(main.findViewById(control));
        // The screen first shows this toast, and the redirect follows after a delay.
        waitUntil(() -> "检测到有任务还没有上传,即将跳转到上传页面".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing one second lets the delayed start of the upload screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(UploadActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Resetting the toasts makes the next call wait for a new toast instead of matching this
        // one.
        ShadowToast.reset();
    }

    @Test
    public void aWorkedPlanPointOrRoomAloneHoldsBackProjectSwitch() throws Exception {
        Activity main = openProject();
        download(main);
        // 巡查计划: point P1001 scanned and completed, as the point screens store it
        InspectionPlanDaoImpl plans = InspectionPlanDaoImpl.getInstance();
        plans.updateScanInfo("IP1", "P1001", "2026-12-16 09:00:00", "U0001", "张三");
        plans.findPoint("IP1", "P1001").complete();
        plans.findPlan("IP1").isUpdatePlanBean();
        // The point is scanned and completed without a photo, and that alone holds back the
        // switch.
        sendsToUpload(main, R.id.tv_switch);

        // the plans cleared, as an upload leaves them; 查验计划: room R1 done, as the room screen
        // stores it
        plans.clearPlans();
        LineRoomInspectionModel houses = new LineRoomInspectionModel(main);
        InspectionRoomBean room = houses.getInspectionRoomBean("H1", "R1");
        room.setCompleteStatus("完成");
        room.setIsUpload("1");
        houses.uploadInspectionRoomBean(room);
        LineRoomInspectionBean house = houses.getLineRoomInspection("H1");
        house.setIsUpload("1");
        houses.uploadLineRoomInspectionBean(house);
        sendsToUpload(main, R.id.tv_switch);
    }

    @Test
    public void aRefusedPageShowsItsFailureAndIsRetried() throws Exception {
        Activity main = openProject();
        // A deep copy keeps the standards so they can be restored. Removing index 1 before index 0
        // takes out the first two entries; removing 0 first would shift the second entry down and
        // remove the third instead.
        JsonArray standards = server.table("syncPlanStandards").deepCopy();
        server.table("syncPlanStandards").remove(1);
        server.table("syncPlanStandards").remove(0);
        tap(main.findViewById(R.id.tv_download));
        Activity download = launch(nextStarted(main));
        // The failure row carries this page's label, and nothing may still be loading before the
        // point is checked.
        waitUntil(() -> rows(download).contains("巡查计划1-对象标准(1-2) 点击重试") && !rows(download).contains("下载中"));
        // The point reports 0 because its standards never arrived.
        assertEquals(0, InspectionPlanDaoImpl.getInstance().findPoint("IP1", "P1001").standardSource());

        // The copied entries are appended back, after any entries that remained, and the retry
        // below still completes.
        server.table("syncPlanStandards").addAll(standards);
        // Tapping 点击重试 requests the refused page again, and afterwards its row reads 下载完成.
        tap(viewWithText(download.findViewById(R.id.rv_main), "点击重试"));
        waitUntil(() -> rows(download).contains("巡查计划1-对象标准(1-2) 下载完成"));
        assertEquals(2, InspectionPlanDaoImpl.getInstance().findPoint("IP1", "P1001").standardSource());
    }

    @Test
    public void aRefusedUploadKeepsItsTaskUntilItIsRetried() throws Exception {
        Activity main = openProject();
        download(main);
        QualityRepository.getInstance().submitImprovement("A1", "已清理干净", "", "", false, null);
        // the task has been withdrawn on the server meanwhile
        JsonElement withdrawn = server.table("syncImprovements").remove(0);

        tap(main.findViewById(R.id.tv_upload));
        Activity upload = launch(nextStarted(main));
        waitUntil(() -> rows(upload).contains("ZG-A1 上传任务失败,点击重试"));
        // The failure opens a dialog with 任务失败原因, which is dismissed through its confirm button.
        Dialog failed = ShadowDialog.getLatestDialog();
        assertNotNull(viewWithText(failed.getWindow().getDecorView(), "任务失败原因"));
        tap(failed.findViewById(R.id.btn_confirm));
        shadowOf(upload).clickMenuItem(android.R.id.home);
        // Leaving with a task not yet uploaded asks for confirmation, and the negative button
        // keeps the upload screen open.
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(viewWithText(leave.getWindow().getDecorView(), "还有任务没有上传完成,确定要退出上传吗?"));
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(upload.isFinishing());

        server.table("syncImprovements").add(withdrawn);
        // With A1 back in the server's table, the retry on the same row goes through.
        tap(viewWithText(upload.findViewById(R.id.rv_main), "上传任务失败,点击重试"));
        waitUntil(() -> rows(upload).contains("ZG-A1 上传完成"));
        assertEquals("已清理干净", server.table("syncImprovementsResults").get(0).getAsJsonObject().get("ReduceResult").getAsString());
    }
}
