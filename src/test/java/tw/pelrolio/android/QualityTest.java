/*
 * Writes checks, problem types, colleagues and improvement tasks straight into local storage
 * through QualityRepository and UserDaoImpl, then drives the screens over them and reads back what
 * they saved. The check and point builders assemble JSON text that Gson parses into the stored
 * types. day keeps each period relative to now, so the runnable, due and done counts stay the same
 * on any day. RecyclerView and dialog lists are laid out by hand so their rows exist as children
 * and can be found by title. Camera, editor and screening results are handed back through activity
 * shadows.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.bean.quality.ToDayScanPoint;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Quality.QualityCheckDetailActivity;
import tw.pelrolio.android.utils.DateUtils;

/**
 * 品质核查 and 品质整改, on tasks stored as the download stores them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QualityTest extends ServerTest {
    /**
     * The same instance stores the fixtures and reads back what the screens saved.
     */
    private static final QualityRepository repository = QualityRepository.getInstance();

    /**
     * Formats now plus the given number of days, counted as 86400000 ms each; day(-1) is one day
     * back and day(10) ten days ahead.
     */
    private static String day(int days) {
        return DateUtils.formatMillis(System.currentTimeMillis() + days * 86400000L, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /**
     * Builds one check as JSON: an outer task with its period and register flag, plus a Task,
     * Position and Record detail. points and records are spliced in raw, so they must be
     * comma-separated JSON objects or empty.
     */
    private static String check(String id, String title, int from, int to, boolean done, String points, String records) {
        String detail = "{\"Task\":[{\"TaskId\":\"" + id + "\",\"TaskNO\":\"RW-" + id + "\",\"TaskStatus\":\"未开始\",\"PointCoverage\":\"50\",\"Point\":\"5\"}],"
                + "\"Position\":[" + points + "],\"Record\":[" + records + "],\"Files\":[]}";
        return "{\"TaskId\":\"" + id + "\",\"Title\":\"" + title + "\",\"BeginDate\":\"" + day(from) + "\",\"endDate\":\"" + day(to)
                + "\",\"IsCoerce\":1,\"ProfessionalName\":\"保洁\",\"TaskRegisterState\":" + done + ",\"DataDetail\":" + new Gson().toJson(detail) + "}";
    }

    /**
     * Only a scanned point gets the AddPId and AddTime fields; an unscanned one has neither.
     */
    private static String point(String task, String id, String name, boolean scanned) {
        return "{\"TaskId\":\"" + task + "\",\"PointId\":\"" + id + "\",\"PointName\":\"" + name + "\""
                + (scanned ? ",\"AddPId\":\"U0002\",\"AddTime\":\"2026/01/01 08:00:00\"" : "") + "}";
    }

    /** Stores three checks, two problem types and two colleagues, as the download would. */
    private static void storeChecks() {
        // T1 runs from yesterday to two days ahead with nothing scanned. T2 runs to ten days
        // ahead, with 大堂 scanned and one 合格 record. T3 is already registered as done. So T1 and T2
        // are runnable, and only T1 ends within three days.
        repository.saveChecks(new Gson().fromJson("[" + check("T1", "核查任务一", -1, 2, false,
                point("T1", "P1", "大堂", false) + "," + point("T1", "P2", "电梯厅", false), "") + ","
                + check("T2", "核查任务二", -1, 10, false, point("T2", "P1", "大堂", true) + "," + point("T2", "P3", "车库", false),
                "{\"Id\":\"R1\",\"TaskId\":\"T2\",\"CheckResult\":\"合格\",\"CheckNote\":\"抽查三处\",\"CheckRemark\":\"整洁\"}") + ","
                + check("T3", "核查任务三", -5, 5, true, point("T3", "P1", "大堂", true), "") + "]",
                new TypeToken<List<QualityCheck>>() {}.getType()));
        // W1 carries 24 as its RectificationPeriod, which the check-in form copies into its term
        // field.
        repository.saveProblems(new Gson().fromJson("[{\"ProblemId\":\"W1\",\"ProblemType\":\"地面不洁\",\"RectificationPeriod\":\"24\",\"Major\":\"保洁\"},"
                + "{\"ProblemId\":\"W2\",\"ProblemType\":\"设备损坏\",\"RectificationPeriod\":\"48\",\"Major\":\"工程\"}]",
                new TypeToken<List<Problem>>() {}.getType()));
        // The form offers colleagues by name from these persons: the tests pick 李四 (U0002) and 王五
        // (U0003).
        UserDaoImpl.getInstance().savePersons(new Gson().fromJson("[{\"UserCode\":\"U0001\",\"UserName\":\"张三\"},"
                + "{\"UserCode\":\"U0002\",\"UserName\":\"李四\"},{\"UserCode\":\"U0003\",\"UserName\":\"王五\"}]",
                new TypeToken<List<Person>>() {}.getType()));
    }

    /**
     * Storage is filled after main opens and before the tile is tapped, so the list reads it on
     * start. The wait ends once the runnable label shows a count in brackets instead of 加载中.
     */
    private static Activity openChecks() throws Exception {
        Activity main = openMain();
        storeChecks();
        tap(tile(main, "品质核查"));
        Activity checks = launch(nextStarted(main));
        waitUntil(() -> text(checks, R.id.tv_executable_work).endsWith(")") && !text(checks, R.id.tv_executable_work).contains("加载中"));
        return checks;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The titles of the shown rows. */
    private static String rows(Activity activity, int list, int title) {
        // Measuring and laying out at a fixed 1080 by 4000 makes the RecyclerView bind its rows,
        // so getChildCount covers every row that fits.
        RecyclerView view = activity.findViewById(list);
        view.measure(0, 0);
        view.layout(0, 0, 1080, 4000);
        StringBuilder rows = new StringBuilder();
        // Each title is followed by ';', so two rows give "A;B;" and an empty list gives an empty
        // string.
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.append(((TextView) view.getChildAt(i).findViewById(title)).getText()).append(';');
        }
        return rows.toString();
    }

    /** The view with this id in the shown row whose title has this text. */
    private static View inRow(Activity activity, int list, int title, String text, int id) {
        // rows is called only for its layout pass, so the row views exist before they are
        // searched.
        rows(activity, list, title);
        RecyclerView view = activity.findViewById(list);
        for (int i = 0; i < view.getChildCount(); i++) {
            // The first row whose title contains the text wins, so a short text can match an
            // earlier row.
            if (((TextView) view.getChildAt(i).findViewById(title)).getText().toString().contains(text)) {
                return view.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * If the wait fails, the assertion is repeated so the failure reports the expected and actual
     * toast text.
     */
    private static void waitForToast(String text) {
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Answers the camera request with a picture, then saves it in the picture editor that opens. */
    private static void takePhoto(Activity activity, Intent camera) throws Exception {
        // The camera result carries no data, so a 300 by 400 grey picture is written as image.jpg
        // in the image directory before the result arrives.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(new File(FileUtils.getImageDir(), "image.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent editorIntent = nextStarted(activity);
        Activity editor = launch(editorIntent);
        // Saving in the editor must set RESULT_OK; the editor's result intent is then delivered to
        // the calling activity as the answer to its request.
        tap(editor.findViewById(R.id.btn_save));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(activity).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    private static void clickPositive() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a platform or a support AlertDialog; both expose the positive
        // button under the same constant.
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitUntil(() -> true);
    }

    /** Taps the row with this text in the list of the latest dialog. */
    private static void pickInDialog(String text) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The first ListView in the dialog's view tree is laid out at 1080 by 2000 so its rows
        // exist as children.
        ListView list = (ListView) viewWithClass(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_text);
            if (text.equals(row.getText().toString())) {
                // Rows with their own click listener are clicked directly; others go through the
                // list's item click with their position as the id.
                if (row.hasOnClickListeners()) {
                    row.performClick();
                } else {
                    list.performItemClick(list.getChildAt(i), i, i);
                }
                return;
            }
        }
        // Fails when no laid-out row has exactly this text.
        throw new AssertionError("no " + text);
    }

    /**
     * Depth-first search returning the view itself or the first descendant that is an instance of
     * the type, or null when none is.
     */
    private static View viewWithClass(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = viewWithClass(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void checkListShowsRunnableAndDueTasksAndTheFabTogglesDone() throws Exception {
        Activity checks = openChecks();
        // T1 and T2 are within their period and not done; of these, only T1 ends within three
        // days.
        assertEquals("当前可执行任务(2)", text(checks, R.id.tv_executable_work));
        assertEquals("三天内到期任务(1)", text(checks, R.id.tv_due_expire_work));
        assertEquals("核查任务一;核查任务二;", rows(checks, R.id.rv_main, R.id.tv_title));
        tap(checks.findViewById(R.id.tv_due_expire_work));
        waitUntil(() -> "核查任务一;".equals(rows(checks, R.id.rv_main, R.id.tv_title)));
        // fab_type switches the list to done tasks: none of them is due, and the runnable tab then
        // lists T3 alone.
        tap(checks.findViewById(R.id.fab_type));
        waitUntil(() -> rows(checks, R.id.rv_main, R.id.tv_title).isEmpty() && text(checks, R.id.tv_due_expire_work).equals("三天内到期任务(0)"));
        tap(checks.findViewById(R.id.tv_executable_work));
        waitUntil(() -> "核查任务三;".equals(rows(checks, R.id.rv_main, R.id.tv_title)));
    }

    @Test
    public void scanningAPointMarksItOnEveryActiveTask() throws Exception {
        Activity checks = openChecks();
        tap(checks.findViewById(R.id.iv_scan));
        // P1 belongs to T1, T2 and T3, which gives the three points the toast reports.
        scan(checks, "P1");
        // every task within its period, the done one too
        waitForToast("一键扫描完成了3个点位");
        assertEquals("P1", text(checks, R.id.et_scan_result));
        waitUntil(() -> "核查任务一;核查任务二;".equals(rows(checks, R.id.rv_main, R.id.tv_title)));
        // T1's P1 now has an AddTime, while P2, not scanned, keeps an empty one.
        assertTrue(repository.findDetailPoint("T1", "P1").getAddTime().length() > 0);
        assertEquals("", repository.findDetailPoint("T1", "P2").getAddTime());

        // a point scanned for one task is kept as scanned today by the user
        tap(inRow(checks, R.id.rv_main, R.id.tv_title, "核查任务一", R.id.iv_camera));
        // The camera icon opens a popup, and its scan button starts a scan for this row's task.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_scan));
        scan(checks, "P2");
        waitForToast("电梯厅扫描完成");
        // The ToDayScanPoint row for P2 must carry the current user, U0001, as AddPId.
        assertEquals("U0001", PropertyDbManager.getInstance().getDb().selector(ToDayScanPoint.class)
                .select("AddPId").where("PointId", "=", "P2").findFirst().getString("AddPId"));
    }

    @Test
    public void checkInWithRectificationIsStoredAndShownInTheTaskDetail() throws Exception {
        Activity checks = openChecks();
        tap(inRow(checks, R.id.rv_main, R.id.tv_title, "核查任务一", R.id.btn_register));
        Activity form = launch(nextStarted(checks));
        ((android.widget.RadioButton) form.findViewById(R.id.rb_conclusion_rectify)).setChecked(true);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_more).getVisibility());
        ((EditText) form.findViewById(R.id.et_content_check)).setText("地面有水渍");
        tap(form.findViewById(R.id.btn_submit));
        // The submit checks the problem type first, then the penalty range, then the penalized
        // person, each refused with its own toast.
        waitForToast("请选择问题类型");
        tap(form.findViewById(R.id.tv_content_type));
        pickInDialog("地面不洁");
        // Picking 地面不洁 fills the term with its RectificationPeriod, 24.
        assertEquals("24", text(form, R.id.et_content_term));
        tap(form.findViewById(R.id.tv_content_person));
        pickInDialog("李四");
        clickPositive();
        ((EditText) form.findViewById(R.id.et_content_penalty)).setText("6");
        tap(form.findViewById(R.id.btn_submit));
        waitForToast("扣罚分数必须大于等于0且小于等于5.0");
        ((EditText) form.findViewById(R.id.et_content_penalty)).setText("2");
        tap(form.findViewById(R.id.btn_submit));
        waitForToast("请选择被扣罚人");
        tap(form.findViewById(R.id.tv_content_penalty_person));
        pickInDialog("王五");
        clickPositive();
        tap(form.findViewById(R.id.btn_submit));
        waitForToast("登记完成");
        assertTrue(form.isFinishing());

        // The stored check-in keeps the problem id W1 rather than its name, and the names of the
        // picked people.
        QualityCheckIn stored = repository.findCheckIns("T1").get(0);
        assertEquals("整改", stored.getCheckResult());
        assertEquals("W1", stored.getProblemType());
        assertEquals("李四", stored.getAbarPIdName());
        assertEquals("王五", stored.getReducePIdName());
        assertEquals("2", stored.getReducePoint());

        tap(inRow(checks, R.id.rv_main, R.id.tv_title, "核查任务一", R.id.main_content));
        Activity detail = launch(nextStarted(checks));
        // After the check-in, T1's detail reports 执行中, although its task was stored as 未开始; the 整改
        // record is listed as 不合格.
        assertEquals("任务状态:执行中", text(detail, R.id.tv_task_status));
        tap(detail.findViewById(R.id.tv_record));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rv_records).getVisibility());
        assertEquals("地面不洁;", rows(detail, R.id.rv_records, R.id.tv_problem));
        assertEquals("不合格;", rows(detail, R.id.rv_records, R.id.tv_ispass));

        // a form that is sent back keeps the task's stored record: 核查任务二 holds a 合格 one
        tap(inRow(checks, R.id.rv_main, R.id.tv_title, "核查任务二", R.id.btn_register));
        Activity again = launch(nextStarted(checks));
        ((android.widget.RadioButton) again.findViewById(R.id.rb_conclusion_rectify)).setChecked(true);
        ((EditText) again.findViewById(R.id.et_content_check)).setText("地面有水渍");
        tap(again.findViewById(R.id.btn_submit));
        // This submit first opens a dialog that must be confirmed, and only then does the
        // problem-type check refuse the form.
        clickPositive();
        waitForToast("请选择问题类型");
        assertEquals("合格", repository.findCheckIns("T2").get(0).getCheckResult());
    }

    @Test
    public void completingNeedsCoverageACheckInAndAPhoto() throws Exception {
        Activity checks = openChecks();
        tap(inRow(checks, R.id.rv_main, R.id.tv_title, "核查任务一", R.id.btn_complete));
        // T1 has no scanned point, so coverage refuses it. After the P1 scan, T1 is refused for
        // having no check-in, and T2, which has a record, is refused only for lacking a photo.
        waitForToast("未达到规定的点位覆盖率,请先扫描点位");
        tap(checks.findViewById(R.id.iv_scan));
        scan(checks, "P1");
        waitUntil(() -> "核查任务一;核查任务二;".equals(rows(checks, R.id.rv_main, R.id.tv_title)));
        tap(inRow(checks, R.id.rv_main, R.id.tv_title, "核查任务一", R.id.btn_complete));
        waitForToast("还没有登记任何信息,请先登记");
        tap(inRow(checks, R.id.rv_main, R.id.tv_title, "核查任务二", R.id.btn_complete));
        waitForToast("请至少添加一张照片才能完成任务");

        tap(inRow(checks, R.id.rv_main, R.id.tv_title, "核查任务二", R.id.iv_camera));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btn_camera));
        takePhoto(checks, nextStarted(checks));
        // The saved photo path is stored in the check's Files field.
        assertTrue(repository.findCheckById("T2").getFiles().endsWith(".jpg"));

        tap(inRow(checks, R.id.rv_main, R.id.tv_title, "核查任务二", R.id.btn_complete));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Completion asks for confirmation. Afterwards T2 leaves the runnable list and shows among
        // the done tasks, after T3.
        clickPositive();
        waitForToast("任务完成");
        waitUntil(() -> "核查任务一;".equals(rows(checks, R.id.rv_main, R.id.tv_title)));
        tap(checks.findViewById(R.id.fab_type));
        waitUntil(() -> "核查任务三;核查任务二;".equals(rows(checks, R.id.rv_main, R.id.tv_title)));
    }

    @Test
    public void theDetailListsItsPointsAndACheckInRecordOpensAndIsDeleted() throws Exception {
        openMain();
        storeChecks();
        // Opens T2's detail directly by its TaskId, without going through the list.
        Activity detail = launch(new Intent(RuntimeEnvironment.getApplication(), QualityCheckDetailActivity.class).putExtra("TaskId", "T2"));
        // 大堂 is scanned and 车库 is not
        tap(detail.findViewById(R.id.tv_position));
        assertEquals("大堂;车库;", rows(detail, R.id.rv_points, R.id.tv_name));
        // The scanned point shows its AddTime cut to month, day, hour and minute; the unscanned
        // one shows nothing.
        assertEquals("01-01 08:00", ((TextView) inRow(detail, R.id.rv_points, R.id.tv_name, "大堂", R.id.tv_time)).getText().toString());
        assertEquals("", ((TextView) inRow(detail, R.id.rv_points, R.id.tv_name, "车库", R.id.tv_time)).getText().toString());
        tap(detail.findViewById(R.id.tv_record));
        tap(inRow(detail, R.id.rv_records, R.id.tv_ispass, "合格", R.id.rl_main));
        Activity record = launch(nextStarted(detail));
        assertEquals("核查结论:合格", text(record, R.id.tv_task_conclusion));
        assertEquals("抽样情况:抽查三处", text(record, R.id.tv_task_sample));
        // Deleting closes the record screen and removes T2's only check-in from storage.
        tap(record.findViewById(R.id.btn_del));
        assertTrue(record.isFinishing());
        assertTrue(repository.findCheckIns("T2").isEmpty());
    }

    @Test
    public void screeningFiltersTheListByAPointWithinTheDateFilter() throws Exception {
        Activity checks = openChecks();
        tap(checks.findViewById(R.id.tv_due_expire_work));
        waitUntil(() -> "核查任务一;".equals(rows(checks, R.id.rv_main, R.id.tv_title)));
        Toolbar toolbar = checks.findViewById(R.id.toolbar);
        // The screening item uses an action view, so the click is performed on that view rather
        // than through the menu.
        toolbar.getMenu().findItem(R.id.action_screening).getActionView().performClick();
        Intent screeningIntent = nextStarted(checks);
        Activity screening = launch(screeningIntent);
        // With the due filter on, the screening list shows T1's two points.
        assertEquals("点位列表(2)", text(screening, R.id.toolbar_title));
        tap(inRow(screening, R.id.rv_main, R.id.tv_item, "电梯厅", R.id.ll_item));
        // The screening result is passed to the list through receiveResult, so the list handles it
        // as the answer to its request.
        shadowOf(checks).receiveResult(screeningIntent, Activity.RESULT_OK, shadowOf(screening).getResultIntent());
        assertEquals("P2", text(checks, R.id.et_scan_result));
        // Filtering by P2 keeps only T1, the only task with that point, and the runnable count
        // drops to 1.
        waitUntil(() -> "核查任务一;".equals(rows(checks, R.id.rv_main, R.id.tv_title)) && text(checks, R.id.tv_executable_work).equals("当前可执行任务(1)"));
    }

    /** Stores a task to rectify and one to accept, as the download would, and opens 品质整改. */
    private static Activity openImprovements() throws Exception {
        Activity main = openMain();
        // A1 is a task to rectify, assigned to U0001, and A2 is a task to accept. DataDetail,
        // DataFiles and Approved hold JSON inside strings, hence toJson on the nested arrays.
        repository.saveImprovements(new Gson().fromJson("[{\"AbarbeitungId\":\"A1\",\"OutAbarbeitung\":\"1\",\"Title\":\"整改任务一\","
                + "\"BeginDate\":\"" + day(-1) + "\",\"EndDate\":\"" + day(5) + "\",\"DataFiles\":\"[]\",\"Approved\":\"[]\","
                + "\"DataDetail\":" + new Gson().toJson("[{\"AbarbeitungId\":\"A1\",\"CheckResult\":\"整改\",\"AbarPId\":\"U0001\",\"AbarPIdName\":\"张三\"}]") + "},"
                + "{\"AbarbeitungId\":\"A2\",\"OutAbarbeitung\":\"2\",\"Title\":\"验收任务二\",\"AddTime\":\"2026/12/01 10:00:00\","
                + "\"BeginDate\":\"" + day(-3) + "\",\"EndDate\":\"" + day(5) + "\",\"DataFiles\":\"[]\","
                + "\"DataDetail\":" + new Gson().toJson("[{\"AbarbeitungId\":\"A2\",\"ReduceResult\":\"已清理\",\"AbarPId\":\"U0002\"}]") + ","
                + "\"Approved\":" + new Gson().toJson("[{\"AbarbeitungId\":\"A2\",\"OriginatorIdName\":\"张三\",\"UndertakingIdName\":\"李四\",\"AddTime\":\"2026/12/01 09:00:00\"}]") + "}]",
                new TypeToken<List<QualityImprovement>>() {}.getType()));
        tap(tile(main, "品质整改"));
        Activity list = launch(nextStarted(main));
        // Each tab must start with one task before the tests act on it.
        waitUntil(() -> "整改(1)".equals(text(list, R.id.tv_rectification)) && "验收(1)".equals(text(list, R.id.tv_acceptance)));
        return list;
    }

    @Test
    public void rectifyingWithAPhotoMovesTheTaskToTheDoneList() throws Exception {
        Activity list = openImprovements();
        assertEquals("整改任务一;", rows(list, R.id.rv_main, R.id.tv_title));
        tap(inRow(list, R.id.rv_main, R.id.tv_title, "整改任务一", R.id.main_content));
        Activity detail = launch(nextStarted(list));
        // The acceptance result block stays hidden for a task to rectify.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_acceptance_result).getVisibility());
        tap(detail.findViewById(R.id.btn_submit));
        waitForToast("请填写整改情况");
        tap(detail.findViewById(R.id.btn_camera));
        takePhoto(detail, nextStarted(detail));
        // The photo path is stored on the improvement, and its file name is listed under ll_files.
        String photo = repository.findImprovementById("A1").getFiles();
        assertTrue(photo.endsWith(".jpg"));
        assertNotNull(viewWithText(detail.findViewById(R.id.ll_files), new File(photo).getName()));
        ((EditText) detail.findViewById(R.id.et_reduce_result)).setText("已清理干净");
        tap(detail.findViewById(R.id.btn_submit));
        assertTrue(detail.isFinishing());
        assertEquals("已清理干净", repository.findImprovementById("A1").getQualityImprovementDetail().getReduceResult());

        // fab_type flips between pending and done lists: A1 now shows as done, and flipping back
        // leaves the pending rectify list empty.
        tap(list.findViewById(R.id.fab_type));
        waitUntil(() -> "整改任务一;".equals(rows(list, R.id.rv_main, R.id.tv_title)) && "整改(1)".equals(text(list, R.id.tv_rectification)));
        tap(list.findViewById(R.id.fab_type));
        waitUntil(() -> rows(list, R.id.rv_main, R.id.tv_title).isEmpty() && "整改(0)".equals(text(list, R.id.tv_rectification)));
    }

    @Test
    public void acceptingMovesTheTaskToTheDoneList() throws Exception {
        Activity list = openImprovements();
        tap(list.findViewById(R.id.tv_acceptance));
        waitUntil(() -> "验收任务二;".equals(rows(list, R.id.rv_main, R.id.tv_title)));
        tap(inRow(list, R.id.rv_main, R.id.tv_title, "验收任务二", R.id.main_content));
        Activity detail = launch(nextStarted(list));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_acceptance_result).getVisibility());
        // The approval line joins originator and undertaker with an arrow, followed by the
        // approval time rewritten with dashes.
        assertEquals("张三 -> 李四 (2026-12-01 09:00:00)", text(detail, R.id.tv_approved_info));
        tap(detail.findViewById(R.id.btn_submit));
        waitForToast("请填写验收情况");
        ((android.widget.RadioButton) detail.findViewById(R.id.rb_qualified)).setChecked(true);
        ((EditText) detail.findViewById(R.id.et_reduce_check_result)).setText("验收合格");
        tap(detail.findViewById(R.id.btn_submit));
        assertTrue(detail.isFinishing());
        assertEquals("验收合格", repository.findImprovementById("A2").getQualityImprovementDetail().getReduceCheckResult());

        // Once accepted, A2 shows in the done list of the acceptance tab.
        tap(list.findViewById(R.id.fab_type));
        waitUntil(() -> "验收任务二;".equals(rows(list, R.id.rv_main, R.id.tv_title)) && "验收(1)".equals(text(list, R.id.tv_acceptance)));
    }
}
