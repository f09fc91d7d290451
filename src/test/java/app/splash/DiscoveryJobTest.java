package app.splash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.discovery.ui.DiscoverFragment;

/**
 * The menu's Discover entry shows the discovery channels as tabs; the first channel (hot spots)
 * shows its feed from the stand-in, choosing another channel's tab shows that channel's feed, and
 * a video of it opens on the detail page.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DiscoveryJobTest {
    @Test
    public void discoverShowsChannelsAndTheirFeeds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        }

        View discover = main.findViewById(R.id.txt_discovery);
        assertTrue(discover.isShown());
        discover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.menuFragment.currentFragment instanceof DiscoverFragment);
        View page = main.menuFragment.currentFragment.getView();

        // The channels' tabs, and the first channel's feed.
        assertTrue(FirstVideo.waitForText(page, "Breaking: new coastal highway opens"));
        assertNotNull(FirstVideo.find(page, "City marathon closes the ring road"));
        View game = FirstVideo.find(page, "\u6e38\u620f");
        assertNotNull(game);
        assertNotNull(FirstVideo.find(page, "\u7f8e\u98df"));

        // Another channel: its page turns to and loads that channel's own feed.
        game.performClick();
        assertTrue(FirstVideo.waitForText(page, "Racing game lap on the coast track"));
        assertNotNull(FirstVideo.find(page, "Speedrun of the mountain rally"));
        assertEquals(1, ((ViewPager) page.findViewById(R.id.discoveryViewPager)).getCurrentItem());

        // A video of the channel opens on the detail page, from the channel's loaded list.
        View card = FirstVideo.find(page, "Racing game lap on the coast track");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        assertTrue(FirstVideo.waitForText(detail.getWindow().getDecorView(), "Racing game lap on the coast track"));
    }
}
