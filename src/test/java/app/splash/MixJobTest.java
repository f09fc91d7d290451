/*
 * Opens a mix page directly through VideoEnterNavigator.openMixPage with fixed arguments, without
 * tapping anything. It builds MixActivity from the intent that call started and waits up to about
 * ten seconds for one of the mix's video descriptions to show.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.mix.view.MixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.video.carplay.VideoEnterNavigator;

/**
 * A mix (compilation) opened as a profile's mix list opens it: the mix page shows the mix's videos
 * from the stand-in (mix_awemes.json, by mix id).
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MixJobTest {
    @Test
    public void theMixPageShowsTheMixsVideos() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, next).setup().get();
        // Idling lets the main activity's startup work run before navigation starts from it.
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent is read right after this call without idling, so openMixPage must
        // start MixActivity synchronously or open is null.
        VideoEnterNavigator.INSTANCE.openMixPage(main, "Coast roads", "7001", 2L, 0L, "7002", "others_homepage", 2000, null, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MixActivity.class.getName(), open.getComponent().getClassName());
        MixActivity mix = Robolectric.buildActivity(MixActivity.class, open).setup().get();
        assertTrue(FirstVideo.waitForText(mix.getWindow().getDecorView(), "Coast road part one: the cliffs"));
    }
}
