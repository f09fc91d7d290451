package app.theater;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.theater.ui.ImmersiveVideoActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.patch6.PrivacyPolicyHelper;
import app.screening.tab.TabFragment;
import app.theater.feed.filter.TheaterListFragment;
import app.splash.LiveRoomPath;
import app.splash.SignInPath;
import app.splash.SplashActivity;
import app.splash.WithBackend;
import settings.helper.SettingsSourceProvider;

/**
 * Theater: with the settings fetched from the stand-in (privacy policy agreed, then the app shown
 * again), the Home pane's Theater tab lists the stand-in's long videos; on the movie tab the filter
 * narrows the list to a genre; a title opens its episodes in the immersive player, where choosing
 * another episode plays it; leaving the player submits it to the watch history, which the History
 * page lists.
 */
@RunWith(WithBackend.class)
// A sandbox of its own (as a fresh process): the device registration, the fetched settings and the
// Theater's tabs stay in it.
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.theater.tabs")
public class TheaterJobTest {
    @Test
    public void listFilterEpisodesAndHistory() throws Exception {
        CarPlayMainActivity main = start();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        } else if (!PrivacyPolicyHelper.agreed) {
            PrivacyPolicyHelper.agree();
        }
        // Signed in through the app's QR sign-in from "Me" (the History page is a signed-in user's).
        SignInPath.signIn(main);
        SettingsSourceProvider source = SettingsSourceProvider.get(RuntimeEnvironment.getApplication());
        LiveRoomPath.waitFor(() -> source.load(""));
        main.finish();
        main = start();
        View root = main.getWindow().getDecorView();
        TextView theater = find(root, "Theater");
        assertNotNull(theater);
        theater.performClick();
        assertTrue(waitForText(root, "Harbourside"));

        // The movie tab lists the albums of its filter, all genres first.
        ((View) find(root, "电影").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TheaterListFragment movies = (TheaterListFragment) shownPage(main);
        View page = movies.getView();
        assertTrue(waitForText(page, "Nightfall"));
        assertNotNull(find(page, "Harbourside"));
        root.findViewById(R.id.ic_filter_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        View panel = filter.getWindow().getDecorView();
        assertTrue(waitForText(panel, "Drama"));
        find(panel, "Drama").performClick();
        LiveRoomPath.waitFor(() -> find(page, "Nightfall") == null && find(page, "Harbourside") != null);
        assertNull(find(page, "Nightfall"));
        assertNotNull(find(page, "Harbourside"));
        filter.dismiss();

        // A title opens its episodes in the immersive player, which plays the first.
        clickable(find(page, "Harbourside")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (opened == null) opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        ActivityController<ImmersiveVideoActivity> playing = Robolectric.buildActivity(ImmersiveVideoActivity.class, opened).setup();
        ImmersiveVideoActivity player = playing.get();
        View playerRoot = player.getWindow().getDecorView();
        assertTrue(waitForText(playerRoot, "Harbourside episode 1"));
        playerRoot.findViewById(R.id.select_episode).performClick();
        Dialog episodes = LiveRoomPath.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != filter && latest.isShowing() ? latest : null;
        });
        View panelView = episodes.getWindow().getDecorView();
        assertTrue(waitForText(panelView, "Updated to episode 2"));
        clickable(exact(panelView, "2")).performClick();
        assertTrue(waitForText(playerRoot, "Harbourside episode 2"));
        // Leaving the player submits the episode to the watch history (off the main thread), which
        // the History page lists.
        player.finish();
        playing.pause().stop().destroy();
        LiveRoomPath.waitFor(() -> history().contains("Watched episode 2"));
        root.findViewById(R.id.ic_history_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View history = shownPage(main).getView();
        assertTrue(waitForText(history, "Watched episode 2"));
        assertNotNull(find(history, "Harbourside"));
    }

    /** The stand-in's watch history, as it answers the History page. */
    private static String history() {
        try (InputStream in = new URL(System.getProperty("backend.url") + "/aweme/v1/lvideo/query/history/").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The shown text view under view whose text is text. */
    static TextView exact(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = exact(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view that takes a tap on v: v or its nearest ancestor with a click listener. */
    static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The Theater pane's shown page. */
    private static Fragment shownPage(CarPlayMainActivity main) {
        return shown(main.getSupportFragmentManager());
    }

    private static Fragment shown(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TabFragment && fragment.isResumed() && fragment.getUserVisibleHint()) {
                return fragment;
            }
            Fragment inner = fragment.isAdded() ? shown(fragment.getChildFragmentManager()) : null;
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

    static boolean waitForText(View root, String text) throws InterruptedException {
        return LiveRoomPath.waitFor(() -> find(root, text) != null);
    }

    static TextView find(View view, String text) {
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
