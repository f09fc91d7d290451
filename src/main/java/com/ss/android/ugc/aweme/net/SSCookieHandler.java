/*
 * Bridges java.net cookie handling to an Android CookieManager. get reads the stored cookie string
 * for a URI and returns it as a single Cookie request header, and put writes each non-empty
 * Set-Cookie or Set-Cookie2 value for that URI into the same manager. The manager and the event
 * handler are fixed at construction. A null manager turns both methods into no-ops.
 */
package com.ss.android.ugc.aweme.net;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide java.net cookie handler over the WebView CookieManager, so that the network
 * stack and the web pages share one cookie store. Each cookie that a response sets is told to the
 * event handler ("set_cookie", the URL, the header).
 */
public class SSCookieHandler extends CookieHandler {

    /** Told of cookie events: the event name, the URL and details. */
    public interface ICookieEventHandler {
        void onEvent(String event, String url, JSONObject extra);
    }

    private final Context context;
    private final CookieManager cookieManager;
    private final ICookieEventHandler eventHandler;

    public SSCookieHandler(Context context, CookieManager cookieManager, ICookieEventHandler eventHandler) {
        this.context = context;
        this.cookieManager = cookieManager;
        this.eventHandler = eventHandler;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        // Returns an empty map rather than null when there is nothing to add, both for a missing
        // URI or manager and for a URL without cookies.
        if (uri == null || cookieManager == null) {
            return Collections.emptyMap();
        }
        // CookieManager joins all matching cookies into one string, such as "a=1; b=2", so a
        // single header value carries them all.
        String cookie = cookieManager.getCookie(uri.toString());
        if (TextUtils.isEmpty(cookie)) {
            return Collections.emptyMap();
        }
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("Cookie", Collections.singletonList(cookie));
        return headers;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if (uri == null || responseHeaders == null || cookieManager == null) {
            return;
        }
        String url = uri.toString();
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            String name = entry.getKey();
            // Header names are matched without regard to case, since HTTP field names are
            // case-insensitive. A null key, such as the status-line entry of HttpURLConnection
            // header maps, and a null value list are both skipped.
            if (name == null || entry.getValue() == null
                    || !("Set-Cookie".equalsIgnoreCase(name) || "Set-Cookie2".equalsIgnoreCase(name))) {
                continue;
            }
            for (String value : entry.getValue()) {
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                // Each value is stored separately, so a response with two Set-Cookie lines makes
                // two setCookie calls and two events.
                cookieManager.setCookie(url, value);
                if (eventHandler != null) {
                    JSONObject extra = new JSONObject();
                    // JSONObject.put only throws for a null key or a non-finite number, so this
                    // catch is not reached with a fixed key and a string value.
                    try {
                        extra.put("header", value);
                    } catch (JSONException ignored) {
                    }
                    eventHandler.onEvent("set_cookie", url, extra);
                }
            }
        }
    }
}
