package app.live.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.live.profit.lottery.LotteryHelperWidget;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.event.value.Some;
import app.live.interaction.InteractionFragmentBase;
import app.live.pk.PkBattleJobTest;
import app.lottery.state.LotteryContext2;
import app.lottery.state.LotteryState;
import app.lottery.state.LotteryStore;
import app.lottery.state.LotteryViewModel;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * The lottery from the start: with the live settings' lottery switch on, room 7140's widget area loads
 * the lottery helper widget, whose context gets the room's lottery (/webcast/lottery/room_lottery/),
 * waiting for its draw. (Nothing in the first commit shows an audience entry for it: README.)
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class LotteryJobTest {
    @Test
    public void theRoomsLotteryIsWaiting() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        View first = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card in the live pane", first);
        LivePlayerActivity activity = PkBattleJobTest.openRoom(main, first, 4);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        Fragment layer = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        LotteryHelperWidget helper = null;
        for (Widget widget : ((InteractionFragmentBase) layer).widgetManager.widgets) {
            if (widget instanceof LotteryHelperWidget) helper = (LotteryHelperWidget) widget;
        }
        assertNotNull("the lottery helper widget in the room", helper);
        LotteryViewModel lottery = ((LotteryContext2) helper.getLotteryContext()).getRepositoryCell().getValue();
        assertNotNull("the room's lottery", lottery);
        for (int i = 0; i < 50 && !(lottery.getLotteryState().getValue() instanceof Some); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Object current = lottery.getLotteryState().getValue();
        assertTrue("a lottery fetched", current instanceof Some);
        LotteryState state = ((LotteryStore) ((Some<?>) current).getValue()).getState();
        assertTrue("waiting for its draw", state instanceof LotteryState.Waiting);
        assertEquals(71402L, ((LotteryState.Waiting) state).getInfo().getLotteryId());
    }
}
