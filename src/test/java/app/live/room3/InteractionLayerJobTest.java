package app.live.room3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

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
 * The room's interaction layer comes up in a room entered from the start (menu's Live, first room
 * card): the play page adds its interaction fragment, whose layers hold the room's widgets.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class InteractionLayerJobTest {
    @Test
    public void theEnteredRoomShowsItsInteractionLayer() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        View card = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card in the live pane", card);
        LivePlayerActivity activity = LiveRoomPath.openRoom(main, card);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        assertNotNull("play page", page);
        Fragment layer = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        assertTrue("interaction layer added", layer != null && layer.isAdded() && layer.getView() != null);
        View view = layer.getView();
        // The toolbar layer of the landscape room: its more and gift buttons.
        View toolbar = view.findViewById(R.id.action_container);
        assertTrue("room toolbar shown", toolbar != null && toolbar.isShown());
        assertNotNull("more button", LiveRoomPath.find(toolbar, "More"));
        assertNotNull("gift button", LiveRoomPath.find(toolbar, "Gift"));
        // The barrage and digg layers.
        assertNotNull(view.findViewById(R.id.barrage_view));
        assertNotNull(view.findViewById(R.id.digg_tap_count_view));
        // The room's contexts are filled (LiveRoomInitializer.initialize), as in a VS room.
        assertNotNull("ktv context", page.getRoomContext().getKtvContext().getValue());
        assertNotNull("profit context", page.getRoomContext().getProfitContext().getValue());
    }
}
