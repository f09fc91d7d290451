package app.core2.web.stat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import app.core2.WapStatLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.transition.TimeRecord;

/**
 * The landing-page statistics of an ad's browser page (app.browser.BrowserFragment): it follows
 * the page's loads, jumps and errors, and sends them as "wap_stat" events (WapStatLogger) with the
 * ad's creative id when the page pauses or goes away.
 */
public class WapStatHelper {
    private static final String CATEGORY = "wap_stat";

    /** The key the page's events are labelled with; the URL's host unless the page gave another. */
    public String trackKey;
    /** Set by the page's web client when a load failed, with the error's code. */
    public boolean receivedError;
    public int errorCode;

    private final List<String> jumpLinks = new ArrayList<>();
    private int jumpCount;
    private long pageStartTime;
    private long pageFinishTime;
    private String startUrl;

    /** The track key of a URL: its host, or null when the URL has none. */
    public static String getTrackKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    public void onPageStarted(WebView view, String url, boolean isMainFrame, String originalUrl) {
        if (isMainFrame) {
            pageStartTime = System.currentTimeMillis();
            startUrl = originalUrl;
        }
    }

    public void onPageFinished(WebView view, String url) {
        pageFinishTime = System.currentTimeMillis();
    }

    /** A link the page navigated to by itself (its history changed). */
    public void recordHistoryUpdate(WebView view, String url, boolean isReload) {
        if (!isReload && !TextUtils.isEmpty(url)) {
            jumpLinks.add(url);
        }
    }

    /** A link the user followed out of the page. */
    public void recordJump(Context context, WebView view, String url) {
        jumpCount++;
        if (!TextUtils.isEmpty(url)) {
            jumpLinks.add(url);
        }
    }

    public void sendJumpCount(Context context, long creativeId) {
        if (context == null || jumpCount <= 0) {
            return;
        }
        WapStatLogger.logAdEvent(context, CATEGORY, "jump_count", creativeId, jumpCount, baseExtra(null));
    }

    public void sendJumpLinks(Context context, long creativeId, String logExtra) {
        if (context == null || jumpLinks.isEmpty()) {
            return;
        }
        JSONObject extra = baseExtra(null);
        try {
            extra.put("links", new JSONArray(jumpLinks));
            if (!TextUtils.isEmpty(logExtra)) {
                extra.put("log_extra", logExtra);
            }
        } catch (JSONException ignored) {
        }
        WapStatLogger.logAdEvent(context, CATEGORY, "jump_links", creativeId, 0L, extra);
    }

    public void sendStayPage(Context context, long stayTime, long creativeId, String logExtra, JSONObject extra) {
        if (context == null) {
            return;
        }
        JSONObject params = baseExtra(extra);
        putLogExtra(params, logExtra);
        WapStatLogger.logAdEvent(context, CATEGORY, "stay_page", creativeId, stayTime, params);
    }

    /**
     * The page's load result when it closes: "load_finish" with the load time when the page
     * finished without an error, else "load_fail" with the error code.
     */
    public void sendLoadStat(WebView webView, TimeRecord record, long creativeId, String logExtra, JSONObject extra) {
        if (webView == null) {
            return;
        }
        JSONObject params = baseExtra(extra);
        putLogExtra(params, logExtra);
        if (receivedError) {
            WapStatLogger.logAdEvent(webView.getContext(), CATEGORY, "load_fail", creativeId, errorCode, params);
        } else if (pageFinishTime > 0L && pageStartTime > 0L) {
            WapStatLogger.logAdEvent(webView.getContext(), CATEGORY, "load_finish", creativeId,
                    pageFinishTime - pageStartTime, params);
        }
    }

    private JSONObject baseExtra(JSONObject extra) {
        JSONObject params;
        try {
            params = extra != null ? new JSONObject(extra.toString()) : new JSONObject();
            if (!TextUtils.isEmpty(trackKey)) {
                params.put("track_key", trackKey);
            }
            if (!TextUtils.isEmpty(startUrl)) {
                params.put("url", startUrl);
            }
        } catch (JSONException e) {
            params = new JSONObject();
        }
        return params;
    }

    private static void putLogExtra(JSONObject params, String logExtra) {
        if (TextUtils.isEmpty(logExtra)) {
            return;
        }
        try {
            params.put("log_extra", logExtra);
        } catch (JSONException ignored) {
        }
    }
}
