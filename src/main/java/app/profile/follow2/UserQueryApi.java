package app.profile.follow2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import app.net.error.HttpException;
import app.net.params.NameValuePair;
import app.net.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class UserQueryApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the "user" field of the response for the given id, the same way as UserApi2.fetchUser.
     */
    public static User fetchUserById(String userId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId}, null,
                changeQuickRedirect, true, 138137);
        if (proxy.isSupported) {
            return (User) proxy.result;
        }
        return ApiClient.getObjectSimple(userId, User.class, "user");
    }

    /**
     * Posts one field update for the current user: "uid" comes from UserManager and the key/value
     * pair is appended after it.
     */
    public static User fetchUserByParam(String key, String value) throws HttpException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, null,
                changeQuickRedirect, true, 138141);
        if (proxy.isSupported) {
            return (User) proxy.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("uid", UserManager.inst().getCurUserId()));
        params.add(new NameValuePair(key, value));
        return ApiClient.postObject("https://aweme.snssdk.com/aweme/v1/commit/user/",
                params, User.class, "user");
    }
}
