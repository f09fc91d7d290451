package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.feed.event.FeedEvent2;
import app.feed.lifecycle.FeedAdapter;

/**
 * Home: the start's feed page (Nearby) shows the stand-in's first page (as many videos as the app
 * asks for); back on it after the sign-in page came over the main screen, moving to its last video
 * loads the next page, whose video then shows; the signed-in user's tap on the like of the shown
 * video is sent and shows on its card (selected, count + 1).
 * "Not interested" in the card's more menu is sent for the shown video: the app announces it
 * once the backend took it, the menu closes and the card stays on the video.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HomeFeedJobTest {
    @Test
    public void lastVideoLoadsTheNextPageAndALikeShowsOnTheCard() throws Exception {
        CarPlayMainActivity main = open();
        View root = main.getWindow().getDecorView();
        assertTrue(FirstVideo.waitForText(root, FirstVideo.ask().desc));
        // Signed in through the app's QR sign-in from "Me": its page comes over the main screen,
        // which is paused and stopped meanwhile, and restarted and resumed when the page goes.
        SignInPath.signIn(main);
        // The menu's Home: the sign-in's return goes to "Me", the feed is shown again from here.
        main.findViewById(R.id.txt_feed).performClick();
        assertTrue(FirstVideo.waitForText(root, FirstVideo.ask().desc));

        ViewPager2 pager = shownPager(root);
        assertNotNull(pager);
        // The first page's videos, then a footer while the answer says it has more.
        FeedAdapter adapter = (FeedAdapter) pager.getAdapter();
        int next = adapter.getItemCount() - 1;
        assertNull(adapter.getAwemeAt(next));
        for (int i = 1; i < next; i++) {
            pager.setCurrentItem(i, true);
            // A settled page fills its card after its first frame, or three seconds after.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertNotNull(FirstVideo.find(root, adapter.getAwemeAt(i).getDesc()));
        }
        for (int i = 0; i < 100 && adapter.getAwemeAt(next) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNotNull("next page loaded after video " + next, adapter.getAwemeAt(next));
        pager.setCurrentItem(next, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(FirstVideo.waitForText(root, "Lakeside curves after rain"));

        View card = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(next);
        TextView count = card.findViewById(R.id.digg_count);
        assertEquals("10", count.getText().toString());
        card.findViewById(R.id.digg_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(card.findViewById(R.id.digg).isSelected());
        assertEquals("11", count.getText().toString());
    }

    @Test
    public void notInterestedFromTheMoreMenuIsSentForTheShownVideo() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(FirstVideo.waitForText(root, FirstVideo.ask().desc));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ViewPager2 pager = shownPager(root);
        FeedAdapter adapter = (FeedAdapter) pager.getAdapter();
        String shown = adapter.getAwemeAt(pager.getCurrentItem()).getAid();
        View card = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());

        // The app announces a dislike that its backend took (event 13 with the video's id).
        DislikeSeen seen = new DislikeSeen();
        EventBus.getDefault().register(seen);
        card.findViewById(R.id.interactive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View notInterested = menu.getContentView().findViewById(R.id.dislike_btn);
        assertEquals(View.VISIBLE, notInterested.getVisibility());
        notInterested.performClick();
        for (int i = 0; i < 50 && !seen.awemeIds.contains(shown); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        EventBus.getDefault().unregister(seen);
        // (The main screens of earlier tests in this sandbox may announce their own videos as well.)
        assertTrue(seen.awemeIds.contains(shown));
        // The menu closed; the card stays on the video.
        assertFalse(menu.isShowing());
        assertEquals(shown, adapter.getAwemeAt(pager.getCurrentItem()).getAid());
    }

    /** Opens the app: the splash, then the main screen that it starts. */
    private static CarPlayMainActivity open() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
    }

    public static class DislikeSeen {
        final java.util.List<String> awemeIds = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(FeedEvent2 event) {
            if (event.type == 13) {
                awemeIds.add((String) event.data);
            }
        }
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
