/*
 * Prints what the app shows at start instead of asserting it. It starts SplashActivity and gives
 * the main looper one second so the splash can start its next activity. If an intent was started,
 * that activity is built; otherwise the splash itself is kept. The run waits for the first feed
 * video's text, prints the view tree through print and name, and draws the root view into a bitmap
 * saved as a PNG. NATIVE graphics mode makes that drawing produce real pixels.
 */
package app.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the app in Robolectric from the
 * manifest's Application and launcher, against the backend stand-in (see WithBackend), follows the
 * launcher to the activity it starts on a car-sized landscape screen, waits for the first video of
 * the stand-in's first feed page, prints that activity and its view tree (with the texts shown), and
 * saves a screenshot to target/main-screen.png.
 */
@RunWith(WithBackend.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ShowStart {
    @Test
    public void show() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Launcher: " + splash.getClass().getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = splash;
        if (next != null) {
            // The target class is loaded by the component's name; asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Showing: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        FirstVideo first = FirstVideo.ask();
        System.out.println("Backend: " + System.getProperty("backend.url") + " from " + System.getProperty("backend.data"));
        // waitForText's result only picks the wording; the tree and the screenshot are produced
        // either way.
        System.out.println("First video " + (FirstVideo.waitForText(root, first.desc) ? "shown: " : "not shown: ")
                + first.desc + " by " + first.authorName);
        print(root, "");
        // An unmeasured root reports 0. The fallback 1280x720 equals the qualifiers' dp size,
        // because at mdpi one dp is one pixel.
        int width = root.getWidth() > 0 ? root.getWidth() : 1280;
        int height = root.getHeight() > 0 ? root.getHeight() : 720;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. Opening the stream fails if
        // the target folder does not exist.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // The id is printed only for a positive id, because NO_ID is -1.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? " id=" + name(view) : "";
        // Text is quoted only when the TextView is non-empty, so empty labels add nothing to the
        // line.
        String text = view instanceof TextView && ((TextView) view).length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + text);
        // Recursion adds two spaces per level, so the indent shows the view's depth.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids not
     * defined as resources. The fallback prints the id in hex, so id 42 prints as "2a".
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
