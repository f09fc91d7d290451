package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Profiles: a tap on the shown video's author (its name on the Nearby feed's first card) opens
 * that user's profile: the name and counts from the stand-in's users.json and the user's posts;
 * a signed-in user's tap on Follow turns the button into the followed state, and a second tap
 * unfollows.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ProfileJobTest {
    @Test
    public void authorTapOpensTheProfileWithItsPostsAndFollowShows() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        // Signed in through the app's QR sign-in from "Me", then back to Home.
        SignInPath.signIn(main);
        main.findViewById(R.id.txt_feed).performClick();
        View root = main.getWindow().getDecorView();
        FirstVideo first = FirstVideo.ask();
        assertTrue(FirstVideo.waitForText(root, first.desc));

        // The card's author line (the title) opens the author's profile.
        TextView author = FirstVideo.find(root, first.authorName);
        assertNotNull(author);
        author.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        CarPlayUserProfileActivity profile = Robolectric.buildActivity(CarPlayUserProfileActivity.class, opened).setup().get();
        View page = profile.getWindow().getDecorView();

        assertTrue(FirstVideo.waitForText(page, first.authorName));
        JsonElement user = ask("/aweme/v1/user/?user_id=" + opened.getStringExtra("uid")).get("user");
        assertEquals(user.getAsJsonObject().get("follower_count").getAsString(),
                ((TextView) page.findViewById(R.id.car_play_follower_count)).getText().toString());
        // The works tab lists the user's posts.
        JsonArray posts = ask("/aweme/v1/aweme/post/?count=10&user_id=" + opened.getStringExtra("uid")).getAsJsonArray("aweme_list");
        assertTrue(posts.size() > 0);
        for (JsonElement post : posts) {
            assertTrue(FirstVideo.waitForText(page, post.getAsJsonObject().get("desc").getAsString()));
        }

        TextView follow = page.findViewById(R.id.car_play_txt_follow);
        String before = follow.getText().toString();
        page.findViewById(R.id.car_play_follow_button).performClick();
        LiveRoomPath.waitFor(() -> !before.equals(follow.getText().toString()));
        assertTrue(!before.equals(follow.getText().toString()));
        // A second tap unfollows: the stand-in confirms the requested state and the button turns back.
        page.findViewById(R.id.car_play_follow_button).performClick();
        LiveRoomPath.waitFor(() -> before.equals(follow.getText().toString()));
        assertEquals(before, follow.getText().toString());
    }

    private static com.google.gson.JsonObject ask(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("backend.url") + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
