package app.live.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.interaction.landscape.InteractFragment;
import app.live.interaction.LiveProfileDialog;
import app.live.listeners.HostService;
import app.live.interaction.ProfileDialog;
import app.live.pk.PkBattleJobTest;
import app.splash.LiveRoomPath;
import app.splash.SignInPath;
import app.splash.WithBackend;
import app.text.span2.SpanTextView;

/**
 * A user's card in a room: signed in (the app's QR sign-in, user 7100, the stand-in's admin of room
 * 7152), the viewer enters room 7152 (a card of the live pane); the room fetches the viewer's role in
 * it. A tap on a chat row of the portrait room (TextMessageViewHolder2) opens its sender's card,
 * which shows that user from /webcast/user/ with the admin's Manage entry, which opens the manage
 * panel: mute, kick out and make admin reach the stand-in with that user's and room's ids, and the
 * kicked-out, muted and admin lists show the stand-in's lists.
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
        CarPlayMainActivity main = LiveRoomPath.start();
        SignInPath.signIn(main);
        View first = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card", first);
        LivePlayerActivity activity = PkBattleJobTest.openRoom(main, first, 6);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        assertTrue("room 7152 entered", page.roomSession.getRoom().getId() == 7152L);
        InteractFragment layer = (InteractFragment) page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        assertTrue("the viewer's admin role in the room", LiveRoomPath.waitFor(() -> page.dataCenter.get("data_user_in_room", (Object) null) != null));

        View home = openManagePanel(layer, null);
        // Each action goes to the stand-in with the user's and the room's ids, which answers only
        // for a user of that room.
        for (String[] action : new String[][]{{"Mute", "Muted"}, {"Kick out", "Kicked out"}, {"Make admin", "Made admin"}}) {
            LiveRoomPath.find(home, action[0]).performClick();
            assertTrue(action[1], LiveRoomPath.waitFor(() -> LiveRoomPath.find(home, action[1]) != null));
        }
        // The room's lists (each from the user's card again) show the stand-in's lists for room
        // 7152: their users' names, shortened.
        for (String[] list : new String[][]{{"Kicked-out list", "Loud Pa"}, {"Muted list", "Quiet R"}, {"Admin list", "Route K"}}) {
            ShadowDialog.getLatestDialog().dismiss();
            View panel = openManagePanel(layer, layer.getProfileDialog());
            LiveRoomPath.find(panel, list[0]).performClick();
            assertTrue(list[0], LiveRoomPath.waitFor(() -> LiveRoomPath.find(panel, list[1]) != null));
        }
    }

    /** Taps user 611's chat row, which opens their card, then its Manage panel; returns the panel's view. */
    private static View openManagePanel(InteractFragment layer, ProfileDialog before) throws InterruptedException {
        View row = LiveRoomPath.waitFor(() -> chatRow(layer.getView().findViewById(R.id.messages_view), "Quiet Rider"));
        assertNotNull("the user's chat row", row);
        row.performClick();
        assertTrue("the user's card", LiveRoomPath.waitFor(() -> layer.getProfileDialog() != null && layer.getProfileDialog() != before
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

    /** The clickable chat row under view whose drawn text holds text, or null. */
    public static View chatRow(View view, String text) {
        if (view instanceof SpanTextView && ((SpanTextView) view).getLayout() != null) {
            return view.hasOnClickListeners() && ((SpanTextView) view).getLayout().getText().toString().contains(text) ? view : null;
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = chatRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
