/*
 * Removes one follower. It takes a single user, stores it on the shared presenter, builds a
 * remove-follower URL carrying that user's id, and runs it as a GET that yields a base response.
 * Each stage first offers the call to a runtime patch redirect, and a supported redirect result is
 * returned in place of the normal work.
 */
package app.profile.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.presenter.FollowerPresenter;

import app.log2.BaseModel;
import app.net.retrofit.ApiClient;
import app.net.url.UrlBuilder;
import app.profile.follow2.FollowApi;

public class FollowerRemoveTask extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FollowerPresenter presenter;

    public FollowerRemoveTask(FollowerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean checkParams(Object... objects) {
        // Exactly one argument is accepted: the user to remove. A null array or any other count is
        // rejected.
        return objects != null && objects.length == 1;
    }

    @Override
    public Object fetchData(Object[] params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 138262);
        if (proxy.isSupported) {
            return (BaseResponse) proxy.result;
        }

        // The user is stored on the presenter before any request is made, so it stays set even if
        // the request later fails.
        presenter.user = (User) params[0];
        String uid = presenter.user.getUid();
        PatchProxyResult removeProxy = PatchProxy.proxy(new Object[]{uid}, null, FollowApi.changeQuickRedirect,
                true, 138115);
        if (removeProxy.isSupported) {
            return (BaseResponse) removeProxy.result;
        }
        UrlBuilder builder = new UrlBuilder("https://aweme.snssdk.com/aweme/v1/remove/follower/");
        builder.addParam("user_id", uid);
        String url = builder.toString();
        PatchProxyResult requestProxy = PatchProxy.proxy(new Object[]{url, BaseResponse.class}, null,
                ApiClient.changeQuickRedirect, true, 127758);
        return (BaseResponse) (requestProxy.isSupported ? requestProxy.result
                : ApiClient.executeGet(0, url, BaseResponse.class, null, null));
    }

}
