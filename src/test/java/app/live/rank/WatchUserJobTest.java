package app.live.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * The watch-user list of a portrait room, from the start (menu's Live, the card of the chat room
 * 7100): the room's navigator loads the watch-user list, and the room's watch-count message
 * (WebcastRoomUserSeqMessage in webcast/im/messages.json) fills it with the top viewers and the count.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class WatchUserJobTest {
    @Test
    public void theRoomsTopViewersAndCountShow() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        assertNotNull("the live pane's rooms", LiveRoomPath.openLivePane(main));
        TextView title = LiveRoomPath.find(main.menuFragment.currentFragment.getView(), "Harbour chat live");
        assertNotNull("the chat room's card", title);
        View card = title;
        while (card != null && !card.hasOnClickListeners()) card = (View) card.getParent();
        LivePlayerActivity activity = LiveRoomPath.openRoom(main, card);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        Fragment layer = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        // The count message comes with the room's first fetch.
        RecyclerView list = LiveRoomPath.waitFor(() -> {
            RecyclerView shown = layer.getView().findViewById(R.id.watch_user_list_view);
            return shown != null && shown.getChildCount() >= 2 ? shown : null;
        });
        TextView count = layer.getView().findViewById(R.id.watch_user_count);
        assertTrue("watch-user list shown", list != null && list.isShown());
        assertEquals("1280", count.getText().toString());
        assertEquals(2, list.getChildCount());
        assertNotNull("the top viewer", LiveRoomPath.find(list, "Ines"));
        assertNotNull("the second viewer", LiveRoomPath.find(list, "Jonas"));
    }
}
