package app.live.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.interact.audience2.LinkWindowView;
import app.live.pk.PkBattleJobTest;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * A linked guest's window from the start: the live pane's room 7160 (link-mic on, with_syta_to) is
 * tapped; its link control takes link mode 2 and loads the audience's link window widget, and the
 * room's link message (its linked list: the anchor and the guest Nora) gives the guest a window with
 * her name.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class LinkedGuestJobTest {
    @Test
    public void aRoomWithALinkedGuestShowsTheGuestsWindow() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        View first = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card in the live pane", first);
        LivePlayerActivity activity = PkBattleJobTest.openRoom(main, first, 7);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        assertNotNull("play page", page);
        assertEquals("room 7160 entered", 7160L, page.roomSession.getRoom().getId());
        Fragment layer = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        assertNotNull("interaction layer", layer);
        ViewGroup windows = layer.getView().findViewById(R.id.normal_interact_window_container);
        assertNotNull("link window container", windows);
        LinkWindowView guest = LiveRoomPath.waitFor(() -> window(windows));
        assertNotNull("the linked guest's window", guest);
        TextView name = LiveRoomPath.find(guest, "Nora Codriver");
        assertNotNull("the guest's name in the window", name);
        assertEquals("one window: the anchor's stream is the room's video", null, LiveRoomPath.find(windows, "Night Host"));
    }

    private static LinkWindowView window(View view) {
        if (view instanceof LinkWindowView) return (LinkWindowView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LinkWindowView found = window(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
