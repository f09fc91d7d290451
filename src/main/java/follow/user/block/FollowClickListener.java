/*
 * Handles a tap on a follow button for one user of a FollowUserBlock: taps repeated within 300 ms
 * are ignored, a missing network shows a toast, and a logged-out user is sent to login first. The
 * follow step runs in a fixed order, the block listener's onConfirm, then
 * FollowUserBlock.clickFollow, then the block's success callback, either directly or from the
 * login callback once login has succeeded.
 */
package follow.user.block;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.search.adapter.SearchUserViewHolder;

import app.car.status.ViewDebouncer;
import app.ads.guide.LoginHelper;
import app.ui.toast.ToastHelper;

public class FollowClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The block supplies the button view, listeners and data handler; user is the account to
     * follow or unfollow.
     */
    public final FollowUserBlock block;
    public final User user;

    public FollowClickListener(FollowUserBlock block, User user) {
        this.block = block;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 134674).isSupported) {
            return;
        }
        //关注按钮快速点击
        if (ViewDebouncer.isRapidClickWithin(v, 300L)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            ToastHelper.showToast(AwemeApplication.getApplication(), R.string.network_unavailable);
        } else if (!UserManager.inst().isLogin()) {
            // The login call takes the button view's class, and its page name requires the block's
            // data handler to be a SearchUserViewHolder.FollowDataHandler for the cast to succeed.
            final Class<?> viewClass = block.view.getClass();
            LoginHelper.showLogin(viewClass, new LoginHelper.LoginCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginFinish() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134673).isSupported) {
                        // Login can finish without the user logging in, so the follow step runs
                        // only when the user is logged in now.
                        if (UserManager.inst().isLogin()) {
                            //关注
                            if (null != block.listener) {
                                block.listener.onConfirm();
                            }
                            FollowUserBlock.clickFollow(block, user);
                            if (null != block.successCallback) {
                                block.successCallback.onSuccess();
                            }
                        }
                    }
                }
            }, LoginHelper.LoginHost.FOLLOW, "click_follow", ((SearchUserViewHolder.FollowDataHandler) block.dataHandler).getPageName());
        } else {
            //关注
            if (null != block.listener) {
                block.listener.onConfirm();
            }
            FollowUserBlock.clickFollow(block, user);
            // onSuccess runs right after clickFollow returns, not on a server response.
            if (null != block.successCallback) {
                block.successCallback.onSuccess();
            }
        }
    }
}
