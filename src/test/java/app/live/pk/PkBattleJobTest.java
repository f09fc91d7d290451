package app.live.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.loading.ApiException;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;
import sytato.battle.automatch.AutoMatchListener;
import sytato.battle.automatch.LinkAutoMatchManager;

/**
 * A PK battle from the start: the live pane's room 7140 (the stand-in's room with a running battle in
 * its syta_to_info) is tapped; the entered room's link control starts the battle and shows the PK page.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class PkBattleJobTest {
    @Test
    public void aRoomWithABattleShowsThePkPage() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        View first = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card in the live pane", first);
        LivePlayerActivity activity = openRoom(main, first, 4);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        assertNotNull("play page", page);
        assertTrue("room 7140 entered", page.roomSession.getRoom().getId() == 7140L);
        Fragment layer = page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");
        assertNotNull("interaction layer", layer);
        ViewGroup pk = layer.getView().findViewById(R.id.pk_container);
        assertNotNull("pk container", pk);
        assertNotNull("the PK page in the room", pk.findViewById(R.id.guest_window_view));
    }

    /**
     * The random match polls every few seconds, so more replies can still be on their way when one
     * finds the rival; the run has ended then, and they tell the listeners nothing more.
     */
    @Test
    public void repliesAfterTheRivalWasFoundAreNotReported() throws Exception {
        LiveRoomPath.start();
        LinkAutoMatchManager manager = new LinkAutoMatchManager();
        int[] successes = {0};
        int[] updates = {0};
        manager.addListener(new AutoMatchListener() {
            @Override public boolean onMatchCancelled(boolean userCancelled, String target) { return false; }
            @Override public boolean onMatchSuccess(LinkAutoMatchModel model, String target) { successes[0]++; return false; }
            @Override public boolean onMatchFailed(boolean isSpeed, boolean showTip) { return false; }
            @Override public boolean onApiError(ApiException apiException, boolean isSpeed) { return false; }
            @Override public boolean onMatchUpdate(LinkAutoMatchModel model, boolean isFirst, boolean isSpeed, String target) { updates[0]++; return false; }
            @Override public boolean onStart() { return false; }
        });
        manager.matching = true;

        long sent = System.currentTimeMillis();
        manager.onAutoMatchResult(0, false, false, 5, "", sent, matchReply(new Room()));
        // two later polls were still on their way: one finds the rival again, the other none
        manager.onAutoMatchResult(0, false, false, 4, "", sent, matchReply(new Room()));
        manager.onAutoMatchResult(0, false, false, 3, "", sent, matchReply(null));

        assertEquals("the match is reported once", 1, successes[0]);
        assertEquals("no update after the match", 0, updates[0]);
    }

    private static ApiResponse<LinkAutoMatchModel> matchReply(Room rival) {
        LinkAutoMatchModel model = new LinkAutoMatchModel();
        model.rivalRoom = rival;
        ApiResponse<LinkAutoMatchModel> response = new ApiResponse<>();
        response.data = model;
        return response;
    }

    /** Taps the live pane's card at position (of the list that holds first) and enters its room. */
    public static LivePlayerActivity openRoom(CarPlayMainActivity main, View first, int position) throws Exception {
        View card = card(first, position);
        assertNotNull("the room card at " + position, card);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull("the card opens the room", open);
        return LiveRoomPath.enter(open);
    }

    /** The card at position of the live pane's list that holds first. */
    private static View card(View first, int position) {
        View parent = first;
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = (View) parent.getParent();
        }
        RecyclerView list = (RecyclerView) parent;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) return null;
        return clickable(holder.itemView);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
