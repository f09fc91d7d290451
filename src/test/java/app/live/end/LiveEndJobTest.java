package app.live.end;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.splash.SplashActivity;
import app.splash.WithBackend;

/**
 * The live end page: a room whose live has finished (the stand-in's room 7009, status 4) ends on
 * entering (RoomEndInterceptor's live end reaches the play page through the room's data hub), and
 * the play page shows the end page with the room's end data (webcast/room/ending).
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LiveEndJobTest {
    @Test
    public void aFinishedRoomShowsTheEndPage() throws Exception {
        LivePlayFragment page = enterRoom(7009L);
        for (int i = 0; i < 50 && page.childFragment == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("end page", page.childFragment instanceof LiveEndFragment);
        LiveEndFragment end = (LiveEndFragment) page.childFragment;
        // The end data request runs off the main thread; its answer is handled on the main looper.
        for (int i = 0; i < 50 && page.dataCenter.get("data_live_end_info") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("end page shown", end.isAdded() && end.getView() != null);
        assertEquals("Morning commute live", end.getRoom().getTitle());
        // The end page names the room's anchor from the end data.
        TextView name = end.getView().findViewById(R.id.mTvLiveEndUsername);
        assertEquals("Dawn Host", name.getText().toString());
        assertEquals(View.VISIBLE, end.getView().findViewById(R.id.mTvLiveEndBottomDesc).getVisibility());
    }

    /** Opens a room from the start, as app.live.room3.LiveRoomOpenTest does. */
    private LivePlayFragment enterRoom(long roomId) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("argument", new Bundle());
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.live_player_fragment_container);
        LivePlayFragment page = null;
        for (Fragment child : room.getChildFragmentManager().getFragments()) {
            if (child instanceof LivePlayFragment) page = (LivePlayFragment) child;
        }
        return page;
    }
}
