/*
 * Paging-framework model that runs one follow request for a FollowPresenter. checkParams requires
 * two or three arguments. fetchData records the user id and type on the presenter and then calls
 * FollowApi, passing the optional third argument as the source.
 */
package app.profile.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.presenter.FollowPresenter;

import app.log2.BaseModel;
import app.profile.follow2.FollowApi;

public class FollowTask extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FollowPresenter presenter;

    public FollowTask(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean checkParams(Object... objects) {
        // Two arguments are the user id and type, and a third adds the source. Null or any other
        // length fails.
        return objects != null && (objects.length == 2 || objects.length == 3);
    }

    @Override
    public Object fetchData(Object[] params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 138257);
        if (proxy.isSupported) {
            return (FollowStatus) proxy.result;
        }
        // Set before the request, so the presenter holds these values even if the request throws.
        presenter.followUserId = (String) params[0];
        presenter.followType = (int) params[1];
        // Example: {"7", 1, 5} follows user 7 with from=5, while {"7", 1} omits from.
        if (params.length == 3) {
            return FollowApi.followUserFrom(presenter.followUserId, presenter.followType, (Integer) params[2]);
        } else {
            return FollowApi.followUser(presenter.followUserId, presenter.followType);
        }
    }

}
