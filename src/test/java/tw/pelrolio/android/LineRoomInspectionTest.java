/*
 * Drives the line-room inspection screens under Robolectric and checks both what they show and
 * what LineRoomInspectionModel has stored afterwards. Each test first seeds the local tables with
 * download(), then walks the screens with a chain of helpers: openPlans, then openGrid, then
 * openRoom. judge marks one checklist standard and confirms it, and pick chooses a row in a list
 * dialog. Work that finishes later is awaited by polling shown text or the latest toast with
 * waitUntil. Changes that complete on the main thread are settled by idling the main looper.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bht.lineroominspection.InspectionBatchActivity;
import com.example.bht.lineroominspection.LineRoomInspectionActivity;
import com.example.bht.lineroominspection.LineRoomInspectionDetailActivity;
import com.example.bht.lineroominspection.LineRoomInspectionReformActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.utils.FileUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import java.util.List;

import javax.imageio.ImageIO;

import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.FilesBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;

public class LineRoomInspectionTest extends ServerTest {

    /**
     * Every apostrophe becomes a double quote, so the JSON literals here can be written without
     * escaping and must hold no apostrophe of their own. The TypeToken carries the list's element
     * type, which would otherwise be erased.
     */
    private static <T> List<T> parse(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json.replace('\'', '"'), type.getType());
    }

    /** Room 101's drawing, on the server. */
    private static String drawing() {
        // The URL is built from the app's own SERVICE_URL resource, so the drawing is fetched from
        // the same server the screens use. The missing-drawing test swaps D1 for D9 in it.
        return RuntimeEnvironment.getApplication().getString(R.string.SERVICE_URL) + "Files/Drawing/D1.jpg";
    }

    /**
     * Fills the tables as the download does: rooms, units, the default units of object O1 in both
     * rooms, then one plan of two rooms with objects O1 (two standards) and O2 (one standard, no
     * default units).
     */
    private static LineRoomInspectionModel download() {
        LineRoomInspectionModel model = new LineRoomInspectionModel(RuntimeEnvironment.getApplication());
        // Both rooms sit in building 1, unit 1, floor 1 and differ only in RoomSNum. From these
        // fields the grid builds its header "1栋 1 单元1 F" and the later "1F" floor group.
        model.saveCommonRoomList(parse("[{'RoomID':'R1','RoomName':'101','RoomSign':'1-1-101','BuildSNum':'1','BuildName':'1栋','UnitSNum':'1','FloorSNum':'1','RoomSNum':'101'},"
                + "{'RoomID':'R2','RoomName':'102','RoomSign':'1-1-102','BuildSNum':'1','BuildName':'1栋','UnitSNum':'1','FloorSNum':'1','RoomSNum':'102'}]",
                new TypeToken<List<CommonRoomBean>>() {}));
        // U2's name is what the problems tab shows for a failed 墙面 standard, because U2 is O1's
        // default rectification unit below.
        model.saveCommonUnitList(parse("[{'ResponsibleUnitFile':'U1','UnitType':'1','UnitName':'甲建设'},{'ResponsibleUnitFile':'U2','UnitType':'2','UnitName':'乙施工'}]",
                new TypeToken<List<CommonUnitBean>>() {}));
        model.saveCommonObjectList(parse("[{'RoomID':'R1','ObjectID':'O1','ResponsibleUnitID':'U1','RectificationUnitID':'U2'},"
                + "{'RoomID':'R2','ObjectID':'O1','ResponsibleUnitID':'U1','RectificationUnitID':'U2'}]",
                new TypeToken<List<CommonObjectBean>>() {}));
        // RoomCount 2 becomes the plan list's pending count, and both rooms start with IsComplete
        // 0. Only R1 has a drawing file, which is D1. The end time lies far ahead, so the plan
        // stays open.
        model.saveRoomInspectionList(parse("[{'TaskId':'T1','TaskNo':'CY001','CommName':'花园小区','BatchName':'一批','BeginTime':'2026-01-01','EndTime':'2099-12-31','RoomCount':2,"
                + "'RoomList':[{'RoomID':'R1','IsComplete':0,'Files':[{'InspectionDrawingsId':'D1','Drawing':'" + drawing() + "'}]},{'RoomID':'R2','IsComplete':0,'Files':[]}],"
                + "'ObjectStandardList':[{'ObjectId':'O1','ObjectName':'墙面','StandardList':["
                + "{'StandardId':'S1','ObjectId':'O1','StandardCode':'QM-1','Content':'墙面平整'},{'StandardId':'S2','ObjectId':'O1','StandardCode':'QM-2','Content':'无裂缝'}]},"
                + "{'ObjectId':'O2','ObjectName':'门窗','StandardList':[{'StandardId':'S3','ObjectId':'O2','StandardCode':'MC-1','Content':'开关灵活'}]}]}]",
                new TypeToken<List<LineRoomInspectionBean>>() {}));
        // The model is returned so that tests can read back what the screens saved.
        return model;
    }

    /** The 查验计划 tile is in the hongkun build's menu; the main screen opens the list with this intent. */
    private static Activity openPlans() throws Exception {
        Activity main = openMain();
        return launch(new Intent(main, LineRoomInspectionActivity.class));
    }

    @Test
    public void planListShowsRoomCountsAndOpensTheRoomGrid() throws Exception {
        download();
        Activity plans = openPlans();
        assertEquals(LineRoomInspectionActivity.class, plans.getClass());
        // The plan row is labelled "【CommName】 BatchName". Its pending count equals RoomCount
        // because no room is complete yet.
        View list = plans.findViewById(R.id.rl_view);
        assertNotNull(viewWithText(list, "【花园小区】 一批"));
        assertEquals("2", ((TextView) plans.findViewById(R.id.pending_count_text)).getText().toString());

        tap(plans.findViewById(R.id.detail_layout));
        // nextStarted takes the intent the tap fired, and launch builds the activity from it.
        Activity grid = launch(nextStarted(plans));
        assertEquals(InspectionBatchActivity.class, grid.getClass());
        // The grid fills its rooms after it opens, so the test waits for the second room before
        // reading the header.
        waitUntil(() -> viewWithText(grid.findViewById(R.id.rl_view), "102") != null);
        assertNotNull(viewWithText(grid.findViewById(R.id.rl_view), "1栋 1 单元1 F"));
        assertEquals("全部[ 2 ]", ((TextView) grid.findViewById(R.id.tv_all)).getText().toString());

        tap(viewWithText(grid.findViewById(R.id.rl_view), "101"));
        Intent room = nextStarted(grid);
        // Only the intent is checked here; the detail screen itself is not launched.
        assertEquals(LineRoomInspectionDetailActivity.class.getName(), room.getComponent().getClassName());

        // No room is complete, so the finish filter hides 101. Tapping tv_all then brings every
        // room back before the picker is used.
        tap(grid.findViewById(R.id.tv_finish));
        waitUntil(() -> viewWithText(grid.findViewById(R.id.rl_view), "101") == null);
        tap(grid.findViewById(R.id.tv_all));

        // the unit picker: a building, then its unit, brings the grid to that unit's floors
        tap(grid.findViewById(R.id.tv_select_unit));
        Intent select = nextStarted(grid);
        Activity picker = launch(select);
        waitUntil(() -> viewWithText(picker.getWindow().getDecorView(), "1栋") != null);
        // The tap goes to the text's parent, the row that takes the click, and not to the text
        // view.
        tap((View) viewWithText(picker.getWindow().getDecorView(), "1栋").getParent());
        waitUntil(() -> viewWithText(picker.getWindow().getDecorView(), "1单元") != null);
        tap((View) viewWithText(picker.getWindow().getDecorView(), "1单元").getParent());
        assertTrue(picker.isFinishing());
        // The picker only finishes with a result. Robolectric does not deliver that result, so it
        // is handed to the grid by hand.
        shadowOf(grid).receiveResult(select, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitUntil(() -> viewWithText(grid.findViewById(R.id.rl_view), "1F") != null);
        assertNotNull(viewWithText(grid.findViewById(R.id.rl_view), "102"));
    }

    /** Opens the plan list and the plan's room grid. */
    private static Activity openGrid() throws Exception {
        Activity plans = openPlans();
        tap(plans.findViewById(R.id.detail_layout));
        return launch(nextStarted(plans));
    }

    private static Activity openRoom(String name) throws Exception {
        return openRoom(openGrid(), name);
    }

    /** Opens the room with this name from the grid. */
    private static Activity openRoom(Activity grid, String name) throws Exception {
        waitUntil(() -> viewWithText(grid.findViewById(R.id.rl_view), name) != null);
        tap(viewWithText(grid.findViewById(R.id.rl_view), name));
        Activity room = launch(nextStarted(grid));
        // "开关灵活" is O2's only standard. Seeing it shows that the checklist has loaded.
        waitUntil(() -> viewWithText(room.getWindow().getDecorView(), "开关灵活") != null);
        return room;
    }

    /** The checklist row with this text, scrolled into view. */
    private static TextView checklistRow(Activity room, String text) {
        // The checklist is found by its place in the layout: it is the second child of
        // confirm_button's grandparent. Moving either view breaks this lookup.
        RecyclerView list = (RecyclerView) ((ViewGroup) room.findViewById(R.id.confirm_button).getParent().getParent()).getChildAt(1);
        // RecyclerView binds only the rows on screen. The loop therefore scrolls one position at a
        // time, idling the looper each time, until the text appears or every position has been
        // tried. If no row holds the text, the method returns null, which the search checks rely
        // on.
        for (int i = 0; i < list.getAdapter().getItemCount() && viewWithText(list, text) == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewWithText(list, text);
    }

    /** Marks one standard of the checklist with the result button and confirms. */
    private static void judge(Activity room, String standard, int resultButton) throws InterruptedException {
        // status_layout opens the result choice. In these tests select_all_button marks a standard
        // as passed and deselect_all_button marks it as failed.
        View row = (View) checklistRow(room, standard).getParent().getParent();
        tap(row.findViewById(R.id.status_layout));
        tap(room.findViewById(resultButton));
        tap(room.findViewById(R.id.confirm_button));
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void judgedStandardsAreSavedAndTheFailedOneIsAProblem() throws Exception {
        LineRoomInspectionModel model = download();
        Activity room = openRoom("101");
        // each search looks through every object, not only those the one before found
        EditText search = room.findViewById(R.id.search_edit);
        // "门窗" matches only O2, so no 墙面 standard is left. "墙" then has to find O1 again from the
        // full list.
        search.setText("门窗");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(checklistRow(room, "墙面平整"));
        search.setText("墙");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(checklistRow(room, "墙面平整"));
        assertNull(checklistRow(room, "开关灵活"));
        // S1 passes and S2 fails, so only S2 should become a problem.
        judge(room, "墙面平整", R.id.select_all_button);
        judge(room, "无裂缝", R.id.deselect_all_button);

        tap(room.findViewById(R.id.tv_tab3));
        View problems = room.findViewById(R.id.tv_tab3).getRootView();
        waitUntil(() -> viewWithText(problems, "乙施工") != null);
        // Only the failed S2 is stored as a check matter, and it is stored with IsQualified "0".
        assertEquals(1, model.getCheckMatterList("T1", "R1", "1", "1", "1", "101", "0").size());
        assertEquals("0", model.getCheckMatterList("T1", "R1", "1", "1", "1", "101", "0").get(0).getIsQualified());

        // a standard's detail is its inspection guide
        tap(room.findViewById(R.id.tv_tab2));
        // Tapping the row's parent on the checklist tab opens the standard's guide, which shows
        // the standard code QM-1 for S1.
        tap((View) checklistRow(room, "墙面平整").getParent());
        Activity guide = launch(nextStarted(room));
        assertEquals("QM-1", ((TextView) guide.findViewById(R.id.tv_standard_code)).getText().toString());
    }

    /** Taps the named row of the shown dialog's list and then its 确定. */
    private static void pick(String name) throws InterruptedException {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> viewWithText(dialog.getWindow().getDecorView(), name) != null);
        tap(viewWithText(dialog.getWindow().getDecorView(), name));
        // The positive button applies the choice, and idling the looper lets the field update
        // before it is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void problemGetsUnitTypeAndEditedPhotoAndIsSaved() throws Exception {
        LineRoomInspectionModel model = download();
        // U3 and the 空鼓 genre are saved before the room opens, so that the pickers can list them.
        model.saveCommonUnitList(parse("[{'ResponsibleUnitFile':'U3','UnitType':'2','UnitName':'丙施工'}]", new TypeToken<List<CommonUnitBean>>() {}));
        model.saveCommonGenreList(parse("[{'TypeID':7,'TypeCode':'KG','TypeName':'空鼓'}]", new TypeToken<List<CommonGenreBean>>() {}));
        Activity room = openRoom("101");
        judge(room, "无裂缝", R.id.deselect_all_button);
        tap(room.findViewById(R.id.tv_tab3));
        waitUntil(() -> viewWithText(room.getWindow().getDecorView(), "乙施工") != null);
        // The problem row is found by its rectification unit's name, and the tap goes to the row
        // holding that text.
        tap((View) viewWithText(room.getWindow().getDecorView(), "乙施工").getParent());
        Activity problem = launch(nextStarted(room));

        tap(problem.findViewById(R.id.tv_company_reform));
        pick("丙施工");
        tap(problem.findViewById(R.id.tv_question_type));
        pick("空鼓");
        assertEquals("丙施工", ((TextView) problem.findViewById(R.id.tv_company_reform)).getText().toString());

        // the camera writes its shot where the screen asked; the editor then stamps and keeps it
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(FileUtils.getImageDir(), "image.jpg"));
        tap(problem.findViewById(R.id.btn_camera));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_to_camera));
        Intent camera = nextStarted(problem);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result data is null because the screen finds the shot by the path it asked for. That
        // is the file written just above.
        shadowOf(problem).receiveResult(camera, Activity.RESULT_OK, null);
        Intent edit = nextStarted(problem);
        Activity editor = launch(edit);
        tap(editor.findViewById(R.id.btn_save));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result is forwarded by hand, in the same way as the picker's result.
        shadowOf(problem).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        ((EditText) problem.findViewById(R.id.ed_query)).setText("墙角裂缝");
        tap(problem.findViewById(R.id.btn_save));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        CheckMatterBean saved = model.getCheckMatterList("T1", "R1", "1", "1", "1", "101", "0").get(0);
        // Saving sets the save flag to "1" and keeps the chosen unit, type, description and photo
        // file.
        assertEquals("1", saved.getSave());
        assertEquals("U3", saved.getRectificationUnitID());
        assertEquals("空鼓", saved.getProblemTypeName());
        assertEquals("墙角裂缝", saved.getDepict());
        assertTrue(new File(saved.getFile()).exists());
    }

    @Test
    public void roomCompletesOnlyWhenEveryStandardIsJudgedAndEveryFailureHasARectificationUnit() throws Exception {
        LineRoomInspectionModel model = download();
        Activity grid = openGrid();
        Activity room = openRoom(grid, "102");
        // toolbar_title_right asks to complete the room. With nothing judged, it is refused with
        // the unprocessed-objects toast.
        tap(room.findViewById(R.id.toolbar_title_right));
        waitUntil(() -> "还有巡查对象没有处理，请处理完成后保存".equals(ShadowToast.getTextOfLatestToast()));
        judge(room, "墙面平整", R.id.select_all_button);
        judge(room, "无裂缝", R.id.select_all_button);
        // O2 is failed on purpose, so that the completion check finds a failure without a
        // rectification unit.
        judge(room, "开关灵活", R.id.deselect_all_button);
        tap(room.findViewById(R.id.toolbar_title_right));
        // object O2 has no default units, so its failure has no rectification unit yet
        waitUntil(() -> "还有查验问题没有填写整改信息".equals(ShadowToast.getTextOfLatestToast()));
        // judged again as passed, the room has no failure left and completes
        judge(room, "开关灵活", R.id.select_all_button);
        tap(room.findViewById(R.id.toolbar_title_right));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // With every standard passed, room R2 is stored as "完成".
        assertEquals("完成", model.getInspectionRoomBean("T1", "R2").getCompleteStatus());
        // Finishing the room activity lets the same grid open the next room.
        room.finish();

        Activity other = openRoom(grid, "101");
        judge(other, "墙面平整", R.id.select_all_button);
        // Here the failure is on O1, whose default units fill in the rectification unit, so
        // completion is allowed.
        judge(other, "无裂缝", R.id.deselect_all_button);
        judge(other, "开关灵活", R.id.select_all_button);
        tap(other.findViewById(R.id.toolbar_title_right));
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // A room that is finished with a failure is stored as "整改", and the plan becomes "执行中".
        assertEquals("整改", model.getInspectionRoomBean("T1", "R1").getCompleteStatus());
        assertEquals("执行中", model.getLineRoomInspection("T1").getTaskStatus());
    }

    @Test
    public void planIsSubmittedOnlyOnceEveryRoomIsDone() throws Exception {
        LineRoomInspectionModel model = download();
        Activity plans = openPlans();
        tap(plans.findViewById(R.id.submit_button));
        waitUntil(() -> "还有房屋没有进行查验".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit leaves the task status unset.
        assertEquals(null, model.getLineRoomInspection("T1").getTaskStatus());

        // Both rooms are marked "完成" straight in the model instead of through the screens.
        for (String roomId : new String[]{"R1", "R2"}) {
            InspectionRoomBean done = model.getInspectionRoomBean("T1", roomId);
            done.setCompleteStatus("完成");
            model.uploadInspectionRoomBean(done);
        }
        tap(plans.findViewById(R.id.submit_button));
        waitUntil(() -> "当前计划已完成，请及时上传".equals(ShadowToast.getTextOfLatestToast()));
        // Once every room is "完成", submitting marks the plan "已完成".
        assertEquals("已完成", model.getLineRoomInspection("T1").getTaskStatus());
    }

    @Test
    public void rectifiedProblemFailsRecheckWithFollowUpAndOneMoreRework() throws Exception {
        LineRoomInspectionModel model = download();
        // A rework plan T2 in which R1's S2 has been rectified but not yet rechecked: ReworkTimes
        // is "0" and IsQualified is empty.
        model.saveLineRoomRectificationList(parse("[{'TaskId':'T2','TaskNo':'ZG001','CommName':'花园小区','BatchName':'一批','EndTime':'2099-12-31 00:00:00',"
                + "'RoomList':[{'RoomID':'R1','Files':[],'ObjectStandardList':[{'StandardId':'S2','ObjectName':'墙面','Content':'无裂缝','DutyUnitName':'甲建设',"
                + "'RectificationUnitName':'乙施工','ProblemTypeName':'空鼓','ProblemContent':'墙角裂缝','PollingCompleteDate':'2026-02-01',"
                + "'RealCompleteDate':'2026-02-03','CompleteRemark':'已修补','ReworkTimes':'0','IsQualified':'','CheckDate':''}]}]}]",
                new TypeToken<List<LineRoomRectificationBean>>() {}));
        Activity main = openMain();
        Activity plans = launch(new Intent(main, LineRoomInspectionReformActivity.class));
        // The rework list labels each plan with its task number.
        assertNotNull(viewWithText(plans.findViewById(R.id.rl_view), "任务编号:ZG001"));
        tap(plans.findViewById(R.id.detail_layout));
        Activity grid = launch(nextStarted(plans));
        waitUntil(() -> viewWithText(grid.findViewById(R.id.rl_view), "101") != null);
        tap(viewWithText(grid.findViewById(R.id.rl_view), "101"));
        Activity room = launch(nextStarted(grid));
        // Rectification rows read "【ObjectName】Content". The click is taken by the text's
        // grandparent.
        waitUntil(() -> viewWithText(room.getWindow().getDecorView(), "【墙面】无裂缝") != null);
        tap((View) viewWithText(room.getWindow().getDecorView(), "【墙面】无裂缝").getParent().getParent());
        Activity recheck = launch(nextStarted(room));

        tap(recheck.findViewById(R.id.follow_edit));
        AlertDialog follow = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's only text field takes the follow-up remark.
        editText(follow.getWindow().getDecorView()).setText("仍有裂缝");
        follow.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String followText = ((TextView) recheck.findViewById(R.id.follow_edit)).getText().toString();
        // The field shows the entered remark followed by " (" and further text. The whole string
        // is kept to compare with what gets saved.
        assertTrue(followText, followText.startsWith("仍有裂缝 ("));
        tap(recheck.findViewById(R.id.btn_remark_save));
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        RectificationObjectStandardBean saved = model.getRectificationObjectStandardList("T2", "R1").get(0);
        // Saving the recheck with a follow-up fails the standard again and counts one more rework,
        // from 0 to 1. It also sets the room's IsUpload to "1".
        assertEquals("0", saved.getIsQualified());
        assertEquals("1", saved.getReworkTimes());
        assertEquals(followText, saved.getFollowProblemContent());
        assertEquals("1", model.getInspectionRoomBean("T2", "R1").getIsUpload());
    }

    @Test
    public void serverDrawingIsDownloadedAndOpensInTheEditorAndTheEditedOneIsKept() throws Exception {
        LineRoomInspectionModel model = download();
        Activity grid = openGrid();
        Activity room = openRoom(grid, "101");
        tap(room.findViewById(R.id.image));
        Intent edit = nextStarted(room);
        // The editor is started with the drawing's local copy, which was downloaded into the
        // Drawing directory of external storage.
        File downloaded = new File(edit.getStringExtra("picture_editer_file_path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Drawing"), downloaded.getParentFile());
        assertTrue(downloaded.length() > 0);
        Activity editor = launch(edit);
        tap(editor.findViewById(R.id.btn_save));
        // The editor returns the edited file's path under "key_image_path". The room then stores
        // that path as the drawing in place of the server URL.
        String edited = shadowOf(editor).getResultIntent().getStringExtra("key_image_path");
        shadowOf(room).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(edited, model.getFileBeanList("T1", "R1", "查验").get(0).getDrawing());
        assertTrue(new File(edited).length() > 0);

        // a drawing that the server doesn't hold says so
        FilesBean missing = model.getFileBeanList("T1", "R1", "查验").get(0);
        missing.setDrawing(drawing().replace("D1", "D9"));
        model.upDateFilesBean(missing);
        tap(openRoom(grid, "101").findViewById(R.id.image));
        waitUntil(() -> "文件下载失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void roomCompletedElsewhereOnlyShowsANotice() throws Exception {
        LineRoomInspectionModel model = download();
        InspectionRoomBean done = model.getInspectionRoomBean("T1", "R2");
        // IsComplete 1 marks R2 as completed on another device.
        done.setIsComplete(1);
        model.uploadInspectionRoomBean(done);
        Activity grid = openGrid();
        waitUntil(() -> viewWithText(grid.findViewById(R.id.rl_view), "102") != null);
        tap(viewWithText(grid.findViewById(R.id.rl_view), "102"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该房屋非本地操作完成，无法查看详情"));
        // Tapping such a room only shows the notice dialog and starts no activity.
        assertEquals(null, shadowOf(grid).getNextStartedActivity());
    }
}
