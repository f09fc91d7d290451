package app.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.search.hotspot.PageConfig;
import app.search.hotspot.SearchContainerFragment;
import app.search.hotspot.SearchFragment;
import app.splash.LiveRoomPath;
import app.splash.SplashActivity;
import app.splash.WithBackend;

/**
 * Search from the menu: the user taps "Search", types a keyword and submits it; the video tab
 * shows the stand-in's videos that hold the keyword, the user and music tabs its users and music,
 * the challenge tab its hashtags. An empty keyword is not searched.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SearchJobTest {
    @Test
    public void aKeywordShowsItsVideosAndUsers() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        }

        main.findViewById(R.id.txt_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.menuFragment.currentFragment instanceof SearchFragment);
        EditText input = main.findViewById(R.id.search_input_edit);
        assertTrue(input.isShown());

        // An empty keyword is not searched: no results page comes.
        main.findViewById(R.id.search_submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) main.menuFragment.currentFragment;
        assertNull(search.getChildFragmentManager().findFragmentById(R.id.search_result_frame));

        input.setText("Mara");
        main.findViewById(R.id.search_submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchContainerFragment results = (SearchContainerFragment) search.getChildFragmentManager()
                .findFragmentById(R.id.search_result_frame);
        // The video tab: both videos of Mara Lindqvist hold the keyword; the others don't.
        assertTrue(waitForText(results, PageConfig.videoTab, "Sunrise over the coast road"));
        View videos = results.pagerAdapter.getCurrentFragment(PageConfig.videoTab).getView();
        assertNotNull(find(videos, "Mountain pass in the first snow"));
        assertNull(find(videos, "Rain on the windshield"));

        results.tabLayout.getTabAt(PageConfig.userTab).select();
        assertTrue(waitForText(results, PageConfig.userTab, "Mara Lindqvist"));
        assertNull(find(results.pagerAdapter.getCurrentFragment(PageConfig.userTab).getView(), "Tomasz Berg"));

        results.tabLayout.getTabAt(PageConfig.musicTab).select();
        assertTrue(waitForText(results, PageConfig.musicTab, "Harbour Lights"));
        assertNull(find(results.pagerAdapter.getCurrentFragment(PageConfig.musicTab).getView(), "Neon Drift"));

        // A new keyword: its hashtags on the challenge tab.
        input.setText("roadtrip");
        main.findViewById(R.id.search_submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        results = (SearchContainerFragment) search.getChildFragmentManager().findFragmentById(R.id.search_result_frame);
        results.tabLayout.getTabAt(PageConfig.challengeTab).select();
        assertTrue(waitForText(results, PageConfig.challengeTab, "5000 views"));
        View challenges = results.pagerAdapter.getCurrentFragment(PageConfig.challengeTab).getView();
        assertNotNull(find(challenges, "roadtrip"));
        assertNull(find(challenges, "nightdrive"));
    }

    @Test
    public void aKeywordInTheStartIntentOpensItsSearch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // As a deep link's "search_tab_keyword" gives it (AdsAppActivity).
        next.putExtra("directly_show_tab_type", 5);
        next.putExtra("outside_search_key_word", "Mara");
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.menuFragment.currentFragment instanceof SearchFragment);
        EditText input = main.findViewById(R.id.search_input_edit);
        assertTrue(input.getText().toString().equals("Mara"));
        SearchContainerFragment results = (SearchContainerFragment) ((SearchFragment) main.menuFragment.currentFragment)
                .getChildFragmentManager().findFragmentById(R.id.search_result_frame);
        assertNotNull(results);
        assertTrue(waitForText(results, PageConfig.videoTab, "Sunrise over the coast road"));
    }

    @Test
    public void aTabThePagerLetsGoIsRemoved() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        next.putExtra("directly_show_tab_type", 5);
        next.putExtra("outside_search_key_word", "Mara");
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchContainerFragment results = (SearchContainerFragment) ((SearchFragment) main.menuFragment.currentFragment)
                .getChildFragmentManager().findFragmentById(R.id.search_result_frame);
        assertTrue(waitForText(results, PageConfig.videoTab, "Sunrise over the coast road"));
        Fragment videos = results.pagerAdapter.getCurrentFragment(PageConfig.videoTab);

        // Two tabs away the pager destroys the video page, and its fragment goes with it.
        results.tabLayout.getTabAt(PageConfig.userTab).select();
        results.tabLayout.getTabAt(PageConfig.musicTab).select();
        assertTrue(waitForText(results, PageConfig.musicTab, "Harbour Lights"));
        assertFalse(videos.isAdded());
    }

    /** Waits (LiveRoomPath.waitFor) until the results' tab shows text; whether it does. */
    private static boolean waitForText(SearchContainerFragment results, int tab, String text) throws InterruptedException {
        return LiveRoomPath.waitFor(() -> {
            Fragment page = results.pagerAdapter.getCurrentFragment(tab);
            return page != null && page.getView() != null && find(page.getView(), text) != null;
        });
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
