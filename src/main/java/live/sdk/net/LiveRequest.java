/*
 * Holds the base URL, HTTP client and query parameters taken from a LiveConfig, and builds full
 * request URLs by appending those parameters.
 */
package live.sdk.net;

import android.text.TextUtils;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class LiveRequest {
    public final String url;
    public final HttpClient client;
    public final List<Pair<String, String>> queryParams;

    /**
     * Build newly a request using the specified configuration.
     */
    public LiveRequest(final LiveConfig config) {
        this.url = config.url;
        this.client = config.client;
        this.queryParams = config.queryParams;
    }

    /**
     * Append request query params and respect already existing ones.
     */
    public static String appendQueryParams(final String url, List<Pair<String, String>> queryParams) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        final StringBuilder requestUrl = new StringBuilder(url);
        // Adds '?' only when the URL has none and there are params; a URL that already has a query
        // always gets '&', even with an empty list, so "a?x=1" with no params becomes "a?x=1&".
        if (url.indexOf('?') < 0) {
            if (queryParams.size() > 0) {
                requestUrl.append("?");
            }
        } else {
            requestUrl.append("&");
        }
        String encodedValue;
        for (int i = 0; i < queryParams.size(); i++) {
            if (i > 0) {
                requestUrl.append("&");
            }

            final Pair<String, String> query = queryParams.get(i);
            requestUrl.append(query.first);
            requestUrl.append('=');
            // Only values are URL-encoded as UTF-8 and keys are appended as given, so key k with
            // value "v w" on "/p" yields "/p?k=v+w".
            try {
                encodedValue = URLEncoder.encode(query.second, "UTF-8");
            } catch (final UnsupportedEncodingException e) {
                throw new IllegalArgumentException(e);
            }
            requestUrl.append(encodedValue);
        }
        return requestUrl.toString();
    }
}
