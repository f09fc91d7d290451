package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.carplay.feedchange.CarPlayFeedChangeFragment;
import app.feed.skylight.handler.FeedTeenFragment;
import app.patch6.PrivacyPolicyHelper;
import mockserver.BackendServer;
import settings.helper.SettingsSourceProvider;

/**
 * Teen tab: with settings from a stand-in whose tab list names "teen" (data folder
 * src/test/resources/backend-teen), the Home pane shown next has a Teen tab; tapping it shows the
 * teen feed (/aweme/v1/feed/) of that stand-in.
 */
@RunWith(WithBackend.class)
// A sandbox of its own (as a fresh process): the device registration and the fetched settings stay in it.
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.teen.mode")
public class TeenFeedJobTest {
    @Test
    public void teenTabOfTheSettingsShowsTheTeenFeed() throws Exception {
        // This test's own stand-in, on the data folder whose settings name the teen tab.
        BackendServer teen = BackendServer.start(new File("src/test/resources/backend-teen").getAbsoluteFile());
        String backend = System.getProperty(NetworkUtils.BACKEND_PROPERTY);
        System.setProperty(NetworkUtils.BACKEND_PROPERTY, teen.address());
        try {
            CarPlayMainActivity main = start();
            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy != null && privacy.isShowing()) {
                privacy.findViewById(R.id.agree).performClick();
            } else if (!PrivacyPolicyHelper.agreed) {
                PrivacyPolicyHelper.agree();
            }
            SettingsSourceProvider source = SettingsSourceProvider.get(RuntimeEnvironment.getApplication());
            LiveRoomPath.waitFor(() -> source.load(""));
            main.finish();

            // The Home pane shown next has the Teen tab; a tap shows its feed.
            main = start();
            View root = main.getWindow().getDecorView();
            TextView tab = FirstVideo.find(root.findViewById(R.id.car_play_change_tab_strip), "Teen");
            assertNotNull(tab);
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CarPlayFeedChangeFragment home = home(main.getSupportFragmentManager());
            ViewPager pager = root.findViewById(R.id.car_play_change_viewpager);
            Fragment shown = home.getFragments().get(pager.getCurrentItem());
            assertEquals(FeedTeenFragment.class, shown.getClass());
            assertTrue(FirstVideo.waitForText(shown.getView(), "Kite day at the dunes"));
        } finally {
            System.setProperty(NetworkUtils.BACKEND_PROPERTY, backend);
            teen.stop();
        }
    }

    private static CarPlayFeedChangeFragment home(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof CarPlayFeedChangeFragment) {
                return (CarPlayFeedChangeFragment) fragment;
            }
            CarPlayFeedChangeFragment inner = fragment.isAdded() ? home(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static CarPlayMainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
