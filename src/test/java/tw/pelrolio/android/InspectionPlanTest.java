/*
 * Tests the inspection plan (巡查计划) and rectification (巡查整改) flows against the local plan store and
 * the test server. savePlan puts one fixed plan into InspectionPlanDaoImpl after the project is
 * picked. openPlan walks from the main tile through the plan list to the detail, scanPoint scans a
 * point's code to open its objects screen, and mark, addPhoto and tapDone drive that screen's
 * pages. Several tests skip the UI by calling updateScanInfo and complete on the DAO's beans, then
 * check toasts, dialogs, started intents, the DAO and the server's tables. The rectification tests
 * page through the server's order list and change orders by acceptance, urging and return.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.inspectionplan.fragment.PlanCameraFragment;
import tw.pelrolio.android.inspectionplan.fragment.PlanIncidentFragment;
import tw.pelrolio.android.inspectionplan.fragment.PlanObjectFragment;
import tw.pelrolio.android.inspectionplan.fragment.PlanVisitorFragment;

/**
 * Native graphics give real bitmap encoding for the photo that addPhoto writes as a JPEG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InspectionPlanTest extends ServerTest {
    /**
     * A plan as the download stores it: two must-check points and four sampled ones, half of
     * which must be checked; point P1001 has two object standards.
     */
    private static final String PLAN = "{TaskId:'T1', PlanName:'十二月综合巡查', BeginTime:'2026-12-01 00:00:00',"
            + " EndTime:'2099-12-31 23:59:59', PointCount:6, MustCheckPointCount:2, OtherPointPercentage:50, PlanState:0,"
            + " Point:[{TaskId:'T1', PointId:'P1001', PointName:'1号楼大堂', IsMustCheck:1, RegionalID:'R1', RegionalPlace:'1号楼'},"
            + " {TaskId:'T1', PointId:'P1002', PointName:'2号楼大堂', IsMustCheck:1},"
            + " {TaskId:'T1', PointId:'P2001', PointName:'东门'}, {TaskId:'T1', PointId:'P2002', PointName:'西门'},"
            + " {TaskId:'T1', PointId:'P2003', PointName:'南门'}, {TaskId:'T1', PointId:'P2004', PointName:'北门'}],"
            + " ObjectStandard:[{TaskId:'T1', PointId:'P1001', ObjId:'O1', ObjName:'A灭火器', SysStandId:'S01', CheckStandard:'灭火器压力在绿区', StandardScore:5},"
            + " {TaskId:'T1', PointId:'P1001', ObjId:'O2', ObjName:'B消防通道', SysStandId:'S02', CheckStandard:'通道畅通无杂物', StandardScore:3}]}";

    private static void savePlan() {
        // The plan is stored as a one-element list, as a download of one plan would be.
        InspectionPlanDaoImpl.getInstance().savePlans(Collections.singletonList(new Gson().fromJson(PLAN, InspectionPlanBean.class)));
    }

    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JsonObject find(com.google.gson.JsonArray rows, String key, String value) {
        // Returns the first row whose field equals the value, or null when none does. Every row
        // must hold the key, or getAsString is called on null.
        for (com.google.gson.JsonElement row : rows) {
            if (value.equals(row.getAsJsonObject().get(key).getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static InspectionPlanPointBean point(String id) {
        // Each call reads the point of plan T1 afresh from the DAO, so asserts see stored state.
        return InspectionPlanDaoImpl.getInstance().findPoint("T1", id);
    }

    private static InspectionPlanObjectStandardBean standard(String id) {
        // Searches only point P1001's standards and fails with the missing standard id.
        for (InspectionPlanObjectStandardBean s : point("P1001").loadInspectionPlanObjectStandardList()) {
            if (s.getSysStandId().equals(id)) {
                return s;
            }
        }
        throw new AssertionError(id);
    }

    /** From the main screen's tile, the plan list, then the plan's detail. */
    private static Activity openPlan() throws Exception {
        Activity main = openMain();
        pickProject("翠湖花园");
        // The plan is saved after the project pick, so the pick cannot clear it.
        savePlan();
        tap(tile(main, "巡查计划"));
        Activity plans = launch(nextStarted(main));
        RecyclerView list = plans.findViewById(R.id.rv_main);
        waitUntil(() -> viewWithText(list, "十二月综合巡查") != null);
        // The two count labels show must-check points as checked/total and sampled points as
        // checked/required/total, all starting at zero.
        assertNotNull(viewWithText(list, "(已查0/总数2)"));
        assertNotNull(viewWithText(list, "(已查0/应查2/总数4)"));
        // The plan is the first row, and its detail screen is started from it.
        tap(list.getChildAt(0).findViewById(R.id.ll_item));
        return launch(nextStarted(plans));
    }

    /** Scans the point's code from the plan detail and opens the point's objects. */
    private static Activity scanPoint(Activity detail, String pointId) throws Exception {
        tap(detail.findViewById(R.id.scan_view));
        scan(detail, pointId);
        // The success toast comes before the objects screen is started, which is then launched.
        toast("扫描成功");
        return launch(nextStarted(detail));
    }

    /** Selects the standards at these rows and marks them 正常 or 不正常. */
    private static void mark(Activity objects, boolean normal, int... rows) throws Exception {
        // rows are adapter positions. Each holder may not be laid out yet, so the loop waits for
        // it before tapping its select box.
        View page = fragment(objects, PlanObjectFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        for (int row : rows) {
            waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
            tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_select));
        }
        // The chosen result is applied to the selected rows, then confirmed by the toast.
        tap(page.findViewById(normal ? R.id.btn_positive : R.id.btn_negative));
        toast("设置成功");
    }

    /** Takes a photo on the point's attachment page and keeps it as the editor returns it. */
    private static void addPhoto(Activity objects) throws Exception {
        tap(fragment(objects, PlanCameraFragment.class).getView().findViewById(R.id.btn_submit));
        Intent camera = nextStarted(objects);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data. The photo is the file just written at its output
        // path.
        shadowOf(objects).receiveResult(camera, Activity.RESULT_OK, null);
        Intent editor = nextStarted(objects);
        String photo = editor.getStringExtra("picture_editer_file_path");
        assertTrue(new File(photo).exists());
        // Instead of launching the editor, its result is faked with the photo's own path under
        // key_image_path.
        shadowOf(objects).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("key_image_path", photo));
        toast("添加成功");
    }

    private static void tapDone(Activity objects) throws Exception {
        // The objects screen's done action, which checks photo, objects and unresolved failures in
        // turn.
        tap(objects.findViewById(R.id.tv_right));
    }

    @Test
    public void planShowsItsCountsAndFinishesOnlyWhenMustPointsAndSamplingAreDone() throws Exception {
        Activity detail = openPlan();
        assertEquals("\u5fc5\u67e5 (\u5df2\u67e50/\u603b\u65702)", ((TextView) detail.findViewById(R.id.tv_must_check_point)).getText().toString());
        assertEquals("\u62bd\u67e5 (\u5df2\u67e50/\u5e94\u67e52/\u603b\u65704)", ((TextView) detail.findViewById(R.id.tv_other_check_point)).getText().toString());
        View finish = detail.findViewById(R.id.btn_submit);
        // Finishing is refused while the must-check points are undone.
        tap(finish);
        toast("\u8fd8\u6709\u5fc5\u67e5\u70b9\u4f4d\u6ca1\u6709\u64cd\u4f5c\u5b8c\u6210\uff01");

        // The DAO marks both must-check points and one sampled point as scanned and completed.
        for (String id : new String[]{"P1001", "P1002", "P2001"}) {
            InspectionPlanDaoImpl.getInstance().updateScanInfo("T1", id, "2026-12-16 09:00:00", "U0001", "张三");
            point(id).complete();
        }
        tap(finish);
        // One sampled point of four is 25%, under the plan's 50%, so finishing is refused and
        // PlanState stays 0.
        toast("\u62bd\u67e5\u70b9\u4f4d\u8981\u6c42\u8986\u76d6\u7387\u8fbe\u523050.0%,\u5f53\u524d\u5b9e\u9645\u8fbe\u523025.0%");
        assertEquals(0, InspectionPlanDaoImpl.getInstance().findPlan("T1").getPlanState());

        // A second sampled point brings coverage to 2 of 4 = 50%, so the plan finishes with
        // PlanState 2 and IsUpdate 1.
        InspectionPlanDaoImpl.getInstance().updateScanInfo("T1", "P2002", "2026-12-16 09:30:00", "U0001", "张三");
        point("P2002").complete();
        tap(finish);
        toast("\u8ba1\u5212\u5df2\u5b8c\u6210\uff0c\u8bf7\u53ca\u65f6\u4e0a\u4f20");
        InspectionPlanBean plan = InspectionPlanDaoImpl.getInstance().findPlan("T1");
        assertEquals(2, plan.getPlanState());
        assertEquals(1, plan.getIsUpdate());
    }

    @Test
    public void scannedPointIsCheckedPhotographedAndCompleted() throws Exception {
        Activity detail = openPlan();
        Activity objects = scanPoint(detail, "P1001");
        // Scanning a first point starts the plan, moving PlanState from 0 to 1.
        assertEquals(1, InspectionPlanDaoImpl.getInstance().findPlan("T1").getPlanState());
        assertTrue(point("P1001").isScan());

        // completing asks for a photo first, then for every object to be checked
        tapDone(objects);
        toast("\u672a\u53d1\u73b0\u5de1\u67e5\u7167\u7247");
        addPhoto(objects);
        // The added photo is stored on the point.
        assertEquals(1, point("P1001").loadInspectionPlanFileList().size());
        tapDone(objects);
        toast("\u8bf7\u5b8c\u6210\u6240\u6709\u5de1\u67e5\u5bf9\u8c61");

        // Row 1 is standard S02, worth 3, so marking it abnormal shows a deduction of 3.00.
        mark(objects, false, 1);
        assertEquals("不正常", standard("S02").getCheckResult());
        assertEquals("扣分: 3.00", ((TextView) objects.findViewById(R.id.tv_message)).getText().toString());
        // Marking both rows normal overwrites S02's earlier result, and S01 keeps its full score
        // of 5.
        mark(objects, true, 0, 1);
        assertEquals("正常", standard("S01").getCheckResult());
        assertEquals("正常", standard("S02").getCheckResult());
        assertEquals(5f, standard("S01").getScore(), 0);

        tapDone(objects);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确定完成", shadowOf(confirm).getMessage().toString());
        // Confirming finishes the screen and sets PointState to 1.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(objects::isFinishing);
        assertEquals(1, point("P1001").getPointState());
    }

    @Test
    public void reportFromAPointGoesThroughThePublicFormAndIsKeptOnThePoint() throws Exception {
        Activity objects = scanPoint(openPlan(), "P1001");
        addPhoto(objects);
        mark(objects, true, 0);
        mark(objects, false, 1);
        tapDone(objects);
        // S02 is marked abnormal without an incident, so done is refused.
        toast("\u8fd8\u6709\u4e0d\u5408\u683c\u9879\u8bf7\u8fdb\u884c\u5904\u7406");

        ((ViewPager) objects.findViewById(R.id.m_view_pager)).setCurrentItem(2);
        tap(fragment(objects, PlanIncidentFragment.class).getView().findViewById(R.id.btn_report));
        android.support.v7.app.AlertDialog pick = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView standards = pick.findViewById(R.id.rv_list);
        waitUntil(() -> standards.findViewHolderForAdapterPosition(0) != null);
        // The pick dialog's first row is the failed standard. Its content goes into the request
        // numbered 1、, alongside the point's RegionalPlace.
        tap(standards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent request = nextStarted(objects);
        assertEquals("1号楼", request.getStringExtra("RegionalPlace"));
        assertEquals("1、通道畅通无杂物 -不合格", request.getStringExtra("PlanContent"));

        Activity form = launch(request);
        pickType(form, "公共设施", "照明损坏");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13811112222");
        tap(form.findViewById(R.id.btn_submit));
        JsonObject[] stored = new JsonObject[1];
        // Polls the server's incidents table until the row with that content exists. It must carry
        // the point's RegionalID, R1.
        waitUntil(() -> (stored[0] = find(server.table("incidents"), "IncidentContent", "1、通道畅通无杂物 -不合格")) != null);
        JsonObject incident = stored[0];
        assertEquals("R1", incident.get("RegionalID").getAsString());
        toast("报事成功");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitUntil(form::isFinishing);
        // Hands the form's result back so the objects screen can store the new incident.
        shadowOf(objects).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        String id = incident.get("IncidentID").getAsString();
        // The incident id is kept both in the point's incident list and on standard S02.
        assertEquals(id, point("P1001").loadInspectionPlanIncidentList().get(0).getIncidentID());
        assertEquals(id, standard("S02").getIncidentID());

        // a second report from the point leaves the first one on its standard
        tap(fragment(objects, PlanIncidentFragment.class).getView().findViewById(R.id.btn_report));
        request = nextStarted(objects);
        form = launch(request);
        pickType(form, "公共设施", "照明损坏");
        ((EditText) form.findViewById(R.id.et_content)).setText("大堂灯不亮");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13811112222");
        // Clearing earlier toasts stops the first report's 报事成功 from satisfying the wait below.
        ShadowToast.reset();
        tap(form.findViewById(R.id.btn_submit));
        toast("报事成功");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitUntil(form::isFinishing);
        shadowOf(objects).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The point now holds two incidents, while S02 keeps the id of the first.
        assertEquals(2, point("P1001").loadInspectionPlanIncidentList().size());
        assertEquals(id, standard("S02").getIncidentID());
        // With S02's failure linked to an incident, done now asks for confirmation.
        tapDone(objects);
        assertEquals("是否确定完成", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void pointRowButtonsActOnTheirPoint() throws Exception {
        Activity detail = openPlan();
        scanPoint(detail, "P1001");
        // back from the point's screen
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing then resuming the detail screen stands in for returning to it, so its point list
        // is current.
        instrumentation.callActivityOnPause(detail);
        instrumentation.callActivityOnResume(detail);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(viewWithText(row, "1号楼大堂"));
        // Row buttons act on P1001: rescanning is refused, checking needs a photo, the file button
        // opens the camera, and register passes the point id.
        tap(row.findViewById(R.id.bt_update));
        toast("该点位已经扫描过,无需再次扫描");
        tap(row.findViewById(R.id.bt_check));
        toast("未发现巡查照片");
        tap(row.findViewById(R.id.bt_file));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(detail).getAction());
        tap(row.findViewById(R.id.bt_register));
        assertEquals("P1001", nextStarted(detail).getStringExtra("param_inspection_plan_point_id"));
    }

    @Test
    public void scanningAnotherPlansCodeOrAScannedPointIsRefused() throws Exception {
        Activity detail = openPlan();
        scanPoint(detail, "P1001");
        tap(detail.findViewById(R.id.scan_view));
        // A point already scanned is refused a second scan.
        scan(detail, "P1001");
        toast("该点位已经扫描过,无需再次扫描");

        tap(detail.findViewById(R.id.scan_view));
        // A code matching no point of the plan is refused.
        scan(detail, "X9999");
        toast("扫描失败,请检查是否已到达对应的点位或是否逾期");
    }

    @Test
    public void standardGuideShowsTheServersTextAndDownloadsItsFile() throws Exception {
        Activity objects = scanPoint(openPlan(), "P1001");
        RecyclerView list = fragment(objects, PlanObjectFragment.class).getView().findViewById(R.id.rv_list);
        // Row 0 is standard S01. Its guide text, number, method and file name come from the
        // server.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_standard));
        Activity guide = launch(nextStarted(objects));
        TextView content = guide.findViewById(R.id.tv_content);
        waitUntil(() -> "灭火器压力在绿区".equals(content.getText().toString()));
        assertEquals("BZ-001", ((TextView) guide.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("目视检查压力表", ((TextView) guide.findViewById(R.id.tv_means)).getText().toString());
        TextView file = viewWithText(guide.findViewById(R.id.rl_file), "灭火器检查规程.pdf");
        assertNotNull(file);

        tap(file);
        nextStarted(guide);
        // The download is saved under the standard's id with a .pdf ending and checked as UTF-8
        // text.
        File saved = new File(com.taltarix.android.base.storage.StorageUtils.getDownloadDir(), "S01.pdf");
        assertEquals("灭火器检查规程: 每月检查一次压力表。", new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    @Test
    public void pointShowsItsPastScansFromTheServer() throws Exception {
        Activity objects = scanPoint(openPlan(), "P1001");
        ((ViewPager) objects.findViewById(R.id.m_view_pager)).setCurrentItem(3);
        RecyclerView list = fragment(objects, PlanVisitorFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertNotNull(viewWithText(list, "十月综合巡查"));
        assertNotNull(viewWithText(list, "2026-11-03 09:12:00"));
    }

    @Test
    public void trackListsThePlannedMustPointsAndThoseDone() throws Exception {
        Activity detail = openPlan();
        InspectionPlanDaoImpl.getInstance().updateScanInfo("T1", "P1002", "2026-12-16 09:00:00", "U0001", "张三");
        point("P1002").complete();
        // The detail's right-hand action opens the track screen.
        tap(detail.findViewById(R.id.tv_right));
        Activity track = launch(nextStarted(detail));
        RecyclerView list = track.findViewById(R.id.rv_track);
        // The first tab lists the two planned must-check points.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        ((TabLayout) track.findViewById(R.id.tab)).getTabAt(1).select();
        // The second tab lists only the completed P1002, with its scan time.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && viewWithText(list, "2号楼大堂") != null);
        assertNotNull(viewWithText(list, "扫码时间：2026-12-16 09:00:00"));
    }

    /** The rectification list from the main screen's tile, once its first page is in. */
    private static Activity openReforms() throws Exception {
        Activity main = openMain();
        tap(tile(main, "巡查整改"));
        return launch(nextStarted(main));
    }

    private static RecyclerView reformList(Activity reforms) {
        return reforms.findViewById(R.id.rl_view);
    }

    /**
     * The server's rectification row for this incident id, or null. It takes the test instance
     * because the server is an instance field.
     */
    private static JsonObject order(ServerTest test, String id) {
        return find(test.server.table("rectifications"), "IncidentID", id);
    }

    /** Scrolls the list to its end until it holds this many rows. */
    private static void scrollToEnd(RecyclerView list, int rows) {
        waitUntil(() -> {
            // Scrolling to the last row on each poll lets the list ask for its next page, until
            // the count matches.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == rows;
        });
    }

    /** Opens the order at this row of the list. */
    private static Activity openOrder(Activity reforms, int row) throws Exception {
        RecyclerView list = reformList(reforms);
        // Scrolling first makes sure the row's holder gets laid out.
        list.scrollToPosition(row);
        waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_item));
        return launch(nextStarted(reforms));
    }

    @Test
    public void rectificationListPagesAndAcceptanceClosesAnOrder() throws Exception {
        Activity reforms = openReforms();
        RecyclerView list = reformList(reforms);
        // eleven orders are in hand: ten on the first page, one more once the list is scrolled to its end
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertNotNull(viewWithText(list, "BS20260001"));
        scrollToEnd(list, 11);
        // the pages are asked for in a form body, so the login password is in no URL
        assertFalse(server.queries().toString().contains("LoginPwd"));

        Activity order = openOrder(reforms, 0);
        assertEquals("BS20260001", ((TextView) order.findViewById(R.id.tv_incident_num)).getText().toString());
        // The button is found by its label, which contains a space.
        tap(viewWithText(order.getWindow().getDecorView(), "\u9a8c \u6536"));
        toast("验收成功");
        // Acceptance sets State 1 on the server's INC001.
        assertEquals(1, order(this, "INC001").get("State").getAsInt());

        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(reforms);
        // After a resume the first tab reloads. It still holds ten rows, but no longer BS20260001.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && viewWithText(list, "BS20260001") == null);
        ((TabLayout) reforms.findViewById(R.id.my_tab)).getTabAt(1).select();
        // The second tab holds two orders, the accepted one among them.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && viewWithText(list, "BS20260001") != null);
    }

    @Test
    public void urgingAndReturningChangeTheServersOrders() throws Exception {
        Activity reforms = openReforms();
        RecyclerView list = reformList(reforms);
        scrollToEnd(list, 11);
        // After the list is fully loaded, row 1 is INC002, and urging it raises its UrgeCount to
        // 1.
        Activity order = openOrder(reforms, 1);
        tap(viewWithText(order.getWindow().getDecorView(), "\u50ac \u529e"));
        toast("催办成功");
        assertEquals(1, order(this, "INC002").get("UrgeCount").getAsInt());

        ((TabLayout) reforms.findViewById(R.id.my_tab)).getTabAt(1).select();
        // The second tab holds one order at this point, INC012.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        order = openOrder(reforms, 0);
        tap(viewWithText(order.getWindow().getDecorView(), "\u9000 \u56de"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming without a reason is refused with a toast, and the dialog is opened again.
        tap(dialog.findViewById(R.id.bt_confirm));
        toast("\u8bf7\u8f93\u5165\u9000\u56de\u539f\u56e0");
        tap(viewWithText(order.getWindow().getDecorView(), "\u9000 \u56de"));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("灯具型号不符");
        tap(dialog.findViewById(R.id.bt_confirm));
        toast("退回成功");
        JsonObject returned = order(this, "INC012");
        // A return with a reason stores State 0 and the reason on INC012.
        assertEquals(0, returned.get("State").getAsInt());
        assertEquals("灯具型号不符", returned.get("ReturnReason").getAsString());

        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(reforms);
        // Once resumed, the second tab reloads and is empty.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }
}
