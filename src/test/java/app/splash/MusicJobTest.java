package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.search.hotspot.PageConfig;
import app.search.hotspot.SearchContainerFragment;
import app.search.hotspot.SearchFragment;

/**
 * Music: a tap on a music in Search's Music tab (tap "Search", search a keyword) opens the
 * music's detail: its title from the stand-in's musics.json and the videos that use it. (The
 * shown video's music cover, on the right panel of a 4:3 screen, opens nothing: its list's play
 * type is never set.)
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MusicJobTest {
    @Test
    public void aMusicInTheSearchResultsOpensItsDetailWithItsVideos() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        }

        main.findViewById(R.id.txt_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.search_input_edit)).setText("Harbour");
        main.findViewById(R.id.search_submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) main.menuFragment.currentFragment;
        SearchContainerFragment results = (SearchContainerFragment) search.getChildFragmentManager()
                .findFragmentById(R.id.search_result_frame);
        results.tabLayout.getTabAt(PageConfig.musicTab).select();
        View music = LiveRoomPath.waitFor(() -> {
            Fragment tab = results.pagerAdapter.getCurrentFragment(PageConfig.musicTab);
            return tab == null || tab.getView() == null ? null : FirstVideo.find(tab.getView(), "Harbour Lights");
        });
        assertNotNull(music);
        // The music's row opens its detail.
        View row = music;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(CarPlayMusicDetailActivity.class.getName(), opened.getComponent().getClassName());
        CarPlayMusicDetailActivity detail = Robolectric.buildActivity(CarPlayMusicDetailActivity.class, opened).setup().get();
        View page = detail.getWindow().getDecorView();

        String id = opened.getStringExtra("id");
        JsonObject info = ask("/aweme/v1/music/detail/?music_id=" + id).getAsJsonObject("music_info");
        assertEquals("Harbour Lights", info.get("title").getAsString());
        assertTrue(FirstVideo.waitForText(page, "Harbour Lights"));
        JsonArray videos = ask("/aweme/v1/music/aweme/?count=10&music_id=" + id).getAsJsonArray("aweme_list");
        assertTrue(videos.size() > 0);
        for (JsonElement video : videos) {
            assertTrue(FirstVideo.waitForText(page, video.getAsJsonObject().get("desc").getAsString()));
        }
    }

    private static JsonObject ask(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("backend.url") + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
