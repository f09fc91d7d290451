package app.live.service;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.live.room3.LiveServiceProvider;
import app.splash.SplashActivity;
import app.splash.WithBackend;

/**
 * The start brings up the live SDK, whose "livesdk" module registration (reached by name from
 * GarviNiaSDKContext.initComponents) hands the live service to the SDK's registry and to the
 * provider that the app's live parts ask.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LiveServiceStartTest {
    @Test
    public void theStartRegistersTheLiveService() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ILiveService service = LiveServiceProvider.getLiveService();
        assertTrue(String.valueOf(service), service instanceof LiveServiceApiImpl);
        assertSame(service, GarviNiaSDKContext.getService(ILiveService.class));
    }
}
