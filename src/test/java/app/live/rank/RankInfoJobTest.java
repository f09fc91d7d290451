package app.live.rank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.hybrid.debugconsole.WebDialogFragment;
import app.interaction.landscape.LandscapeInteractionFragment;
import app.live.pk.PkBattleJobTest;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * The room's rank info: the viewer enters the landscape game room 7150 (the live pane's ninth card,
 * "Rally stage live"); its interaction layer loads the rank service's landscape rank info widget,
 * which shows the room's online audience from the room's stats (display_short "2.4k"); a tap on it
 * opens the room's audience rank list, the web page that the live settings name.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class RankInfoJobTest {
    @Test
    public void aLandscapeRoomShowsItsOnlineAudience() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        View first = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card", first);
        LivePlayerActivity activity = PkBattleJobTest.openRoom(main, first, 8);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        assertTrue("room 7150 entered", page.roomSession.getRoom().getId() == 7150L);
        Fragment layer = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        assertTrue("landscape interaction layer", layer instanceof LandscapeInteractionFragment && layer.getView() != null);
        View rankInfo = layer.getView().findViewById(R.id.landscape_rank_info_container);
        TextView audience = LiveRoomPath.waitFor(() -> LiveRoomPath.find(rankInfo, "2.4k"));
        assertNotNull("the room's online audience", audience);
        assertTrue(audience.getText().toString(), audience.getText().toString().contains("Online visitor count"));

        // A tap on it opens the room's audience rank list, the page that the live settings'
        // user_rank_lynx_scheme names (/webcast/setting/), for this room.
        audience.performClick();
        Fragment list = LiveRoomPath.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog2"));
        assertTrue("the rank list shows", list instanceof WebDialogFragment && ((WebDialogFragment) list).getDialog() != null
                && ((WebDialogFragment) list).getDialog().isShowing());
        String rankPage = Uri.parse(((WebDialogFragment) list).url).getQueryParameter("url");
        assertTrue(rankPage, rankPage.startsWith("https://rank.example/audience/") && rankPage.contains("room_id=7150"));
    }
}
