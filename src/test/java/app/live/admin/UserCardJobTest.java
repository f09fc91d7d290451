package app.live.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.events.EventBus;
import app.interaction.landscape.InteractFragment;
import app.live.interaction.LiveProfileDialog;
import app.live.listeners.HostService;
import app.live.interaction.ProfileDialog;
import app.live.pk.PkBattleJobTest;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * A user's card in a room: signed in as the room's admin (the stand-in's user 620), the viewer
 * enters room 7152 (a card of the live pane); the room fetches the viewer's role in it. The
 * landscape room shows no chat name or avatar that opens a card, so the test posts the room's
 * profile event as such a tap does: the card shows that user from /webcast/user/ with the admin's
 * Manage entry, which opens the manage panel: mute, kick out and make admin reach the stand-in with
 * that user's and room's ids, and the kicked-out, muted and admin lists show the stand-in's lists.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class UserCardJobTest {
    @After
    public void signOut() {
        UserManager.inst().setLogin(false);
        UserManager.inst().getCurUser().setUid(null);
        // The room's admin role that the entered room set on the live SDK's user.
        ((HostService) GarviNiaSDKContext.getHostService()).user().updateUserAttr(null);
    }

    @Test
    public void anAdminManagesAUserFromTheirCard() throws Exception {
        UserManager.inst().setLogin(true);
        UserManager.inst().getCurUser().setUid("620");
        CarPlayMainActivity main = LiveRoomPath.start();
        View first = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card", first);
        LivePlayerActivity activity = PkBattleJobTest.openRoom(main, first, 6);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        assertTrue("room 7152 entered", page.roomSession.getRoom().getId() == 7152L);
        InteractFragment layer = (InteractFragment) page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        assertTrue("the viewer's admin role in the room", waitFor(() -> page.dataCenter.get("data_user_in_room", (Object) null) != null));

        View home = openManagePanel(layer, null);
        // Each action goes to the stand-in with the user's and the room's ids, which answers only
        // for a user of that room.
        for (String[] action : new String[][]{{"Mute", "Muted"}, {"Kick out", "Kicked out"}, {"Make admin", "Made admin"}}) {
            LiveRoomPath.find(home, action[0]).performClick();
            assertTrue(action[1], waitFor(() -> LiveRoomPath.find(home, action[1]) != null));
        }
        // The room's lists (each from the user's card again) show the stand-in's lists for room
        // 7152: their users' names, shortened.
        for (String[] list : new String[][]{{"Kicked-out list", "Loud Pa"}, {"Muted list", "Quiet R"}, {"Admin list", "Route K"}}) {
            ShadowDialog.getLatestDialog().dismiss();
            View panel = openManagePanel(layer, layer.getProfileDialog());
            LiveRoomPath.find(panel, list[0]).performClick();
            assertTrue(list[0], waitFor(() -> LiveRoomPath.find(panel, list[1]) != null));
        }
    }

    /** Opens user 611's card as a tap on them does, then its Manage panel; returns the panel's view. */
    private static View openManagePanel(InteractFragment layer, ProfileDialog before) throws InterruptedException {
        EventBus.getInstance().post(new UserProfileEvent(611L));
        assertTrue("the user's card", waitFor(() -> layer.getProfileDialog() != null && layer.getProfileDialog() != before
                && layer.getProfileDialog().getDialog() != null
                && LiveRoomPath.find(layer.getProfileDialog().getDialog().getWindow().getDecorView(), "Quiet Rider") != null));
        View manage = layer.getProfileDialog().getDialog().getWindow().getDecorView().findViewById(R.id.manage);
        assertTrue("Manage shown to the admin", manage.isShown());
        manage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("manage panel", panel instanceof LiveProfileDialog && panel.isShowing());
        return panel.getWindow().getDecorView();
    }

    private interface Condition {
        boolean holds();
    }

    private static boolean waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            if (condition.holds()) return true;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.holds();
    }
}
