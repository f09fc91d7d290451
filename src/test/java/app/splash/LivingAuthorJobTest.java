package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.feed.lifecycle.FeedAdapter;

/**
 * A living author: swiping the Nearby feed to the video whose author is live (the stand-in's
 * third video, its author's live_status 1 with room 7002) shows the avatar's live mark, and a tap
 * on the avatar opens the live player page, which enters that author's room and holds its title.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LivingAuthorJobTest {
    @Test
    public void aLivingAuthorsAvatarShowsTheLiveMarkAndOpensTheRoom() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        View root = main.getWindow().getDecorView();
        assertTrue(FirstVideo.waitForText(root, FirstVideo.ask().desc));

        ViewPager2 pager = shownPager(root);
        FeedAdapter adapter = (FeedAdapter) pager.getAdapter();
        int living = 2;
        for (int i = 1; i <= living; i++) {
            pager.setCurrentItem(i, true);
            // A settled page fills its card after its first frame, or three seconds after.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        assertEquals(1, adapter.getAwemeAt(living).getAuthor().getLiveStatus());
        View card = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(living);
        assertEquals(View.VISIBLE, card.findViewById(R.id.feed_user_inlive_tag).getVisibility());

        card.findViewById(R.id.user_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull("the avatar opened a page", open);
        LivePlayerActivity activity = LiveRoomPath.enter(open);
        LivePlayFragment page = LiveRoomPath.playPage(activity);
        assertTrue("play page resumed", page != null && page.isResumed() && page.getView() != null);
        assertEquals(7002L, page.roomSession.getRoomId());
        assertEquals("Coastal road at sunrise", page.roomSession.getRoom().getTitle());
    }

    private static ViewPager2 shownPager(View view) {
        if (view instanceof ViewPager2 && view.isShown()) {
            return (ViewPager2) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager2 found = shownPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
