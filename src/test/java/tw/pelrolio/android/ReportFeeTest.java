package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.ui.Report.ReportDealServiceFeeAddActivity;

/**
 * 报事处理, 服务费用: adding a fee to an owner's report.
 */
public class ReportFeeTest extends ServerTest {

    /** Opens the add screen with the extras that the fee page sends for report 1002 (业主权属). */
    private Activity openFeeAdd() throws Exception {
        Activity main = openMain();
        pickProject("翠湖花园");
        waitUntil(() -> "翠湖花园".equals(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString()));
        JsonObject report = server.table("incidents").get(1).getAsJsonObject();
        assertEquals("1002", report.get("IncidentID").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDealServiceFeeAddActivity.class)
                .putExtra("param_cust_id", report.get("CustID").getAsString())
                .putExtra("param_room_id", report.get("RoomID").getAsString())
                .putExtra("param_incident_id", report.get("IncidentID").getAsString())
                .putExtra("param_coordinate_num", report.get("CoordinateNum").getAsString())
                .putExtra("param_comm_id", report.get("CommID").getAsString());
        return launch(intent);
    }

    /** Picks 水电维修费 and, of its two standards, 单价×数量; the period comes from the server. */
    static void pickPriceStandard(Activity form) throws Exception {
        pickFrom(form, R.id.tv_fee_project, "维修服务", "水电维修费");
        waitUntil(() -> "水电维修费(点击重选)".equals(text(form, R.id.tv_fee_project)));
        // the standards come after the project is picked: a tap before they have come shows no list
        for (long end = System.currentTimeMillis() + 10000; dialogWith(R.id.lv_list) == null && System.currentTimeMillis() < end; shadowOf(Looper.getMainLooper()).idle()) {
            tap(form.findViewById(R.id.tv_fee_standard));
        }
        ReportTest.pickInDialog("水电维修(按数量)");
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        waitUntil(() -> first.toString().equals(text(form, R.id.tv_fee_start_date))
                && first.plusMonths(1).minusDays(1).toString().equals(text(form, R.id.tv_fee_end_date)));
        // the new dates ask for the amount again; let those replies come before anything is typed
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aFeeWithoutProjectOrAmountIsNotSent() throws Exception {
        Activity form = openFeeAdd();
        tap(form.findViewById(R.id.btn_add_fee));
        waitUntil(() -> "请先选择费用项目".equals(ShadowToast.getTextOfLatestToast()));

        // 上门服务费 has one standard for the room, picked on its own; 水电维修费 has two, so none is picked
        pickFrom(form, R.id.tv_fee_project, "维修服务", "上门服务费");
        waitUntil(() -> "上门服务".equals(text(form, R.id.tv_fee_standard)) && "30.00".equals(text(form, R.id.et_due_amount)));
        pickFrom(form, R.id.tv_fee_project, "维修服务", "水电维修费");
        waitUntil(() -> "水电维修费(点击重选)".equals(text(form, R.id.tv_fee_project)));
        tap(form.findViewById(R.id.btn_add_fee));
        waitUntil(() -> "请先选择费用标准".equals(ShadowToast.getTextOfLatestToast()) || "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先选择费用标准", ShadowToast.getTextOfLatestToast());

        // no quantity yet, so the amount stays 0
        pickPriceStandard(form);
        waitUntil(() -> "0.00".equals(text(form, R.id.et_due_amount)));
        tap(form.findViewById(R.id.btn_add_fee));
        waitUntil(() -> "应收金额不能小于等于0".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.requests().contains("IncidentManage/SaveIncidentService"));
        assertEquals(0, server.table("incidentFees").size());
    }
}
