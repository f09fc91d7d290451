/*
 * Drives the app from the splash screen to the main screen and then to a challenge detail page
 * under Robolectric, and checks that page against JSON fetched straight from the backend at the
 * backend.url system property. It waits for the first Nearby video's description and taps the
 * first clickable span in that text. It then builds the detail activity from the intent that the
 * tap started. Finally it compares the shown challenge name, description and video descriptions
 * with the backend's answers for the same id.
 */
package app.splash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Challenge: a tap on the hashtag in the shown video's description (Nearby feed's first card)
 * opens the challenge's detail: its name and description from the stand-in's challenges.json and
 * the videos of that challenge.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ChallengeMusicJobTest {
    @Test
    public void hashtagTapOpensTheChallengeWithItsVideos() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances one second of virtual looper time so the splash screen's scheduled work runs
        // before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        // Robolectric records started activities but does not launch them, so the captured intent
        // is built into the activity by hand and its extras reach it.
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        View root = main.getWindow().getDecorView();
        // Until the first feed card shows its description, the description view below may be
        // absent or empty.
        assertTrue(FirstVideo.waitForText(root, FirstVideo.ask().desc));

        // The description's hashtag is a link: the user's tap runs its click.
        TextView desc = (TextView) shown(root, R.id.aweme_desc);
        // shown returns null when no visible view carries aweme_desc, so a card that never laid
        // out fails here rather than with a cast error.
        assertNotNull(desc);
        Spanned text = (Spanned) desc.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertTrue(links.length > 0);
        // Calling onClick directly plays the tap without touch coordinates; only the first span is
        // used, and the idle lets the click's posted navigation finish.
        links[0].onClick(desc);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        CarPlayChallengeDetailActivity detail = Robolectric.buildActivity(CarPlayChallengeDetailActivity.class, opened).setup().get();
        View page = detail.getWindow().getDecorView();

        // Taking the id from the started intent makes the backend lookups describe exactly the
        // challenge the app opened.
        String id = opened.getStringExtra("id");
        JsonObject challenge = ask("/aweme/v1/challenge/detail/?ch_id=" + id).getAsJsonObject("ch_info");
        assertTrue(FirstVideo.waitForText(page, challenge.get("cha_name").getAsString()));
        assertTrue(FirstVideo.waitForText(page, challenge.get("desc").getAsString()));
        // Its videos: the stand-in's videos of that challenge.
        JsonArray videos = ask("/aweme/v1/challenge/aweme/?count=10&ch_id=" + id).getAsJsonArray("aweme_list");
        assertTrue(videos.size() > 0);
        for (JsonElement video : videos) {
            assertTrue(FirstVideo.waitForText(page, video.getAsJsonObject().get("desc").getAsString()));
        }
    }

    /**
     * Depth-first search in child order that returns the first view with the id that is shown
     * (itself and every ancestor visible), or null when none matches.
     */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole response body as UTF-8 and parses it as one JSON object; the stream closes
     * through try-with-resources, and a body that is not an object throws and fails the test.
     */
    private static JsonObject ask(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("backend.url") + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
