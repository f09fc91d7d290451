package app.download.task.cookie;

/**
 * The cookie policies of the app's cookie jar: by default a cookie is taken only from the server
 * it belongs to.
 */
public final class CookiePolicy {
    public static final java.net.CookiePolicy DEFAULT = java.net.CookiePolicy.ACCEPT_ORIGINAL_SERVER;

    private CookiePolicy() {
    }
}
