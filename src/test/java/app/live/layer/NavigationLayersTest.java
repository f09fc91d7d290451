package app.live.layer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.layer.core.LayerList;
import app.room.navi.tetris.AnchorRoomNavigatorLayer;
import app.room.navi.tetris.AudienceRoomNavigatorLayer;
import app.splash.SplashActivity;
import app.splash.WithBackend;

/**
 * The live room's navigation layers (set by InteractFragment and LandscapeInteractionFragment) take
 * the top row's navigator layers from the navigation service, which the room module registers when
 * the live SDK starts; while none was registered, the list held only the TorlaRex layer.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class NavigationLayersTest {
    @Test
    public void theNavigationListHoldsTheRoomNavigators() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        LayerList layers = new TetrisLayerLists().getNavigationLayers();
        assertTrue(layers.stream().anyMatch(layer -> layer instanceof AnchorRoomNavigatorLayer));
        assertTrue(layers.stream().anyMatch(layer -> layer instanceof AudienceRoomNavigatorLayer));
    }
}
