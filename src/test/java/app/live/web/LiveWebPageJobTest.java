package app.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.interaction.landscape.InteractFragment;
import app.live.LiveWebViewActivity;
import app.live.admin.UserCardJobTest;
import app.live.interaction.ProfileDialog;
import app.live.pk.PkBattleJobTest;
import app.splash.LiveRoomPath;
import app.splash.SignInPath;
import app.splash.WithBackend;
import jsbridge.permission.JsBridge2;

/**
 * A room's web page from the start, signed in: in room 7152 a tap on the anchor's chat row opens the
 * anchor's card, whose Report opens the anchor report page (the live setting live_anchor_report_url,
 * with the room's ids) through the host's live browser in LiveWebViewActivity; the page's bridge call
 * goes through the bridge's call core, which lets the pages of the hosts that the server's config
 * names (the stand-in's jsb_permission_config names localhost) reach the method registered under its
 * name, and the answer goes back to the page under the call's callback id; a page of another host
 * is refused.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "app.feed.room.tabs")
public class LiveWebPageJobTest {
    @After
    public void signOut() {
        UserManager.inst().setLogin(false);
    }

    @Test
    public void theAnchorsReportPageOpensAndItsBridgeCallIsAnswered() throws Exception {
        CarPlayMainActivity main = LiveRoomPath.start();
        SignInPath.signIn(main);
        View first = LiveRoomPath.openLivePane(main);
        assertNotNull("a room card", first);
        LivePlayerActivity room = PkBattleJobTest.openRoom(main, first, 6);
        LivePlayFragment page = LiveRoomPath.playPage(room);
        assertEquals(7152L, page.roomSession.getRoom().getId());
        InteractFragment layer = (InteractFragment) page.getChildFragmentManager().findFragmentByTag("AbsInteractionFragment");

        // The anchor's chat row opens the anchor's card; its Report gets its click once the card
        // has the anchor from /webcast/user/.
        View row = LiveRoomPath.waitFor(() -> UserCardJobTest.chatRow(layer.getView().findViewById(R.id.messages_view), "Night Host"));
        assertNotNull("the anchor's chat row", row);
        row.performClick();
        View reportButton = LiveRoomPath.waitFor(() -> {
            ProfileDialog card = layer.getProfileDialog();
            View shown = card == null || card.getDialog() == null ? null : card.getDialog().getWindow().getDecorView().findViewById(R.id.report);
            return shown != null && shown.isShown() && shown.hasOnClickListeners() ? shown : null;
        });
        assertNotNull("the anchor's card with its Report", reportButton);
        reportButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(room).getNextStartedActivity();
        assertNotNull("Report opens a page", open);
        assertEquals(LiveWebViewActivity.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra("url");
        assertTrue(url, url.startsWith("http://localhost/falcon/webcast_mt/page/report/index.html?") && url.contains("room_id=7152"));
        LiveWebViewActivity report = Robolectric.buildActivity(LiveWebViewActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        WebView web = find(report.getWindow().getDecorView());
        assertNotNull(web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The page asks for the app's info, as a page does: a message in the bridge's format to
        // the bridge's entry in its window (Robolectric runs no script). The answer goes back under
        // the call's callback id.
        JsBridge2 bridge = (JsBridge2) shadowOf(web).getJavascriptInterface(JsBridge2.PAGE_OBJECT);
        assertNotNull(bridge);
        bridge.call("{\"__msg_type\":\"call\",\"__callback_id\":\"cb7\",\"func\":\"appInfo\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb7\"") && answer.contains("\"code\":1"));
        assertTrue(answer, answer.contains("\"appName\":\"aweme\""));

        // Once the page has gone on to a host that is neither a safe host nor named by the server's
        // config, the same call is refused: the call core answers code -1.
        web.loadUrl("https://pages.partner.test/report/index.html");
        shadowOf(Looper.getMainLooper()).idle();
        bridge.call("{\"__msg_type\":\"call\",\"__callback_id\":\"cb8\",\"func\":\"appInfo\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb8\"") && answer.contains("\"code\":-1"));
        assertTrue(answer, !answer.contains("appName"));

        // Back goes back while the page has history, and leaves the activity once it has none.
        // Robolectric's web view keeps no history of its loads, so it is told whether it has one.
        shadowOf(web).setCanGoBack(true);
        report.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(report.isFinishing());
        shadowOf(web).setCanGoBack(false);
        report.onBackPressed();
        assertTrue(report.isFinishing());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
