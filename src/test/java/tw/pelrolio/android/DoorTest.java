package tw.pelrolio.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.ble.service.client.BluetoothLeService;
import stubdoor.Door;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.ui.Main.MainActivity;

/**
 * The door tiles are in the zdyl ("蓝牙开门") and yinda ("蓝牙开门 ") builds only; the tests run in
 * the default build, so they hand the main screen the tile's bean as a tap on that tile does.
 */
@Config(shadows = DoorTest.RealSleep.class)
public class DoorTest extends ServerTest {

    /**
     * Robolectric's SystemClock.sleep moves its clock on at once, on every thread; the door
     * engine's connect watchdog (a thread that sleeps 800 ms a turn) would then time out before any
     * door answers. Off the main thread it sleeps in real time here, as it does on a phone.
     */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
                return;
            }
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Picks the project in the last shown dialog that holds this list. */
    private static void pickProject(int listId, String name) {
        ListView[] list = new ListView[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(listId) != null) {
                    list[0] = dialog.findViewById(listId);
                }
            }
            return list[0] != null && list[0].getCount() > 0;
        });
        for (int i = 0; i < list[0].getCount(); i++) {
            if (name.equals(((Community) list[0].getItemAtPosition(i)).getOrganName())) {
                list[0].performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no project " + name);
    }

    /** Logs in, picks 翠湖花园 on the main screen and taps the door tile of that name. */
    private static Activity openDoorScreen(String tile) throws Exception {
        MainActivity main = (MainActivity) openMain();
        pickProject(R.id.lv_project, "翠湖花园");
        waitUntil(() -> "翠湖花园".equals(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString()));
        main.onClick(new MainInfoBean(R.mipmap.bluetooth_open_door, tile));
        return launch(nextStarted(main));
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean shows(Activity activity, String text) {
        return viewWithText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The system starts the door service the app binds to, as it would on a phone. */
    private static void startDoorService() {
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class), service.onBind(null));
    }

    /** Lets the app's scan start (half a second after the tap), then lets the door answer it. */
    private static void doorAnswers(Door door) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return door.advertise(-50);
        });
    }

    @Test
    public void keysOfTheProjectListAndOpenTheirDoors() throws Exception {
        // the phone can play the sound that a success rings (Robolectric plays only media it is told of)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://tw.pelrolio.android/" + R.raw.open_door)), new ShadowMediaPlayer.MediaInfo(200, 0));
        Activity keys = openDoorScreen("蓝牙开门");
        waitUntil(() -> shows(keys, "1号楼大门"));
        assertTrue(shows(keys, "地下车库"));
        assertNull(viewWithText(keys.getWindow().getDecorView(), "东门"));

        tap(viewWithText(keys.getWindow().getDecorView(), "1号楼大门"));
        waitForToast("开门成功");
        // a key without its key set is refused by the door
        tap(viewWithText(keys.getWindow().getDecorView(), "地下车库"));
        waitForToast("开门失败,请重试");
        // 一键开门 scans with the project's saved keys and opens with the one in reach
        tap(keys.findViewById(R.id.btn_open_door));
        waitForToast("开门成功");
    }

    @Test
    public void withTheServerDownTheCachedKeysShow() throws Exception {
        Activity keys = openDoorScreen("蓝牙开门");
        waitUntil(() -> shows(keys, "1号楼大门"));
        keys.finish();
        server.stop();
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onClick(new MainInfoBean(R.mipmap.bluetooth_open_door, "蓝牙开门"));
        Activity offline = launch(nextStarted(main));
        waitUntil(() -> shows(offline, "1号楼大门"));
        assertTrue(shows(offline, "地下车库"));
    }

    @Test
    public void cardDoorTurnsBluetoothOnAndOpens() throws Exception {
        startDoorService();
        Door door = new Door("00:11:22:33:44:55", "12345678");
        BluetoothAdapter.getDefaultAdapter().disable();
        Activity cards = openDoorScreen("蓝牙开门 ");
        waitUntil(() -> shows(cards, "1号楼大门"));

        tap(cards.findViewById(R.id.btn_open_door));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        doorAnswers(door);
        waitForToast("开门成功");
    }

    @Test
    public void cardDoorRefusesAnotherCardAndNeedsTheDoorInRange() throws Exception {
        startDoorService();
        Door door = new Door("00:11:22:33:44:55", "12345678");
        Activity cards = openDoorScreen("蓝牙开门 ");
        waitUntil(() -> shows(cards, "1号楼大门"));
        tap(viewWithText(cards.getWindow().getDecorView(), "切换"));
        pickProject(R.id.lv_list, "海景名苑");
        waitUntil(() -> shows(cards, "东门"));

        tap(cards.findViewById(R.id.btn_open_door));
        doorAnswers(door);
        waitForToast("开门失败");

        // no door answers: the scan ends after five seconds
        tap(cards.findViewById(R.id.btn_open_door));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitForToast("太远了，靠近一点点吧~");
    }
}
