package app.live.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.alsania.plugin.RedPacketWidget;
import app.feature.icon.IconManager;
import app.live.pk.PkBattleJobTest;
import app.live.room.LiveRoomViewModel;
import app.redpacket.RedPacketStore;
import app.redpacket.RedPacketViewModel;
import app.redpacket.rush.RedPacketRushDialog;
import app.live.model3.LuckyBoxConfig;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * The red packet from the start: in room 7140 (the live pane's fifth card) the room's plugin host is
 * set up, fetches the room's red packets (/webcast/luckybox/list/) and puts the available packet's
 * entry among the room's short-term entries. In the landscape game room 7110 the packet's entry shows;
 * a tap opens the rush dialog, whose rush (/webcast/luckybox/rush/) shows the packet's result.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class RedPacketJobTest {
    @Test
    public void theRoomsRedPacketGetsItsEntry() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        View first = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card in the live pane", first);
        LivePlayerActivity activity = PkBattleJobTest.openRoom(main, first, 4);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        LiveRoomViewModel room = (LiveRoomViewModel) page.getRoomContext();
        RedPacketWidget host = (RedPacketWidget) room.getProfitContext().getValue().getPluginHost().getValue();
        assertNotNull("the room's red packet host", host);
        IconManager entries = room.getShortTermIndicatorManager().getValue();
        // The entry is attached once the first frame shows or after five seconds.
        for (int i = 0; i < 100 && entries.getIcons().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        RedPacketViewModel packets = host.getRedPacketRepository().getValue();
        assertNotNull("red packets fetched", packets);
        List<RedPacketStore> list = packets.getRedPacketList();
        assertEquals(1, list.size());
        assertEquals(71401L, list.get(0).getState().getInfo().getId());
        assertTrue("the red packet's entry", entries.getIcons().size() == 1
                && entries.getIcons().get(0).getTypeId() == LuckyBoxConfig.LuckyBoxType.RegularLuckyBox.typeId);
    }

    @Test
    public void theLandscapeRoomShowsTheRedPacketsEntryAndItsRushResult() throws Exception {
        UserManager.inst().setLogin(true); // rushing asks a signed-out user to sign in first
        CarPlayMainActivity main = LiveRoomPath.start();
        assertNotNull("the live pane's rooms", LiveRoomPath.openLivePane(main));
        View card = LiveRoomPath.find(main.menuFragment.currentFragment.getView(), "Racing game live");
        while (card != null && !card.hasOnClickListeners()) card = (View) card.getParent();
        assertNotNull("the game room's card", card);
        LivePlayFragment page = LiveRoomPath.playPage(LiveRoomPath.openRoom(main, card));
        ViewGroup entries = page.getView().findViewById(com.bytedance.android.livesdk.dynamic.R.id.short_term_icon_layout);
        for (int i = 0; i < 100 && entries.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue("the red packet's entry shows", entries.getChildCount() == 1 && entries.getChildAt(0).isShown());

        entries.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the rush dialog", dialog instanceof RedPacketRushDialog && dialog.isShowing());

        // Rushing posts /webcast/luckybox/rush/ for the packet; the stand-in's answer shows.
        dialog.findViewById(com.bytedance.android.live.profit.impl.R.id.rush_button).performClick();
        TextView result = dialog.findViewById(com.bytedance.android.live.profit.impl.R.id.rush_result_text);
        for (int i = 0; i < 50 && !result.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue("the rush's result: " + result.getText(), result.isShown() && result.getText().toString().startsWith("26 "));
    }
}
