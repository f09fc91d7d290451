package app.live.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.live.player.k3.SceneLivePlayerClient;
import app.splash.SplashActivity;
import app.splash.WithBackend;
import live.room.core.PreviewScene;

/**
 * A live player client hands its calls to the live player, which builds the engine on its own
 * play thread; the client's state query reaches that engine (it answered null while nothing set
 * the client's player).
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LivePlayerWiringTest {
    @Test
    public void aClientReachesTheEngineThroughTheLivePlayer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        SceneLivePlayerClient client = new SceneLivePlayerClient("wiring", PreviewScene.PREVIEW);
        long end = System.currentTimeMillis() + 5000;
        while (client.getLivePlayerState() == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertEquals("IDLE", client.getLivePlayerState());
    }
}
