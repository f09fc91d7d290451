/*
 * Loads a User by using its single argument as the request URL and reading the response's user
 * field, unless a patch returns one first.
 */
package app.profile.follow2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.User;

import app.net.retrofit.ApiClient;

public class UserApi2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static User fetchUser(String userId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId}, null,
                changeQuickRedirect, true, 138118);
        if (proxy.isSupported) {
            return (User) proxy.result;
        }
        // The argument is passed as the URL, so callers such as UserRepository pass a full built
        // address rather than a bare id.
        return ApiClient.getObjectSimple(userId, User.class, "user");
    }
}
