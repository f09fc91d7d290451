package app.ktv.room;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.ktvapi.IKtvService;
import com.bytedance.android.livesdk.ktvimpl.R;
import com.bytedance.android.livesdk.ktvimpl.base.timer.CircleTimerView;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.core.ServiceLocator;
import app.ktv.conflict.KtvComponent;
import app.ktv.room.ui.KtvSingRoomView;
import app.ktv.state.CountDownEvent;
import app.splash.LiveRoomPath;
import app.splash.SplashActivity;
import app.splash.WithBackend;

/**
 * The count-down that the KTV presenter sends before a song starts runs the ring of the KTV room
 * view that the KTV service (registered at the start) hands out; nothing listened to the event before.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class KtvCountDownTest {
    @Test
    public void theRoomViewRunsTheCountDownRing() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity activity = Robolectric.buildActivity(CarPlayMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        IKtvService ktv = ServiceLocator.getService(IKtvService.class);
        ktv.provideKtvContext();
        View room = (View) ktv.provideKtvRoomView(activity, DataCenter.create());
        activity.addContentView(room, new ViewGroup.LayoutParams(-1, -1));

        KtvComponent.getInstance().getCountDownEvent2().send(new CountDownEvent(1000, 1000));
        CircleTimerView ring = room.findViewById(R.id.ktv_room_count_down_view);
        LiveRoomPath.waitFor(() -> ring.getArcAngle() != 0f);
        assertTrue(String.valueOf(ring.getArcAngle()), ring.getArcAngle() > 0f && ring.getArcAngle() <= 360f);
    }

    /** The room view finds its atmosphere layer by the id that its layout gives it. */
    @Test
    public void theRoomViewFindsItsAtmosphereLayer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity activity = Robolectric.buildActivity(CarPlayMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        IKtvService ktv = ServiceLocator.getService(IKtvService.class);
        KtvSingRoomView room = (KtvSingRoomView) ktv.provideKtvRoomView(activity, DataCenter.create());
        assertNotNull("atmosphere layer", room.getAtmosphereView());
    }
}
