package app.live.vs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.live.vs.tasks.VideoPrepareConsumer;
import app.splash.SplashActivity;
import app.splash.WithBackend;

/**
 * The VS room's warm-up (scheduled by VSVideoEngine through ObservableWarmupTask) loads the video
 * page's preload entry by name, once the start has brought up the live SDK; with the entry
 * missing, the load threw inside an Rx subscriber that has no error handler.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class VsWarmupTest {
    @Test
    public void theWarmUpLoadsTheVideoPreloadEntry() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        VideoPrepareConsumer.INSTANCE.accept(0);
    }
}
