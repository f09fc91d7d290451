// Replaces the network SDK's cookie-sharing hook (renamed shared.sdk.transport.base.http.cookie.TaskManager):
// the app installs a handler that tells which cookies a request shares; the SDK asks it per request.
package shared.sdk.transport.base.http.cookie;

import android.webkit.CookieManager;

import java.net.URI;
import java.util.List;

import shared.sdk.transport.base.http.cookie.request.RequestInfo;

public final class TaskManager {

    /** The handler the app installed, asked for the cookies to share with each request. */
    public static volatile ShareCookieHandler shareCookieHandler;

    private TaskManager() {
    }

    public interface ShareCookieHandler {
        List<String> getShareCookie(CookieManager cookieManager, RequestInfo requestInfo, URI uri);

        List<String> getShareCookieHostList(String host);
    }
}
