/*
 * Drives the 决策支撑 screens under Robolectric against the test server. One test opens the cost and
 * supplies dynamics, checks the server's summary text and the points of each LineChart data set,
 * then renders the cost screen to a PNG and counts the coloured pixels of its two lines. The other
 * test follows 资源动态 into a WebView and checks the page it loads and the URL its JavaScript bridge
 * hands out. openDynamic and png are shared steps, and pixels reads only the bitmap that png
 * returns, so a screen must be drawn before its chart is measured.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import tw.pelrolio.android.ui.DecisionSupport.CostDynamicActivity;
import tw.pelrolio.android.ui.DecisionSupport.DecisionSupportActivity;
import tw.pelrolio.android.ui.DecisionSupport.SuppliesDynamicActivity;
import tw.pelrolio.android.ui.Web.WebUrlBridge;

/**
 * Native graphics make root.draw paint real pixels into the bitmap, which the colour counts in the
 * chart test depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecisionSupportTest extends ServerTest {

    /** Opens a dynamic from the 决策支撑 tiles and waits for the server's text. */
    private static Activity openDynamic(Activity decision, String name, Class<?> screen) throws Exception {
        // Each dynamic is reached the same way: tap its tile, check which screen the started
        // intent targets, launch it, then wait for its detail text.
        tap(tile(decision, name));
        Intent intent = nextStarted(decision);
        // Checking the component before launching catches a tile wired to the wrong screen, since
        // launch would otherwise open it without complaint.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity dynamic = launch(intent);
        // The detail text fills in only after the server answers, so returning before it is
        // non-empty would hand callers a blank label.
        waitUntil(() -> ((TextView) dynamic.findViewById(R.id.tv_resoure_detail)).getText().length() > 0);
        return dynamic;
    }

    /** The screen drawn as a PNG in target/screens, read back. */
    private static Bitmap png(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's full laid-out size in ARGB_8888, so window coordinates
        // from getLocationInWindow index it directly.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect. The file is read back
            // below so the pixels checked are exactly those saved in target/screens.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Pixels near this colour in the middle half of the view, away from the axis labels. */
    private static int pixels(Bitmap bitmap, int color, View view) {
        int[] at = new int[2];
        // at receives the view's top-left corner in window coordinates, the same origin as the
        // decor-view bitmap.
        view.getLocationInWindow(at);
        int count = 0;
        for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
            // Only the middle half of the width is scanned. For a view 400 px wide at x 0, that
            // means columns 100 to 299.
            for (int x = at[0] + view.getWidth() / 4; x < at[0] + view.getWidth() * 3 / 4; x++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts when the sum of its red, green and blue differences is under 40,
                // and alpha is ignored. For example, (60,180,229) against (51,181,229) gives 9+1+0
                // = 10, which counts.
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void costAndSuppliesShowTheServersTextAndTheirYearsAsLines() throws Exception {
        Activity main = openMain();
        tap(tile(main, "决策支撑"));
        Intent intent = nextStarted(main);
        assertEquals(DecisionSupportActivity.class.getName(), intent.getComponent().getClassName());
        Activity decision = launch(intent);
        assertEquals("决策支撑", ((TextView) decision.findViewById(R.id.toolbar_title)).getText().toString());
        tile(decision, "资源动态");

        Activity cost = openDynamic(decision, "成本动态", CostDynamicActivity.class);
        assertEquals("物料消耗：今年1-12月累计172600元，去年同期165000元，同比4.6%",
                ((TextView) cost.findViewById(R.id.tv_resoure_detail)).getText().toString());
        LineChart chart = cost.findViewById(R.id.chart_line);
        // The chart's data can arrive after the text, so this polls until the first point of data
        // set 0 holds the expected 12000.
        waitUntil(() -> chart.getData().getDataSets().get(0).getValues().get(0).getY() == 12000f);
        // The twelfth point (index 11) of data set 1 is expected to be 14000.
        assertEquals(14000f, chart.getData().getDataSets().get(1).getValues().get(11).getY(), 0f);
        // The screen is drawn only once the data is in, so both lines are present in the picture.
        Bitmap picture = png(cost, "decision_cost");
        // last year's line in holo blue, this year's in red
        assertTrue(pixels(picture, Color.rgb(51, 181, 229), chart) > 100);
        assertTrue(pixels(picture, Color.RED, chart) > 100);

        Activity supplies = openDynamic(decision, "物资动态", SuppliesDynamicActivity.class);
        assertEquals("物资领用：今年1-11月累计4120件，去年同期4000件，同比3%",
                ((TextView) supplies.findViewById(R.id.tv_resoure_detail)).getText().toString());
        LineChart suppliesChart = supplies.findViewById(R.id.chart_line);
        // The supplies chart is checked on data set 1, whose first point should become 300 and
        // whose twelfth should stay 0.
        waitUntil(() -> suppliesChart.getData().getDataSets().get(1).getValues().get(0).getY() == 300f);
        assertEquals(0f, suppliesChart.getData().getDataSets().get(1).getValues().get(11).getY(), 0f);
    }

    @Test
    public void newTilesOpenTheDecisionPageWithItsBridge() throws Exception {
        // The main screen is opened with 翠湖花园 picked, so the bridge's KPI URL carries that
        // community's id and the user's code as query parameters.
        Activity main = MeterTest.openMainIn翠湖花园();
        tap(tile(main, "决策支撑"));
        Activity decision = launch(nextStarted(main));
        tap(tile(decision, "资源动态"));
        Activity web = launch(nextStarted(decision));
        WebView page = web.findViewById(R.id.web_view);
        // The page is a packaged asset file, read from the shadow's record of the last loaded URL.
        assertEquals("file:///android_asset/resource_dynamic.html", shadowOf(page).getLastLoadedUrl());
        // The interface is looked up under the name the page's scripts use, and the cast fails if
        // any other object is registered under it.
        WebUrlBridge bridge = (WebUrlBridge) shadowOf(page).getJavascriptInterface("WebUrlBridge");
        assertEquals("http://127.0.0.1:18080/Hm/M_Main/AndroidPhone/ResourceKPI.aspx?CommID=101&UserCode=U0001",
                bridge.getResourceKPIUrl());
    }
}
