/*
 * Receives the outcome of a follow or unfollow request for a FollowUserBlock and reports failures.
 * Errors NetworkErrorChecker treats as network errors get no toast, other errors show one with a
 * follow or unfollow failure message, and in both cases the block's action listener gets onError.
 * Status results are ignored.
 */
package follow.user.block;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.presenter.FollowPresenter;

import app.profile.presenter.FollowListener;
import app.network.request.util.ErrorUtils;
import app.loading.ApiException;
import app.api.error.NetworkErrorChecker;

public class FollowResultListener implements FollowListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FollowUserBlock block;

    public FollowResultListener(FollowUserBlock block, FollowPresenter service) {
        this.block = block;
    }

    @Override
    public void onFollowStatus(FollowStatus followStatus) {
    }

    @Override
    public void onFollowError(int type, Exception ex) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), ex}, this, changeQuickRedirect, false, 134678).isSupported) {
            return;
        }
        // Type 1 selects the follow failure text; any other type selects the unfollow one.
        int errTipLabel = type == 1 ? R.string.follow_failed : R.string.unfollow_request_failed;
        if (NetworkErrorChecker.isNetworkError(ex)) {
            block.activity.getSupportFragmentManager();
            ApiException apiException = (ApiException) ex;
        } else {
            ErrorUtils.showErrorToast(block.activity, ex, errTipLabel);
        }
        if (null != block.listener) {
            block.listener.onError(ex);
        }
    }
}
