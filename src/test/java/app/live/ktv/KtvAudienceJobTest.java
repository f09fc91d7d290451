package app.live.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.bytedance.android.livesdk.ktvimpl.R;
import com.bytedance.android.livesdk.player.LivePlayerClient;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAudienceLyricsDisplayView;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.live.interaction.InteractionFragmentBase;
import app.player.api.PlayerManager;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * KTV as the audience sees it, in a room entered from the start (menu's Live, first room card): the
 * room's KTV control widget loads the audience's KTV widget into the KTV container, whose icon
 * shows; a tap on it, with no song sung, tells that no song is playing. An SEI that the room's
 * player reports then reaches the play page, bound to that player once the room is entered, and
 * shows the anchor's lyrics.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class KtvAudienceJobTest {
    @Test
    public void theAudienceSeesTheKtvIconAndItsTip() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        LivePlayerActivity activity = LiveRoomPath.openRoom(main, LiveRoomPath.openLivePane(main));
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        Fragment layer = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        assertNotNull("ktv control widget", ((InteractionFragmentBase) layer).ktvControlWidget);
        View container = layer.getView().findViewById(com.bytedance.android.livesdk.R.id.ktv_container);
        // The audience widget's container shows three seconds after it is loaded.
        LiveRoomPath.waitFor(() -> container.findViewById(R.id.ktv_icon).isShown());
        View icon = container.findViewById(R.id.ktv_icon);
        assertTrue("ktv icon shown", icon.isShown());
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The room shows its tip over the page (the live player's own toast).
        assertNotNull("no song tip", LiveRoomPath.find(activity.findViewById(android.R.id.content), "No song is playing"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        icon.performClick(); // a second tap shows the lyrics again

        // The anchor sings: the stream's SEI carries the song's state and its first line at 5 s. The
        // engine stand-in decodes no stream, so the test gives the SEI to the room's player client
        // as the engine does (its SEI callback); the play page, bound to that client, takes it.
        LivePlayerClient player = (LivePlayerClient) PlayerManager.getClientByRoom(page.roomSession.getRoomId(), false);
        player.onSeiUpdate("{\"ktv_sei\":{\"cmd\":1,\"scene\":0,\"mode\":1,"
                + "\"lyrics_type\":2,\"playTime\":1.0,\"lyrics_info\":[{\"row\":0,\"lyrics\":\"[00:05.00]Moon river wider than a mile\"}]}}");
        KtvAudienceLyricsDisplayView lyrics = container.findViewById(R.id.ktv_lyrics_view);
        LiveRoomPath.waitFor(() -> !lyrics.getLyricsLineInfos().isEmpty());
        assertTrue("lyrics shown", lyrics.isShown());
        // The count-down ("...", three seconds before the first line), then the line.
        assertEquals("...", lyrics.getLyricsLineInfos().get(0).getText());
        assertEquals("Moon river wider than a mile", lyrics.getLyricsLineInfos().get(1).getText());
    }
}
