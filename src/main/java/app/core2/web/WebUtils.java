package app.core2.web;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loading helpers of the ad browser page (app.browser.BrowserFragment): URLs with extra request
 * headers or a referer, and the http(s) check its web client logs and reports by.
 */
public final class WebUtils {
    private WebUtils() {
    }

    /** True for an http:// or https:// URL (any case); false for null and every other scheme. */
    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * Copies the string values of {@code headers} (the page's "wap_headers") into {@code out}, and
     * the referer as "Referer" when one is given.
     */
    public static void putHeaders(Map<String, String> out, String referer, JSONObject headers) {
        if (out == null) {
            return;
        }
        if (!TextUtils.isEmpty(referer)) {
            out.put("Referer", referer);
        }
        if (headers == null) {
            return;
        }
        Iterator<String> keys = headers.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = headers.optString(key, null);
            if (!TextUtils.isEmpty(key) && value != null) {
                out.put(key, value);
            }
        }
    }

    public static void loadUrlWithHeaders(String url, WebView webView, Map<String, String> headers) {
        if (webView == null || url == null) {
            return;
        }
        if (headers == null || headers.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    /**
     * Loads the URL, sending the referer as its "Referer" header when {@code withReferer} is set and
     * a referer is given.
     */
    public static void loadUrl(String url, WebView webView, String referer, boolean withReferer) {
        if (withReferer && !TextUtils.isEmpty(referer)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", referer);
            loadUrlWithHeaders(url, webView, headers);
        } else {
            loadUrlWithHeaders(url, webView, null);
        }
    }
}
