/*
 * The Robolectric application must be SoundBoxApplication, and the splash's next intent is
 * followed into CarPlayMainActivity. Once the main looper is idle, the menu fragment must be added
 * and shown. FirstVideo.ask supplies the first feed video's description and author name, and the
 * decor view is searched for both.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.soundbox.command.SoundBoxApplication;

/**
 * The start: the manifest's Application, the launcher handing over, the main screen's menu and the
 * first video of the backend stand-in's first feed page (its description and author's name).
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AppStartTest {
    @Test
    public void mainScreenShowsItsMenuAndTheFirstVideoOfTheFirstFeedPage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SoundBoxApplication);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second of looper time lets the splash start the main activity and finish itself, and
        // both are checked before the main activity is built from that intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CarPlayMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.menuFragment.isAdded());
        assertTrue(main.menuFragment.requireView().isShown());

        FirstVideo first = FirstVideo.ask();
        View root = main.getWindow().getDecorView();
        // The description is polled because the feed loads after the screen is up; the author name
        // is then checked once, on that same loaded screen.
        assertTrue("description shown: " + first.desc, FirstVideo.waitForText(root, first.desc));
        assertNotNull("author shown: " + first.authorName, FirstVideo.find(root, first.authorName));
    }
}
