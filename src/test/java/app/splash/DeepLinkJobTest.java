package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AdsAppActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.patch6.PrivacyPolicyHelper;
import app.search.hotspot.SearchFragment;

/**
 * The app's deep links: a snssdk1128 link resolves to AdsAppActivity (its intent filter), which
 * opens the link's page (a video, a user, a search, a live room) and finishes; a link it does not
 * know ends on the main screen. The user has agreed to the privacy policy on an earlier start.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DeepLinkJobTest {
    /**
     * This build's flavor (xiaoai) is a redirecting partner flavor: a video link goes to the main
     * screen with the link under the partner's scheme, as AdsAppActivity does for it.
     */
    @Test
    public void aVideoLinkGoesToTheMainScreenWithThePartnersLink() throws Exception {
        Intent open = follow("snssdk1128://aweme/detail/6900001");
        assertEquals(CarPlayMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("snssdk2955://aweme/detail/6900001", String.valueOf(open.getData()));
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, open).setup().get();
        assertTrue(FirstVideo.waitForText(main.getWindow().getDecorView(), FirstVideo.ask().desc));
    }

    @Test
    public void aUserLinkOpensTheProfile() throws Exception {
        Intent open = follow("snssdk1128://profile?id=7002&sec_id=sec-7002");
        assertEquals(CarPlayUserProfileActivity.class.getName(), open.getComponent().getClassName());
        CarPlayUserProfileActivity profile = Robolectric.buildActivity(CarPlayUserProfileActivity.class, open).setup().get();
        assertTrue(FirstVideo.waitForText(profile.getWindow().getDecorView(), "Tomasz Berg"));
    }

    @Test
    public void aSearchLinkOpensItsResults() throws Exception {
        Intent open = follow("snssdk1128://control?search_tab_keyword=Mara");
        assertEquals(CarPlayMainActivity.class.getName(), open.getComponent().getClassName());
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.menuFragment.currentFragment instanceof SearchFragment);
        assertEquals("Mara", ((EditText) main.findViewById(R.id.search_input_edit)).getText().toString());
        assertTrue(FirstVideo.waitForText(main.getWindow().getDecorView(), "Sunrise over the coast road"));
    }

    /**
     * A live link names the anchor by sec uid: the app looks the user up and, as they are live,
     * enters their room (the stand-in's user 501, live in room 7001) as from outside.
     */
    @Test
    public void aLiveLinkEntersTheAnchorsRoom() throws Exception {
        route("snssdk1128://control?live_room_secuid=sec-501");
        // The router starts nothing itself: the room opens once the user's answer is in.
        Intent open = started(LivePlayerActivity.class);
        assertNotNull("the live link opened the live player", open);
        assertEquals("from_outside", open.getBundleExtra("argument").getString("enter_from_merge"));
        LivePlayFragment page = LiveRoomPath.playPage(LiveRoomPath.enter(open));
        assertTrue("play page resumed", page != null && page.isResumed() && page.getView() != null);
        assertEquals(7001L, page.roomSession.getRoomId());
        assertEquals("Evening drive live", page.roomSession.getRoom().getTitle());
    }

    /** A live link to a user who is not live opens that user's profile instead. */
    @Test
    public void aLiveLinkToAUserNotLiveOpensTheProfile() throws Exception {
        route("snssdk1128://control?live_room_secuid=sec-7002");
        Intent open = started(CarPlayUserProfileActivity.class);
        assertNotNull("the live link opened the profile", open);
        CarPlayUserProfileActivity profile = Robolectric.buildActivity(CarPlayUserProfileActivity.class, open).setup().get();
        assertTrue(FirstVideo.waitForText(profile.getWindow().getDecorView(), "Tomasz Berg"));
    }

    @Test
    public void anUnknownLinkEndsOnTheMainScreen() throws Exception {
        Intent open = follow("snssdk1128://nowhere/at/all");
        assertEquals(CarPlayMainActivity.class.getName(), open.getComponent().getClassName());
        assertNull(open.getExtras());
    }

    /**
     * Starts the app once and agrees to the privacy policy, then follows the link as the system
     * does: to the activity that its intent filter names. Gives the intent that the router started.
     */
    private static Intent follow(String link) throws Exception {
        Intent open = shadowOf(route(link)).getNextStartedActivity();
        assertNotNull(open);
        return open;
    }

    /** Waits for the application to start an activity of the type; gives its intent, or null. */
    private static Intent started(Class<?> type) throws InterruptedException {
        return LiveRoomPath.waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && type.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
    }

    /** Starts the app as follow does and gives the router that the link reached, finished. */
    private static AdsAppActivity route(String link) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        } else if (!PrivacyPolicyHelper.agreed) {
            // After an earlier test in this process the dialog does not come again: agree as its
            // button does.
            PrivacyPolicyHelper.agree();
        }

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull(target);
        assertEquals(AdsAppActivity.class.getName(), target.activityInfo.name);
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        AdsAppActivity router = Robolectric.buildActivity(AdsAppActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(router.isFinishing());
        return router;
    }
}
