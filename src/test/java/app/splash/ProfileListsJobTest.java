package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.following.ui.FollowingFollowerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Profiles' lists: on the profile that a tap on the shown video's author opens, a signed-in
 * user's tap on the following count opens the user's following list, a tap on the follower count
 * the follower list (both from the stand-in's followings.json and followers.json), and the likes
 * tab shows the videos the user liked (favorites.json).
 */
@RunWith(WithBackend.class)
// A sandbox of its own (as a fresh process): the lists keep the user and pages that they loaded.
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.profile.fans")
public class ProfileListsJobTest {
    @Test
    public void followingAndFollowerListsAndTheLikesTabShowTheUsersData() throws Exception {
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
        FirstVideo.find(root, first.authorName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        CarPlayUserProfileActivity profile = Robolectric.buildActivity(CarPlayUserProfileActivity.class, opened).setup().get();
        View page = profile.getWindow().getDecorView();
        assertTrue(FirstVideo.waitForText(page, first.authorName));
        // The page settles (a user update shows the first tab again).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The likes tab lists the videos the user liked.
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(FirstVideo.waitForText(page, "Rain on the windshield, city at night"));
        assertTrue(FirstVideo.waitForText(page, "Timelapse of the ring road at dusk"));

        // The following count opens the following list.
        page.findViewById(R.id.car_play_following_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View following = openList(profile, "following");
        assertTrue(FirstVideo.waitForText(following, "Tomasz Berg"));

        // The follower count opens the follower list.
        page.findViewById(R.id.car_play_follower_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View followers = openList(profile, "follower");
        assertTrue(FirstVideo.waitForText(followers, "Tomasz Berg"));
        assertTrue(FirstVideo.waitForText(followers, "Ines Park"));
    }

    private static View openList(CarPlayUserProfileActivity profile, String type) {
        Intent list = shadowOf(profile).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(FollowingFollowerActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(type, String.valueOf(list.getSerializableExtra(FollowingFollowerActivity.EXTRA_PAGE_TYPE)));
        return Robolectric.buildActivity(FollowingFollowerActivity.class, list).setup().get().getWindow().getDecorView();
    }
}
