package app.splash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Profiles: a tap on the shown video's author (its name on the Nearby feed's first card) opens
 * that user's profile, which shows the name and signature from the stand-in's users.json.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ProfileJobTest {
    @Test
    public void authorTapOpensTheProfile() throws Exception {
        UserManager.inst().setLogin(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, started).setup().get();
        View root = main.getWindow().getDecorView();
        FirstVideo first = FirstVideo.ask();
        assertTrue(FirstVideo.waitForText(root, first.desc));

        TextView author = FirstVideo.find(root, first.authorName);
        assertNotNull(author);
        author.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertNotNull(profile);

        CarPlayUserProfileActivity user = Robolectric.buildActivity(CarPlayUserProfileActivity.class, profile).setup().get();
        View page = user.getWindow().getDecorView();
        assertTrue(FirstVideo.waitForText(page, first.authorName));
    }
}
