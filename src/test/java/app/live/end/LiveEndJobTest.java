package app.live.end;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * The live end page from the start: the live pane's last card is a room whose live has finished (the
 * stand-in's room 7009, status 4); a tap opens the room, which ends on entering (RoomEndInterceptor's
 * live end reaches the play page through the room's data hub), and the play page shows the end page
 * with the room's end data (webcast/room/ending).
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class LiveEndJobTest {
    @Test
    public void aFinishedRoomsCardShowsTheEndPage() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        View first = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card in the live pane", first);
        View parent = first;
        while (!(parent instanceof RecyclerView)) parent = (View) parent.getParent();
        RecyclerView list = (RecyclerView) parent;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View card = LiveRoomPath.find(list, "Morning commute live");
        while (card != null && !card.hasOnClickListeners()) card = (View) card.getParent();
        assertNotNull("the finished room's card", card);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull("the card opens the room", open);
        LivePlayerActivity activity = Robolectric.buildActivity(LivePlayerActivity.class, open).setup().get();

        LivePlayFragment page = LiveRoomPath.playPage(activity);
        // The end data request runs off the main thread; its answer is handled on the main looper.
        LiveRoomPath.waitFor(() -> page.childFragment instanceof LiveEndFragment && page.dataCenter.get("data_live_end_info") != null);
        assertTrue("end page", page.childFragment instanceof LiveEndFragment);
        LiveEndFragment end = (LiveEndFragment) page.childFragment;
        assertTrue("end page shown", end.isAdded() && end.getView() != null);
        assertEquals("Morning commute live", end.getRoom().getTitle());
        // The end page names the room's anchor from the end data.
        TextView name = end.getView().findViewById(R.id.mTvLiveEndUsername);
        assertEquals("Dawn Host", name.getText().toString());
        assertEquals(View.VISIBLE, end.getView().findViewById(R.id.mTvLiveEndBottomDesc).getVisibility());
    }
}
