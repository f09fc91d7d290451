/*
 * Single shared entry point for blocking user lookups. getUser passes a URL to UserApi2.fetchUser,
 * and the uid, sec uid and self lookups build or supply that URL first. getInstance creates the
 * one instance lazily with double-checked locking.
 */
package app.profile.follow2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.User;

import app.net.url.UrlBuilder;

public class UserRepository {
    /**
     * Volatile, so a thread that sees a non-null value also sees the fully built instance; the
     * unlocked first check in getInstance relies on this.
     */
    public static volatile UserRepository instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static UserRepository getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 138132);
        if (proxy.isSupported) {
            return (UserRepository) proxy.result;
        }
        // The first check avoids locking once the instance exists. The second check, under the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository();
                }
            }
        }
        return instance;
    }

    public final User getUser(String userId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 138129);
        if (proxy.isSupported) {
            return (User) proxy.result;
        }
        // The argument is used as the request URL, not as a bare id.
        return UserApi2.fetchUser(userId);
    }

    /**
     * The signed-in user, fresh from the server (the own-profile endpoint).
     */
    public final User fetchUser() {
        return UserApi2.fetchUser("https://aweme.snssdk.com/aweme/v1/user/profile/self/");
    }

    /**
     * Blocking profile lookup of the user with the given uid.
     */
    public final User getUserByUid(String uid) {
        // Example: uid 42 gives USER_URL with user_id set to 42, which getUser then fetches.
        UrlBuilder builder = new UrlBuilder(USER_URL);
        builder.addString("user_id", uid);
        return getUser(builder.build());
    }

    /**
     * Blocking profile lookup of the user with the given sec uid.
     */
    public final User getUserBySecUid(String secUid) {
        UrlBuilder builder = new UrlBuilder(USER_URL);
        builder.addString("sec_user_id", secUid);
        return getUser(builder.build());
    }

    /**
     * Base address shared by the uid and sec uid lookups, which differ only in the query key.
     */
    private static final String USER_URL = "https://aweme.snssdk.com/aweme/v1/user/";
}
