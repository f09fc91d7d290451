package app.profile.follow2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import app.core2.network.http.error.HttpException;
import app.live.base.model.NameValuePair;
import app.net.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserQueryApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the "user" field of the response from the given url, the same way as UserApi2.fetchUser.
     */
    public static User fetchUser(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null,
                changeQuickRedirect, true, 138137);
        if (proxy.isSupported) {
            return (User) proxy.result;
        }
        return ApiClient.getObjectSimple(url, User.class, "user");
    }

    /**
     * Binds the weibo account through the given url (its query holds the bind parameters) and
     * reads the updated "user" field of the response.
     */
    public static User fetchUserWeiboInfo(String url) {
        return ApiClient.getObjectSimple(url, User.class, "user");
    }

    /**
     * Commits several profile fields at once, with the signed-in user's uid, and reads the updated
     * "user" field of the response; the one-field form is fetchUserByParam.
     */
    public static User updateUserByParams(Map<String, String> fields) throws HttpException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("uid", UserManager.inst().getCurUserId()));
        if (fields != null) {
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                params.add(new NameValuePair(entry.getKey(), entry.getValue()));
            }
        }
        return ApiClient.postObject("https://aweme.snssdk.com/aweme/v1/commit/user/",
                params, User.class, "user");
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
