package app.event4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.carplay.fragment.CarPlayFragment;
import app.live.drawer2.FeedDrawerFragment;
import app.search.hotspot.SearchFragment;
import app.splash.SplashActivity;
import app.theater.tabs.ProgressChangeVoiceEvent;
import app.patch6.PrivacyPolicyHelper;

/**
 * A voice command that reaches the main screen as a carplay_control intent ("search" with a
 * keyword, then "switch_tab" to the recommended feed and to live) goes through VoiceCommandRouter:
 * the menu switches to the search pane with the keyword in its search box, back to the feed, then
 * to the live pane.
 */
@RunWith(RobolectricTestRunner.class)
// The sandbox of the live pane's tests (as a fresh process): the live square's tab repository, kept once
// made, fetches its tabs when first made, which an earlier test's page may have done and left unanswered.
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class VoiceCommandJobTest {
    @Test
    public void searchAndSwitchTabCommandsSwitchTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<CarPlayMainActivity> controller = Robolectric.buildActivity(CarPlayMainActivity.class, next).setup();
        CarPlayMainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Voice commands need the privacy policy agreed: the user taps "agree" on its dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        } else if (!PrivacyPolicyHelper.agreed) {
            // After an earlier test in this process the dialog (shown from callbacks that the
            // start registers once a process) does not come again: agree as its button does.
            PrivacyPolicyHelper.agree();
        }

        Intent command = new Intent(main, CarPlayMainActivity.class);
        command.putExtra("carplay_control", String.format(VoiceControlActions.searchUri, "cats"));
        controller.newIntent(command);
        shadowOf(Looper.getMainLooper()).idle();
        // The router opens the search tab through the main screen's own carplay_control intent.
        Intent switchTab = shadowOf(main).getNextStartedActivity();
        assertNotNull(switchTab);
        controller.newIntent(switchTab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(main.menuFragment.currentFragment instanceof SearchFragment);
        assertTrue(main.findViewById(R.id.txt_search).isSelected());
        EditText input = main.findViewById(R.id.search_input_edit);
        assertTrue(input.isShown());
        assertEquals("cats", input.getText().toString());

        // "switch_tab" to the recommended feed brings the feed back.
        Intent recommend = new Intent(main, CarPlayMainActivity.class);
        recommend.putExtra("carplay_control", VoiceControlActions.switchTabUri + "tab=recommend");
        controller.newIntent(recommend);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.menuFragment.currentFragment instanceof CarPlayFragment);
        assertTrue(main.findViewById(R.id.txt_feed).isSelected());

        // "switch_tab" to live opens the live pane.
        Intent live = new Intent(main, CarPlayMainActivity.class);
        live.putExtra("carplay_control", VoiceControlActions.switchTabUri + "tab=live");
        controller.newIntent(live);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.menuFragment.currentFragment instanceof FeedDrawerFragment);
        assertTrue(main.findViewById(R.id.txt_live).isSelected());
    }

    /** Collects the seeks that the router posts. */
    public static class SeekCollector {
        public final List<ProgressChangeVoiceEvent> seeks = new ArrayList<>();

        @Subscribe
        public void onSeek(ProgressChangeVoiceEvent event) {
            seeks.add(event);
        }
    }

    @Test
    public void seekCommandWithDecimalSecondsSeeksInMilliseconds() {
        PrivacyPolicyHelper.agree();
        SeekCollector collector = new SeekCollector();
        EventBus.getDefault().register(collector);
        try {
            VoiceCommandRouter.handleVoiceCommand(VoiceControlActions.setMoveUri + "?action=forward&time=1.5");
        } finally {
            EventBus.getDefault().unregister(collector);
        }
        assertEquals(1, collector.seeks.size());
        assertEquals("forward", collector.seeks.get(0).getAction());
        assertEquals(1500, collector.seeks.get(0).getTimeMs());
    }
}
