package app.download.task.cookie;

import java.net.CookieManager;
import java.net.CookieStore;

/**
 * The app's cookie jar: java.net's cookie handling over the given store and policy.
 */
public class CookieJarImpl extends CookieManager {
    public CookieJarImpl(CookieStore store, java.net.CookiePolicy policy) {
        super(store, policy);
    }
}
