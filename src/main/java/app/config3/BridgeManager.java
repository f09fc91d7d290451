/*
 * Holds process-wide static bridge configuration and creates WebView bridges. init must run first:
 * it checks its arguments, keeps the application context, builds a JumperAppConfig from aid,
 * channel and host, and then sets initialized. appendHosts adds hosts to that same config object.
 * createBridge wraps a WebView together with a flag. Every method first offers the call to
 * PatchProxy through changeQuickRedirect and returns early when a patch handles it.
 */
package app.config3;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.config3.bridge.Bridge;
import app.config3.bridge.webview.WebViewBridge;
import app.config3.model.JumperAppConfig;
import live.util2.LiveUtils;

import java.util.ArrayList;
import java.util.List;

public class BridgeManager {
    public static Context appContext;
    /**
     * Stays null until init runs, and appendHosts throws NullPointerException while it is still
     * null.
     */
    public static JumperAppConfig config;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only as the last step of init, after every check has passed and config is filled, so an
     * init that throws leaves it unchanged.
     */
    public static boolean initialized;

    public static void init(Context anyContext, String aid, String channel, String host) {
        if (PatchProxy.proxy(new Object[]{anyContext, aid, channel, host}, null, changeQuickRedirect, true, 121608).isSupported) {
            return;
        }
        if (anyContext == null) {
            throw new RuntimeException("context can not be null.");
        }
        if (TextUtils.isEmpty(aid)) {
            throw new RuntimeException("aid can not be empty.");
        }
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("host can not be empty.");
        }
        // Storing the application context, not the one passed in, keeps a shorter-lived context
        // such as an Activity out of this static field.
        appContext = anyContext.getApplicationContext();
        config = new JumperAppConfig();
        config.aid = aid;
        config.channel = channel;
        // A patch may take over the host assignment through the config's own redirect, and then
        // config.host is not assigned here. channel is copied with no check, so it may be null or
        // empty.
        if (!PatchProxy.proxy(new Object[]{host}, config, JumperAppConfig.changeQuickRedirect, false, 121643).isSupported) {
            // strip a trailing slash from the host
            config.host = !TextUtils.isEmpty(host) && host.length() > 0 && host.endsWith("/") ? LiveUtils.substringTrimmed(host, 1, 0) : host;
        }
        initialized = true;
    }

    public static Bridge createBridge(WebView webView, String flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, flag}, null, changeQuickRedirect, true, 121607);
        if (proxy.isSupported) {
            return (Bridge) proxy.result;
        }
        // Builds a new bridge on each call, with nothing cached and no dependence on init.
        return new WebViewBridge(webView, flag);
    }

    public static void appendHosts(List<String> hosts) {
        if (PatchProxy.proxy(new Object[]{hosts}, null, changeQuickRedirect, true, 121609).isSupported) {
            return;
        }
        JumperAppConfig currentConfig = config;
        if (currentConfig == null) {
            // throw null raises NullPointerException, so a call made before init fails at this
            // point.
            throw null;
        }
        if (!PatchProxy.proxy(new Object[]{hosts}, currentConfig, JumperAppConfig.changeQuickRedirect, false, 121642).isSupported) {
            // The list is created on first use. Later calls add to it with order and duplicates
            // kept, so appending [a] and then [a, b] gives [a, a, b].
            if (currentConfig.hosts == null) {
                currentConfig.hosts = new ArrayList<>();
            }
            currentConfig.hosts.addAll(hosts);
        }
    }
}
