package app.live.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.gift.grouplive.anchorlist.GiftDialogFragment;
import app.hybrid.debugconsole.WebDialogFragment;
import app.splash.LiveRoomPath;
import app.splash.SignInPath;
import app.splash.WithBackend;

/**
 * The fans club from a live room entered from the start (menu's Live, first room card): signed in
 * (the app's QR sign-in), a fans-only gift (the Fans light) sent from the gift panel is refused by
 * the backend with 43011 (not a fan); with the live settings' not-a-fan dialog on (/webcast/setting/), the send's not-a-fan
 * check opens the room's fans club panel: the club page of live_fans_group_url for this room. A gift
 * that its preview info locks for non-members (the Club heart) opens the panel instead of sending.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class FansClubJobTest {
    private LivePlayerActivity activity;

    @Test
    public void aFansOnlyGiftFromANonFanOpensTheFansClubPanel() throws Exception {
        DialogFragment gifts = openGiftPanel(); // signed in: sending asks a signed-out user to sign in first
        View page = gifts.getDialog().getWindow().getDecorView();
        LiveRoomPath.waitFor(() -> LiveRoomPath.find(page, "Fans light") != null);
        View light = LiveRoomPath.find(page, "Fans light");
        while (!light.hasOnClickListeners()) light = (View) light.getParent();
        tap(light); // selects the Fans light
        LiveRoomPath.idle(300);
        tap(light); // sends it: the stand-in refuses it (43011, only fans may send it)
        WebDialogFragment club = LiveRoomPath.waitFor(() -> fragment(WebDialogFragment.class));

        assertNotNull("the fans club panel opens", club);
        assertTrue(club.getDialog() != null && club.getDialog().isShowing());
        assertEquals("with the club's page for this room", "https://fans.example/club/?live_ad=&room_id=7001", club.url);
    }

    @Test
    public void aLockedClubGiftOpensTheFansClubPanelInsteadOfSending() throws Exception {
        DialogFragment gifts = openGiftPanel();
        View page = gifts.getDialog().getWindow().getDecorView();
        LiveRoomPath.waitFor(() -> LiveRoomPath.find(page, "Club heart") != null);
        View heart = LiveRoomPath.find(page, "Club heart");
        while (!heart.hasOnClickListeners()) heart = (View) heart.getParent();
        tap(heart); // selects the Club heart
        LiveRoomPath.idle(300);
        tap(heart); // its preview info locks it: the send's pre-check opens its block scheme instead
        WebDialogFragment club = LiveRoomPath.waitFor(() -> fragment(WebDialogFragment.class));

        // sslocal://webcast_inroom_showfansclub (InRoomManager → CyvaLiaAction) opens the panel for
        // this room; the auto-reactivate entrance resolves no page of its own.
        assertNotNull("the fans club panel opens", club);
        assertTrue(club.getDialog() != null && club.getDialog().isShowing());
        assertTrue("for this room", club.url.endsWith("room_id=7001"));
        assertTrue("the gift panel stays open", gifts.getDialog().isShowing());
    }

    /** A short touch (down, then up) in the middle of view, as a finger's tap. */
    private static void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Signs in from the start, enters the first room and taps the toolbar's gift button; returns the gift panel. */
    private DialogFragment openGiftPanel() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        SignInPath.signIn(main);
        activity = LiveRoomPath.openRoom(main, LiveRoomPath.openLivePane(main));
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        View toolbar = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment")
                .getView().findViewById(R.id.action_container);
        View button = LiveRoomPath.find(toolbar, "Gift");
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
        DialogFragment panel = LiveRoomPath.waitFor(() -> fragment(GiftDialogFragment.class));
        assertTrue("the gift panel shows", panel != null && panel.getDialog() != null && panel.getDialog().isShowing());
        return panel;
    }

    /** The live player page's last fragment of the type, or null. */
    private <T> T fragment(Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found = type.cast(f);
        }
        return found;
    }
}
