package app.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LivePlayerActivity;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.core.ServiceLocator;
import app.hybrid.debugconsole.WebDialogFragment;
import app.live.LiveWebViewActivity;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import app.live.listeners.HostService;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import app.splash.SplashActivity;
import app.splash.WithBackend;
import jsbridge.permission.JsBridge2;

/**
 * A room's web page: the room's report action opens its page through the host's live browser in
 * LiveWebViewActivity with the page's URL; the page's bridge call goes through the bridge's call
 * core, which lets the pages of the hosts that the server's config names (the stand-in's) reach the
 * method registered under its name, and the answer goes back to the page under the call's callback
 * id; a page of another host is refused.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LiveWebPageJobTest {
    @Test
    public void aRoomsWebPageOpensAndItsBridgeCallIsAnswered() throws Exception {
        // Signed in: the app's info names the signed-in user.
        UserManager.inst().setLogin(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent roomIntent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class);
        roomIntent.putExtra("room_id", 7001L);
        roomIntent.putExtra("argument", new Bundle());
        LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, roomIntent).setup().get();

        // The room's report page opens as the anchor report does (AnchorReportLauncher).
        String url = System.getProperty("backend.url") + "/falcon/webcast_mt/page/report/index.html";
        ((HostService) GarviNiaSDKContext.getHostService()).getHostAction().openLiveBrowser(url, new Bundle(), room);
        Intent open = shadowOf(room).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(LiveWebViewActivity.class.getName(), open.getComponent().getClassName());
        LiveWebViewActivity page = Robolectric.buildActivity(LiveWebViewActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(page.getWindow().getDecorView());
        assertNotNull(web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The page asks for the app's info, as a page does: a message in the bridge's format to
        // the bridge's entry in its window. The answer goes back under the call's callback id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        JsBridge2 bridge = (JsBridge2) shadowOf(web).getJavascriptInterface(JsBridge2.PAGE_OBJECT);
        assertNotNull(bridge);
        bridge.call("{\"__msg_type\":\"call\",\"__callback_id\":\"cb7\",\"func\":\"appInfo\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb7\"") && answer.contains("\"code\":1"));
        assertTrue(answer, answer.contains("\"appName\":\"aweme\""));
    }

    @Test
    public void aPageOfAHostThatTheConfigDoesNotNameIsDenied() throws Exception {
        UserManager.inst().setLogin(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent roomIntent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class);
        roomIntent.putExtra("room_id", 7001L);
        roomIntent.putExtra("argument", new Bundle());
        LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, roomIntent).setup().get();

        // A page of a host that is neither a safe host nor named by the server's bridge config
        // (the live setting jsb_permission_config names the stand-in's host only).
        String url = "https://pages.partner.test/report/index.html";
        ((HostService) GarviNiaSDKContext.getHostService()).getHostAction().openLiveBrowser(url, new Bundle(), room);
        LiveWebViewActivity page = Robolectric.buildActivity(LiveWebViewActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        WebView web = find(page.getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Its call of the same method is refused: the call core answers code -1.
        JsBridge2 bridge = (JsBridge2) shadowOf(web).getJavascriptInterface(JsBridge2.PAGE_OBJECT);
        bridge.call("{\"__msg_type\":\"call\",\"__callback_id\":\"cb8\",\"func\":\"appInfo\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb8\"") && answer.contains("\"code\":-1"));
        assertTrue(answer, !answer.contains("appName"));
    }

    @Test
    public void theRoomsWebAndLynxLinksOpenTheirPages() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent roomIntent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class);
        roomIntent.putExtra("room_id", 7001L);
        roomIntent.putExtra("argument", new Bundle());
        LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, roomIntent).setup().get();
        ILiveActionHandler links = ServiceLocator.getService(ILiveActionHandler.class);
        String url = System.getProperty("backend.url") + "/falcon/webcast_mt/page/card/index.html";

        // A Lynx link opens the Lynx page in LiveWebViewActivity with its url.
        assertTrue(links.handle(room, "sslocal://webcast_lynxview?url=" + Uri.encode(url)));
        Intent lynx = shadowOf(room).getNextStartedActivity();
        assertNotNull(lynx);
        assertEquals(LiveWebViewActivity.class.getName(), lynx.getComponent().getClassName());
        assertEquals(2, lynx.getIntExtra("intent_type", 0));
        assertEquals(url, lynx.getStringExtra("url"));

        // A web link opens its page in a web panel over the room.
        assertTrue(links.handle(room, "sslocal://webcast_webview?url=" + Uri.encode(url)));
        shadowOf(Looper.getMainLooper()).idle();
        WebDialogFragment panel = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebDialogFragment) panel = (WebDialogFragment) f;
        }
        assertTrue(panel != null && panel.isAdded());
        assertEquals(url, panel.url);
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
