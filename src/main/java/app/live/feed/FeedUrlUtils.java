package app.live.feed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/** Url helpers of the live feed requests. */
public class FeedUrlUtils {

    /**
     * The query part that adds {@code params} to {@code url}: "?" or "&" (whether the url already
     * has a query) and the url-encoded pairs, empty when no pair has a key. The caller appends it.
     */
    public static String buildQuery(Map<String, String> params, String url) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                sb.append(sb.length() == 0 ? (url != null && url.contains("?") ? "&" : "?") : "&");
                sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        return sb.toString();
    }
}
