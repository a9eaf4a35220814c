/*
 * The start command: runs MainActivity in Robolectric against the stub server (serving
 * src/test/resources/stub-server), as a phone or, with -Dstart.device=tv, as a TV. It lets the
 * splash finish and the catalog load, prints what the screen shows and writes a screenshot PNG.
 */
package tv.lansator.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Read once when the class loads; any value other than exactly "tv", including an unset
     * property, selects the phone layout.
     */
    static final boolean TV = "tv".equals(System.getProperty("start.device"));

    /**
     * Runs the one test through JUnit without a build tool, prints each failure's stack trace and
     * exits 0 only when every test passed, so a script can check the exit code.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Serves the resources in place, with no temporary copy; the finally stops the server even
        // when show throws.
        StubServer server = new StubServer(new File("src/test/resources/stub-server"));
        server.start(new File("target/stub-server/server.jks"));
        try {
            show();
        } finally {
            server.stop();
        }
    }

    void show() throws Exception {
        if (TV) {
            // The qualifiers are set before the activity is built so it is created with this
            // configuration; the leanback feature lets code that checks for a TV device take its
            // TV path.
            RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        } else {
            RuntimeEnvironment.setQualifiers("w400dp-h800dp-port");
        }
        // setup drives the activity through create, start and resume before show looks at it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 20 second limit is wall time, not looper time; on timeout the loop just ends and
        // whatever the screen shows is still captured.
        long end = System.currentTimeMillis() + 20000;
        while ((main.mainLayout.getVisibility() != View.VISIBLE || main.channelsLoading)
                && System.currentTimeMillis() < end) {
            idle(100);
        }
        // Time for the first channel to start and the logos to arrive.
        for (int i = 0; i < 30; i++) idle(100);
        View decor = main.getWindow().getDecorView();
        int width = decor.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getResources().getDisplayMetrics().heightPixels;
        // Measure and layout are run by hand at the display's pixel size, so the views and the
        // bitmap share one size; the looper then idles again for views that change after layout.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        for (int i = 0; i < 20; i++) idle(100);

        StringBuilder screen = new StringBuilder();
        describe(decor, screen);
        System.out.print(screen);
        // PNG is lossless, so the quality argument of 100 has no effect.
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // target must already exist, or FileOutputStream throws.
        File png = new File("target/screen-" + (TV ? "tv" : "phone") + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath() + " (" + width + "x" + height + ")");
    }

    /**
     * Advances the main looper's clock by ms so delayed messages run, then sleeps 20 ms of real
     * time so background threads, such as loads from the stub server, can post results; 30 calls
     * thus move looper time 3 seconds but take about 0.6 seconds of wall time.
     */
    static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(20);
    }

    /** One line per visible text, control and list row, in layout order. */
    static void describe(View view, StringBuilder screen) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Order matters: EditText and Button are TextView subclasses and must be tested before the
        // TextView branch, as Spinner and ListView must be before ViewGroup.
        if (view instanceof Spinner) {
            screen.append("[spinner] ").append(((Spinner) view).getSelectedItem()).append('\n');
        } else if (view instanceof EditText) {
            EditText input = (EditText) view;
            // An empty input prints its hint instead, so a blank field still gives a line.
            screen.append("[input] ").append(input.length() > 0 ? input.getText() : input.getHint()).append('\n');
        } else if (view instanceof Button) {
            screen.append("[button] ").append(((Button) view).getText()).append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Text views with empty text add no line.
            if (text.length() > 0) screen.append(text).append('\n');
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each row is described into its own buffer and joined onto one line, so a row
                // holding a name and a number prints as "  row: Name | 5"; only rows the list has
                // created as child views appear, not every adapter item.
                StringBuilder row = new StringBuilder();
                describe(list.getChildAt(i), row);
                screen.append("  row: ").append(row.toString().trim().replace("\n", " | ")).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            // Any other container is walked in child order, which gives the layout order of the
            // output.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), screen);
        }
    }
}
