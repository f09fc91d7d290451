package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import ad.player.dialog.AdCommentDialog;
import app.bootstrap.AppStartState;

/**
 * A feed ad: the Home pane's Follow feed holds an item that the stand-in marks as an ad (is_ads with
 * its raw_ad_data); its card shows the advertiser as title and the ad's title with its label, and a
 * tap on the title opens the ad's page (AdCommentDialog) with the advertiser and the ad's web URL.
 * The page opens only once the app's web containers started (AppInitializer, added by the start's
 * BOOT_FINISH task DeviceIdListenerTask), which run once the main screen ends the cold boot.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class FeedAdJobTest {
    @Test
    public void adCardShowsItsAdAndOpensItsPage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // The user agrees to the privacy policy; the device is registered then, and the app's
        // start-up of its web containers runs once the device id is known.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        }
        LiveRoomPath.waitFor(() -> AppStartState.initialized);

        TextView follow = FirstVideo.find(root.findViewById(R.id.car_play_change_tab_strip), main.getString(R.string.follow));
        assertNotNull(follow);
        clickable(follow).performClick();
        assertTrue(FirstVideo.waitForText(root, "Book a test drive this weekend Ad"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TextView title = FirstVideo.find(root, "Harbour Motors");
        assertNotNull(title);
        assertEquals(R.id.title, title.getId());

        title.performClick();
        AdCommentDialog page = LiveRoomPath.waitFor(() -> {
            Fragment found = main.getSupportFragmentManager().findFragmentByTag("ad_show_fragment_tag");
            return found instanceof AdCommentDialog && found.getView() != null ? (AdCommentDialog) found : null;
        });
        assertNotNull(page);
        assertTrue(page.getDialog().isShowing());
        assertEquals("Harbour Motors", page.titleView.getText().toString());
        WebView web = webView(page.webUrlContainer);
        assertNotNull(web);
        assertEquals("https://ad.feed.example/landing/5500001", shadowOf(web).getLastLoadedUrl());
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
