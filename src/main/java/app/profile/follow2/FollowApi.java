/*
 * Sends follow requests. followUser delegates to followUserFrom with -1. followUserFrom builds the
 * follow URL with user_id and type, adds from only when a source is given, fetches a FollowStatus
 * and sets the user id on it. Each method first lets a patch on changeQuickRedirect supply the
 * result.
 */
package app.profile.follow2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import app.net.retrofit.ApiClient;
import app.net.url.UrlBuilder;

public class FollowApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static FollowStatus followUser(String userId, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId, new Integer(type)}, null,
                changeQuickRedirect, true, 138116);
        if (proxy.isSupported) {
            return (FollowStatus) proxy.result;
        }
        // -1 is the marker for no source, so the from parameter is left out of the URL.
        return followUserFrom(userId, type, -1);
    }

    public static FollowStatus followUserFrom(String userId, int type, int follower) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId, new Integer(type), new Integer(follower)}, null,
                changeQuickRedirect, true, 138117);
        if (proxy.isSupported) {
            return (FollowStatus) proxy.result;
        }
        UrlBuilder builder = new UrlBuilder("https://aweme.snssdk.com/aweme/v1/commit/follow/user/");
        builder.addString("user_id", userId);
        builder.addInt("type", type);
        // Example: follower 3 adds from=3, while -1 omits the parameter entirely.
        if (follower != -1) {
            builder.addInt("from", follower);
        }
        FollowStatus status = ApiClient.getObjectSimple(builder.build(), FollowStatus.class, null);
        // Sets the requested id on the returned status, so callers can tell which user it
        // concerns.
        status.setUserId(userId);
        return status;
    }
}
