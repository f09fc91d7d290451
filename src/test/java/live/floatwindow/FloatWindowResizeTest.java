package live.floatwindow;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppHolder;
import app.live.dialog.FloatDialogManager;
import app.vs.floatwindow.FloatWindowManager;
import app.vs.floatwindow.MiniWindowCallback;

/**
 * A float window that is not of fixed size, resized on the landscape screen (1280 by 720 at mdpi),
 * snaps to the screen's bottom-right corner: 12dp from the right edge and 162dp above the bottom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FloatWindowResizeTest {
    @Before
    public void setUp() {
        AppHolder.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theLiveFloatWindowResizedStaysOnTheLandscapeScreen() {
        app.live.dialog.FloatWindowController window = register("video_float_view");
        new FloatWindowController(FloatViewManager.Companion.getInstance()).onFloatMoved(320, 180);
        assertEquals("y, above the bottom edge", 720 - 180 - 162, window.getView().getPosY());
        assertEquals("x, left of the right edge", 1280 - 320 - 12, window.getView().getPosX());
    }

    @Test
    public void theVsMiniWindowResizedStaysOnTheLandscapeScreen() {
        FloatWindowManager manager = FloatWindowManager.Companion.getManager();
        app.live.dialog.FloatWindowController window = register(manager.getFloatViewTag());
        new MiniWindowCallback(manager).onFloatMoved(320, 180);
        assertEquals("y, above the bottom edge", 720 - 180 - 162, window.getView().getPosY());
        assertEquals("x, left of the right edge", 1280 - 320 - 12, window.getView().getPosX());
    }

    private static app.live.dialog.FloatWindowController register(String tag) {
        app.live.dialog.FloatWindowController window = new app.live.dialog.FloatWindowController(tag,
                new app.live.dialog.FloatWindowController.FloatWindow(new View(RuntimeEnvironment.getApplication())), false);
        FloatDialogManager.register(window);
        return window;
    }
}
