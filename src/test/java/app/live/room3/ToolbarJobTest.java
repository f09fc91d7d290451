package app.live.room3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * A room's toolbar acts for that room: the first room card's room is entered from the start and
 * left, then the "Harbour chat live" room (7100) is entered; its toolbar's More opens the more
 * panel in that room's page.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class ToolbarJobTest {
    @Test
    public void moreActsForTheRoomEnteredAfterAnotherWasLeft() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        LivePlayerActivity first = LiveRoomPath.openRoom(main, LiveRoomPath.openLivePane(main));
        LiveRoomPath.leave(first);
        View card = LiveRoomPath.find(main.menuFragment.currentFragment.getView(), "Harbour chat live");
        while (card != null && !card.hasOnClickListeners()) card = (View) card.getParent();
        assertNotNull("the harbour room's card", card);
        LivePlayerActivity second = LiveRoomPath.openRoom(main, card);

        View toolbar = LiveRoomPath.playPage(second).getChildFragmentManager()
                .findFragmentByTag("AbsInteractionFragment").getView().findViewById(R.id.action_container);
        View more = LiveRoomPath.find(toolbar, "More");
        while (!more.hasOnClickListeners()) more = (View) more.getParent();
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("the more panel shows", panel != null && panel.isShowing());
        assertSame("in the entered room's page", second, activityOf(panel.getContext()));
    }

    private static Context activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
