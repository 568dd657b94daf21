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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.ui.Report.DelayApplyActivity;
import tw.pelrolio.android.ui.Report.ReportBackActivity;
import tw.pelrolio.android.ui.Report.ReportSignUserActivity;

/**
 * 报事处理: the screens the handling-info page opens (delay, signature, send back), on report 1002
 * that is dispatched to zhangsan.
 */
public class ReportDealTest extends ServerTest {

    private JsonObject incident() {
        return server.table("incidents").get(1).getAsJsonObject();
    }

    private void signIn() throws Exception {
        openMain();
        pickProject("翠湖花园");
    }

    @Test
    public void delayApplyStoresTheDaysAndReason() throws Exception {
        signIn();
        Activity delay = launch(new Intent(RuntimeEnvironment.getApplication(), DelayApplyActivity.class)
                .putExtra(DelayApplyActivity.mIncidentID, "1002"));
        ((EditText) delay.findViewById(R.id.et_delay_days)).setText("3");
        ((EditText) delay.findViewById(R.id.et_delay_reason)).setText("等待配件到货");
        tap(delay.findViewById(R.id.btn_submit));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", incident().get("DelayDays").getAsString());
        assertEquals("等待配件到货", incident().get("DelayReason").getAsString());
        waitUntil(delay::isFinishing);
    }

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
        assertFalse(server.requests().contains("IncidentManage/DelayApply"));
        assertFalse(incident().has("DelayDays"));
    }

    @Test
    public void signatureIsDrawnInLandscapeUploadedAndHandedBack() throws Exception {
        signIn();
        ActivityController<ReportSignUserActivity> controller = Robolectric.buildActivity(ReportSignUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportSignUserActivity.class)).setup();
        Activity sign = controller.get();
        tap(sign.findViewById(R.id.btn_sign_user));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sign.getRequestedOrientation());
        // the system turns the screen; the activity handles the change itself
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(sign.getResources().getConfiguration()));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.rl_landscape).getVisibility());
        View pad = ((ViewGroup) sign.findViewById(R.id.graffiti_container)).getChildAt(0);
        pad.layout(0, 0, 800, 450);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 200, 0));
        tap(sign.findViewById(R.id.btn_save));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.files().size());
        String name = server.files().keySet().iterator().next();
        assertTrue(name.endsWith(".png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sign.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertEquals("/hm/m_main/upload/" + name, shadowOf(sign).getResultIntent().getStringExtra(ReportSignUserActivity.result_path));
    }

    @Test
    public void sendingBackReturnsTheReportToDispatch() throws Exception {
        signIn();
        Activity back = launch(new Intent(RuntimeEnvironment.getApplication(), ReportBackActivity.class)
                .putExtra("IncidentID", "1002"));
        ((EditText) back.findViewById(R.id.et_content)).setText("非本人负责区域");
        tap(back.findViewById(R.id.btn_submit));
        waitUntil(() -> "退单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待分派", incident().get("DealState").getAsString());
        assertEquals("非本人负责区域", incident().get("BackReason").getAsString());
        assertFalse(incident().has("DealManCode"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        assertEquals("isBack", shadowOf(back).getResultIntent().getStringExtra("isBack"));
    }
}
