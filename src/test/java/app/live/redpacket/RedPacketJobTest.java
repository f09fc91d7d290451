package app.live.redpacket;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.redpacket.rush.RedPacketRushDialog;
import app.splash.LiveRoomPath;
import app.splash.SignInPath;
import app.splash.WithBackend;

/**
 * The red packet from the start, signed in: in the landscape game room 7110 ("Racing game live") the
 * room's plugin host fetches the room's red packets (/webcast/luckybox/list/) and the packet's entry
 * shows among the room's short-term entries; a tap opens the rush dialog, whose rush
 * (/webcast/luckybox/rush/) shows the packet's result.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class RedPacketJobTest {
    @Test
    public void theLandscapeRoomShowsTheRedPacketsEntryAndItsRushResult() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        SignInPath.signIn(main); // rushing asks a signed-out user to sign in first
        assertNotNull("the live pane's rooms", LiveRoomPath.openLivePane(main));
        View card = LiveRoomPath.find(main.menuFragment.currentFragment.getView(), "Racing game live");
        while (card != null && !card.hasOnClickListeners()) card = (View) card.getParent();
        assertNotNull("the game room's card", card);
        LivePlayFragment page = LiveRoomPath.playPage(LiveRoomPath.openRoom(main, card));
        ViewGroup entries = page.getView().findViewById(com.bytedance.android.livesdk.dynamic.R.id.short_term_icon_layout);
        LiveRoomPath.waitFor(() -> entries.getChildCount() != 0);
        assertTrue("the red packet's entry shows", entries.getChildCount() == 1 && entries.getChildAt(0).isShown());

        entries.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the rush dialog", dialog instanceof RedPacketRushDialog && dialog.isShowing());

        // Rushing posts /webcast/luckybox/rush/ for the packet; the stand-in's answer shows.
        dialog.findViewById(com.bytedance.android.live.profit.impl.R.id.rush_button).performClick();
        TextView result = dialog.findViewById(com.bytedance.android.live.profit.impl.R.id.rush_result_text);
        LiveRoomPath.waitFor(result::isShown);
        assertTrue("the rush's result: " + result.getText(), result.isShown() && result.getText().toString().startsWith("26 "));
    }
}
