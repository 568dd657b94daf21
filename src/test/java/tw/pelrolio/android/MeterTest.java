/*
 * Checks public-area and in-room meter reading end to end in Robolectric. openMainIn翠湖花园 returns
 * main with that project picked from the list dialog. openPublicMeter opens 公区抄表 and picks a meter
 * from its dialog. enterReading opens the entry screen from the area or room screen, types an end
 * reading and submits. Tests compare screen labels with the row last added to the server's
 * meterReadings table: an accepted reading finishes the entry screen, and a refused one leaves it
 * open with a toast.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.bean.MeterReaderRoom.MeterAreaBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.ui.MeterReader.MeterAreaActivity;
import tw.pelrolio.android.ui.MeterReader.MeterReaderRoomActivity;
import tw.pelrolio.android.ui.MeterReader.TableRoomActivity;
import tw.pelrolio.android.ui.select.ReportHouseSelectActivity;

public class MeterTest extends ServerTest {

    /** The main screen, with the project 翠湖花园 picked in the list it shows. */
    static Activity openMainIn翠湖花园() throws Exception {
        Activity main = openMain();
        // A one-element array lets the lambda hand back the list it finds, since a lambda cannot
        // assign a local variable.
        ListView[] projects = new ListView[1];
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (projects[0] = d.findViewById(R.id.lv_project)) != null));
        // Clicks each row whose Community is named 翠湖花园, with a null view and the row's position
        // used as its id.
        for (int i = 0; i < projects[0].getCount(); i++) {
            if ("翠湖花园".equals(((tw.pelrolio.android.bean.Other.Community) projects[0].getItemAtPosition(i)).getOrganName())) {
                projects[0].performItemClick(null, i, i);
            }
        }
        return main;
    }

    /** Opens 公区抄表 from the main screen and picks the meter in the list it shows. */
    private static Activity openPublicMeter(Activity main, String name) throws Exception {
        tap(tile(main, "公区抄表"));
        Intent intent = nextStarted(main);
        assertEquals(MeterAreaActivity.class.getName(), intent.getComponent().getClassName());
        Activity area = launch(intent);
        ListView[] meters = new ListView[1];
        // The wait needs a showing dialog whose lv_list already has rows, since the dialog can
        // show before its list is filled; 翠湖花园 is expected to have two public meters.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (meters[0] = d.findViewById(R.id.lv_list)) != null && meters[0].getCount() > 0));
        assertEquals(2, meters[0].getCount());
        for (int i = 0; i < meters[0].getCount(); i++) {
            // Rows are matched by meter name; if no row matches, nothing is clicked.
            if (name.equals(((MeterAreaBean) meters[0].getItemAtPosition(i)).getMeterName())) {
                meters[0].performItemClick(null, i, i);
            }
        }
        return area;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the entry page for the shown meter and types the end reading and the loss. */
    private static Activity enterReading(Activity area, String end) throws Exception {
        // bt_submit on the area or room screen must open TableRoomActivity, where the reading is
        // typed.
        tap(area.findViewById(R.id.bt_submit));
        Intent intent = nextStarted(area);
        assertEquals(TableRoomActivity.class.getName(), intent.getComponent().getClassName());
        Activity entry = launch(intent);
        ((EditText) entry.findViewById(R.id.ed_this_end)).setText(end);
        ((EditText) entry.findViewById(R.id.ed_loss)).setText("0");
        tap(entry.findViewById(R.id.bt_submit));
        return entry;
    }

    @Test
    public void publicMeterReadingIsStoredAndShownInTheNextHistory() throws Exception {
        Activity main = openMainIn翠湖花园();
        Activity area = openPublicMeter(main, "1号楼公共照明电表");
        // The meter details fill in after the pick, so the test waits for the number GQ-D-001
        // before reading the other labels.
        waitUntil(() -> text(area, R.id.tv_number).equals("编号：GQ-D-001"));
        assertEquals("止数：1350", text(area, R.id.tv_end_count));
        assertEquals("类型：电", text(area, R.id.tv_style));

        Activity entry = enterReading(area, "1400");
        // The entry screen finishes only after the reading is accepted, so the server row is there
        // once this wait ends.
        waitUntil(entry::isFinishing);
        // The last row of meterReadings is the one just added; its start degree is the previous
        // end, 1350.
        JsonObject stored = server.table("meterReadings").get(server.table("meterReadings").size() - 1).getAsJsonObject();
        assertEquals("P001", stored.get("MeterID").getAsString());
        assertEquals("1350", stored.get("StartDegree").getAsString());
        assertEquals("50", stored.get("Dosage").getAsString());

        // Reopening the same meter must show the new reading as the latest: end 1400, start 1350,
        // usage 50.
        Activity again = openPublicMeter(main, "1号楼公共照明电表");
        waitUntil(() -> text(again, R.id.tv_end_count).equals("止数：1400"));
        assertEquals("起数：1350", text(again, R.id.tv_start_count));
        assertEquals("用量：50", text(again, R.id.tv_level));
    }

    @Test
    public void endReadingBelowTheLastIsRefused() throws Exception {
        Activity main = openMainIn翠湖花园();
        Activity area = openPublicMeter(main, "1号楼公共照明电表");
        waitUntil(() -> text(area, R.id.tv_number).equals("编号：GQ-D-001"));
        // The row count before the attempt lets the test show that a refused reading adds nothing.
        int readings = server.table("meterReadings").size();

        // 1300 is below the last end reading, 1350, so the entry is refused with a toast.
        Activity entry = enterReading(area, "1300");
        waitUntil(() -> "本次止数必须大于等于上次止数".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!entry.isFinishing());
        assertEquals(readings, server.table("meterReadings").size());
    }

    @Test
    public void roomMetersOfThePickedRoomAreReadForTheChosenCustomerAndTheNextRoomShown() throws Exception {
        Activity main = openMainIn翠湖花园();
        tap(tile(main, "户内抄表"));
        Intent intent = nextStarted(main);
        assertEquals(MeterReaderRoomActivity.class.getName(), intent.getComponent().getClassName());
        Activity room = launch(intent);
        // The room screen opens the room picker at once; the test answers it with a RoomSignBean
        // instead of running the picker.
        Intent picker = nextStarted(room);
        assertEquals(ReportHouseSelectActivity.class.getName(), picker.getComponent().getClassName());
        RoomSignBean picked = new RoomSignBean();
        // This room ID is shown as 1-1-101, without the leading 101- part.
        picked.setRoomID("101-1-1-101");
        shadowOf(room).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("JhRoomSignBean", picked));
        waitUntil(() -> text(room, R.id.tv_room_number).equals("房屋编号：1-1-101"));
        assertEquals("编号：HN-D-101", text(room, R.id.tv_number));
        assertEquals("上次止数：5420", text(room, R.id.tv_end_count));
        assertEquals(View.VISIBLE, room.findViewById(R.id.bt_switch).getVisibility());

        tap(room.findViewById(R.id.btn_user_history));
        Dialog[] customers = new Dialog[1];
        waitUntil(() -> (customers[0] = ShadowDialog.getLatestDialog()) != null && customers[0].isShowing()
                && customers[0].findViewById(R.id.lv_list) != null);
        assertEquals(2, ((ListView) customers[0].findViewById(R.id.lv_list)).getCount());
        ListView list = customers[0].findViewById(R.id.lv_list);
        // The row view is built from the adapter rather than taken from a laid-out list, and its
        // 孙七 (租户) text is clicked before the choice is confirmed.
        viewWithText(list.getAdapter().getView(1, null, list), "孙七 (租户)").performClick();
        ((AlertDialog) customers[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(room, R.id.tv_username).equals("客户名称：孙七"));

        waitUntil(enterReading(room, "5500")::isFinishing);
        JsonObject stored = server.table("meterReadings").get(server.table("meterReadings").size() - 1).getAsJsonObject();
        assertEquals("R101", stored.get("MeterID").getAsString());
        // The reading is stored for the customer picked in the dialog, 9003.
        assertEquals("9003", stored.get("CustID").getAsString());
        assertEquals("80", stored.get("Dosage").getAsString());

        tap(room.findViewById(R.id.bt_next_house));
        // bt_next_house moves to 1-1-201, whose customer 赵六 shows without any picking and where
        // bt_switch is gone.
        waitUntil(() -> text(room, R.id.tv_room_number).equals("房屋编号：1-1-201"));
        assertEquals("客户名称：赵六", text(room, R.id.tv_username));
        assertEquals(View.GONE, room.findViewById(R.id.bt_switch).getVisibility());
    }
}
