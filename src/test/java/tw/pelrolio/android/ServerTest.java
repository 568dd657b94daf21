package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltarix.android.base.storage.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.xutils.x;

import tw.pelrolio.android.app.ConfigStore;
import tw.pelrolio.android.entity.GreenDaoManager;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.ui.Main.LoginActivity;
import tw.pelrolio.android.ui.Main.SplashActivity;

import stubserver.StubServer;

/**
 * Runs each test against a fresh stand-in server, with helpers to wait for the app's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    private static final String[] SPLASH_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // test runs of other checkouts on this machine take the same port while their test runs
        for (long end = System.currentTimeMillis() + 600000; server == null; Thread.sleep(100)) {
            try {
                server = StubServer.start();
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
        // the user has answered the splash screen's permission requests with yes before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SPLASH_PERMISSIONS);
    }

    /**
     * Stops the server and lets the next test start as a new install would: under Robolectric
     * the static state of one test outlives it, so the database is closed and the singletons that
     * hold the old application (xUtils keeps the first one it is given) are dropped.
     */
    @After
    public void stopServer() throws Exception {
        server.stop();
        PropertyDbManager.getInstance().getDb().close();
        for (Class<?> type : new Class<?>[]{x.Ext.class, AppConfig.class, ConfigStore.class, GreenDaoManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type
                        || field.getName().equals("app")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown view with this text in the tree, or null. */
    public static TextView viewWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view; xUtils drops a tap that comes within 300 ms of the one before. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(350);
        view.performClick();
    }

    /** Starts the app and returns the login screen that the splash screen opens. */
    public static Activity openLogin() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    public static void logIn(Activity login, String user, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.btn_login));
    }

    /** Logs in as zhangsan through the login screen and opens the main screen it starts. */
    public static Activity openMain() throws Exception {
        Activity login = openLogin();
        logIn(login, "zhangsan", "123456");
        return launch(nextStarted(login));
    }

    /** The tile with this name, scrolled into view. */
    public static TextView tile(Activity main, String name) {
        RecyclerView tiles = main.findViewById(R.id.rv_main);
        for (int i = 0; i < tiles.getAdapter().getItemCount() && viewWithText(tiles, name) == null; i += 4) {
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        TextView tile = viewWithText(tiles, name);
        assertNotNull(name, tile);
        return tile;
    }

    /** The shown dialog that holds this view id, or null. */
    public static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Picks a project in the project list that the main screen shows. */
    public static void pickProject(String name) {
        waitUntil(() -> dialogWith(R.id.lv_project) != null);
        ListView projects = dialogWith(R.id.lv_project).findViewById(R.id.lv_project);
        for (int i = 0; i < projects.getCount(); i++) {
            if (name.equals(((tw.pelrolio.android.bean.Other.Community) projects.getItemAtPosition(i)).getOrganName())) {
                projects.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no project " + name);
    }

    /** A PNG of the QR code of text. */
    public static String qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Points the scanner that the activity opened at a QR code of text and hands its result back. */
    public static void scan(Activity activity, String text) throws Exception {
        Intent request = nextStarted(activity);
        Activity scanner = launch(new Intent(request).putExtra("image", qrImage(text)));
        shadowOf(activity).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The activity's fragment of this class. */
    public static <T extends android.support.v4.app.Fragment> T fragment(Activity activity, Class<T> type) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    /** The first text box in the view tree. */
    public static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Walks the category picker that the form starts down to the leaf and hands it back. */
    public static void pickType(Activity form, String... path) throws Exception {
        pickFrom(form, R.id.tv_report_type, path);
    }

    /** Walks the list picker that this field of the form starts down to the leaf and hands it back. */
    public static void pickFrom(Activity form, int field, String... path) throws Exception {
        tap(form.findViewById(field));
        Intent request = nextStarted(form);
        Activity picker = launch(request);
        for (String name : path) {
            RecyclerView list = picker.findViewById(R.id.rv_main);
            waitUntil(() -> viewWithText(list, name) != null);
            tap(viewWithText(list, name));
        }
        waitUntil(picker::isFinishing);
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
