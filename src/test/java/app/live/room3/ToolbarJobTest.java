package app.live.room3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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
 * panel in that room's page. The panel's entries show their words at a finger's size, and its Gift
 * entry opens the room's gift panel.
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

        Dialog panel = tapMore(second);
        assertTrue("the more panel shows", panel != null && panel.isShowing());
        assertSame("in the entered room's page", second, activityOf(panel.getContext()));
    }

    @Test
    public void theMorePanelsEntriesShowTheirWordsAndRunTheirButtons() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        LivePlayerActivity room = LiveRoomPath.openRoom(main, LiveRoomPath.openLivePane(main));

        View entries = tapMore(room).getWindow().getDecorView();
        TextView gift = LiveRoomPath.find(entries, "Gift");
        assertNotNull("the panel's Gift entry shows its word", gift);
        assertEquals("More", LiveRoomPath.find(entries, "More").getText().toString());
        assertTrue("a finger can hit the entry", gift.getWidth() >= 48 && gift.getHeight() >= 48);
        gift.performClick();
        assertTrue("the room's gift panel opens", LiveRoomPath.waitFor(() -> room.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment && f.getClass().getSimpleName().equals("GiftDialogFragment")
                        && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())));
    }

    /** Taps More on the room's toolbar; returns the latest dialog, the more panel. */
    private static Dialog tapMore(LivePlayerActivity room) {
        View toolbar = LiveRoomPath.playPage(room).getChildFragmentManager()
                .findFragmentByTag("AbsInteractionFragment").getView().findViewById(R.id.action_container);
        View more = LiveRoomPath.find(toolbar, "More");
        while (!more.hasOnClickListeners()) more = (View) more.getParent();
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Context activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
