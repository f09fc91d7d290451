package app.carplay.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.carplay.cache.SharePrefCache;
import app.splash.SplashActivity;
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager;

/**
 * The menu's Settings from the app's start: the general page's auto-play switch (kept in the
 * preferences across a restart), the About page with the cache size, clearing the cache (files
 * deleted, size shown), the privacy policy and the user protocol.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SettingsJobTest {
    @Test
    public void settingsKeepTheSwitchShowAboutPagesAndClearTheCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getExternalCacheDir(), "video/part.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }

        // Statics outlive a test in this JVM, while each test gets a new Application: the preference
        // cache is pointed at this one, and auto play starts on, as on a fresh install.
        SharePrefCache.inst().context = app;
        AutoPlayManager.INSTANCE.collapseComment();
        AutoPlayManager.INSTANCE.enable();

        CarPlayMainActivity main = start();
        main.findViewById(R.id.iv_setting).performClick();
        idle();

        // General: the auto-play switch flips and its state is in the preference store.
        View autoPlay = main.findViewById(R.id.item_auto_play);
        assertNotNull(autoPlay);
        assertTrue(autoPlay.isShown());
        Switch autoPlaySwitch = find(autoPlay, Switch.class);
        assertTrue(autoPlaySwitch.isChecked());
        autoPlay.performClick();
        idle();
        assertFalse(autoPlaySwitch.isChecked());
        int token = app.getSharedPreferences("carplay_share_pref_cache", Context.MODE_PRIVATE)
                .getInt("auto_play_token", 0);
        assertEquals(1, token & 1);

        // About: the cache size, then clearing it.
        main.findViewById(R.id.item_about).performClick();
        idle();
        View clearCache = main.findViewById(R.id.item_clear_cache);
        assertTrue(clearCache.isShown());
        assertNotNull("size shown", findText(clearCache, "1.0MB"));
        clearCache.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(cached.exists());
        assertNotNull("cleared size shown", findText(clearCache, "0.00MB"));

        // Privacy policy and user protocol open their pages.
        main.findViewById(R.id.item_privacy_policy).performClick();
        idle();
        WebView privacy = main.findViewById(R.id.privacy_policy_web_view);
        assertNotNull(privacy);
        assertTrue(shadowOf(privacy).getLastLoadedUrl().contains("privacy_policy"));
        main.findViewById(R.id.item_user_protocol).performClick();
        idle();
        WebView protocol = main.findViewById(R.id.user_protocol_web_view);
        assertNotNull(protocol);
        assertTrue(protocol.isShown());
        assertNotNull(shadowOf(protocol).getLastLoadedUrl());
    }

    @Test
    public void theGeneralPageShowsAgainWhenSettingsIsOpenedAgain() throws Exception {
        SharePrefCache.inst().context = RuntimeEnvironment.getApplication();
        CarPlayMainActivity main = start();
        main.findViewById(R.id.iv_setting).performClick();
        idle();

        // Another tab, then Settings again: the general page is shown once more.
        main.findViewById(R.id.txt_feed).performClick();
        idle();
        main.findViewById(R.id.iv_setting).performClick();
        idle();
        View autoPlay = main.findViewById(R.id.item_auto_play);
        assertNotNull(autoPlay);
        assertTrue(autoPlay.isShown());
    }

    private static CarPlayMainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, next).setup().get();
        idle();
        // The privacy policy dialog of a first start: the user agrees.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
            idle();
        }
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
