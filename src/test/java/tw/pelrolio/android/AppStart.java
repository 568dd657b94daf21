/*
 * Runs as a Robolectric test that starts the StubServer, launches SplashActivity and follows the
 * started activities for up to 20 steps. Each step saves the current screen, and any dialog still
 * showing, through write. next picks the following screen from the application's started-activity
 * queue. On LoginActivity, when there is no next screen, it logs in once with the given user and
 * waits for one. The server is stopped after the test.
 */
package tw.pelrolio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import stubserver.StubServer;
import tw.pelrolio.android.ui.Main.LoginActivity;
import tw.pelrolio.android.ui.Main.SplashActivity;

/**
 * The app's start (mvn -q test -Pstart): runs the stand-in server, launches the launcher activity
 * and follows the app from screen to screen, writing each one to target/screens/ as a PNG and as
 * a list of its visible views. -Duser=... -Dpassword=... log in through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final StubServer server;
    private int screens;

    public AppStart() throws Exception {
        // JUnit builds a new instance for each test method, so the app meets a running server from
        // its first request.
        server = StubServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String property(String name) {
        String value = System.getProperty(name);
        // Unset, empty and unexpanded ${...} values count as absent, so a run without -Duser skips
        // the login.
        return value == null || value.isEmpty() || value.startsWith("${") ? null : value;
    }

    @Test
    public void start() throws Exception {
        String user = property("user");
        String password = property("password");
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int step = 0; step < 20 && current != null; step++) {
            ServerTest.waitUntil(() -> true);
            write(current);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // A dialog is saved as its own picture, named after its activity with a -dialog
                // suffix.
                write(dialog.getWindow().getDecorView(), current.getClass().getSimpleName() + "-dialog");
            }
            Intent next = next();
            // Logs in only once: user is cleared afterwards, so a failed login is not repeated.
            if (next == null && current instanceof LoginActivity && user != null) {
                ServerTest.logIn(current, user, password);
                user = null;
                // Polls for up to 10 seconds, every 50 ms, for the screen the login starts.
                long end = System.currentTimeMillis() + 10000;
                while ((next = next()) == null && System.currentTimeMillis() < end) {
                    ServerTest.waitUntil(() -> true);
                    Thread.sleep(50);
                }
                if (next == null) {
                    // After a failed attempt the login screen is saved again, to capture what it
                    // then shows; the loop ends because current becomes null.
                    write(current);
                }
            }
            // When no screen was started, the walk ends.
            current = next == null ? null : ServerTest.launch(next);
        }
    }

    /** The next screen of this app that was started; a system screen, such as a permission request, is listed and passed. */
    private Intent next() {
        Intent intent;
        while ((intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent with no component names no class of this app, so it is printed and
            // skipped. An explicit intent ends the search, and any later ones stay queued.
            if (intent.getComponent() != null) {
                return intent;
            }
            System.out.println("asked: " + intent);
        }
        return null;
    }

    private void write(Activity activity) throws Exception {
        write(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void write(View root, String title) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter numbers the files in screen order, such as 03-LoginActivity.png and
        // 03-LoginActivity.txt.
        String name = String.format("%02d-%s", ++screens, title);
        // Bitmap.createBitmap rejects a zero width or height, which a view that is not yet laid
        // out has, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            list(root, "", out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }

    private static void list(View view, String indent, PrintWriter out) {
        // A hidden or gone view is left out together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // Views without an id have View.NO_ID, -1, so only real ids are looked up; an id missing
        // from the resources prints as its number.
        if (view.getId() > 0) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = String.valueOf(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each line holds the class, the #id and the quoted text, indented two spaces per level,
        // such as: TextView #toolbar_title "信息查询".
        out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
