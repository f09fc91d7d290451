package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.ttvideoengine.TTVideoEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.player.async.AsyncPlayer;
import app.player.async.TtVideoPlayer;
import app.patch6.PrivacyPolicyHelper;
import app.player.flow.PlayerController2;

/**
 * Playing: with the settings' TT player switch on, the start's feed page plays its shown video
 * once the display gives the card a surface: the video's play address reaches the video engine
 * (the stand-in), whose state says playing.
 */
@RunWith(WithBackend.class)
// A sandbox of its own (as a fresh process): the player is chosen once a process, from the settings.
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.player.flow",
        application = TtPlayerSettingsApplication.class)
public class PlayingJobTest {
    @Test
    public void shownVideoPlaysInTheVideoEngine() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // Videos play only once the privacy policy is agreed: the user taps "agree" on its dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        } else if (!PrivacyPolicyHelper.agreed) {
            // After an earlier test in this process the dialog does not come again: agree as its
            // button does.
            PrivacyPolicyHelper.agree();
        }
        FirstVideo first = FirstVideo.ask();
        assertTrue(FirstVideo.waitForText(root, first.desc));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // The display creates the shown card's surface (Robolectric makes none itself).
        SurfaceView video = shownSurface(root);
        assertNotNull(video);
        ShadowSurfaceView.FakeSurfaceHolder fake = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(video)).getFakeSurfaceHolder();
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(fake, args));
        for (SurfaceHolder.Callback callback : fake.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The engine starts on the player's own thread.
        TTVideoEngine engine = LiveRoomPath.waitFor(() -> {
            TTVideoEngine playing = engineOf(PlayerController2.getPlayer2());
            return playing != null && playing.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PLAYING ? playing : null;
        });
        assertNotNull(engine);
        assertTrue(engine.getDirectURL(), engine.getDirectURL().startsWith(firstPlayUrl()));
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, engine.getPlaybackState());
    }

    /** The play address of the stand-in's first Nearby video. */
    private static String firstPlayUrl() throws Exception {
        URL url = new URL(System.getProperty("backend.url") + "/aweme/v1/nearby/feed/?max_cursor=0&count=1");
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("aweme_list").get(0).getAsJsonObject().getAsJsonObject("video")
                    .getAsJsonObject("play_addr").getAsJsonArray("url_list").get(0).getAsString();
        }
    }

    /** The engine of the TT player behind the app's current (thread-hopping) player, if any. */
    private static TTVideoEngine engineOf(Object player) {
        if (player instanceof AsyncPlayer) {
            player = ReflectionHelpers.getField(player, "delegate");
        }
        return player instanceof TtVideoPlayer ? ((TtVideoPlayer) player).getEngine() : null;
    }

    private static SurfaceView shownSurface(View view) {
        if (view instanceof SurfaceView && view.getId() == R.id.video_view && view.isShown()
                && !((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(view)).getFakeSurfaceHolder().getCallbacks().isEmpty()) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = shownSurface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
