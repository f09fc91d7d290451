/*
 * Contract for returning a WebResourceResponse for a WebView request URL.
 */
package app.offline2;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface OfflineInterceptor {

    WebResourceResponse interceptRequest(WebView webView, String url);

}
