package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.common.widget.CarplayTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.patch6.PrivacyPolicyHelper;
import app.splash.LiveRoomPath;
import app.splash.SplashActivity;
import app.splash.WithBackend;
import settings.helper.SettingsSourceProvider;

/**
 * Settings from the backend: once the privacy policy is agreed, the device is registered and the
 * app fetches its settings from the stand-in (service/settings/v3.json); the Home pane then shows
 * the tabs that they name, the Theater tab among them.
 */
@RunWith(WithBackend.class)
// A sandbox of its own (as a fresh process): the device registration and the fetched settings stay in it.
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.settings.core")
public class SettingsFetchJobTest {
    @Test
    public void fetchedSettingsNameTheHomeTabs() throws Exception {
        CarPlayMainActivity main = start();
        // The user agrees to the privacy policy on its dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        } else if (!PrivacyPolicyHelper.agreed) {
            PrivacyPolicyHelper.agree();
        }
        SettingsSourceProvider source = SettingsSourceProvider.get(RuntimeEnvironment.getApplication());
        assertNotNull("settings fetched", LiveRoomPath.waitFor(() -> source.load("")));
        assertEquals("settings-1", source.load("").version);

        // The Home pane shown next shows the fetched tabs.
        main.finish();
        CarplayTabLayout tabs = start().findViewById(R.id.car_play_change_tab_strip);
        assertEquals(4, tabs.getChildCount());
        assertEquals("Theater", ((TextView) tabs.getChildAt(3)).getText().toString());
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
