/*
 * Handles a tap on a row's follow control. It needs a network connection, logs a follow event, and
 * then either hands the user to the adapter's userClickListener.isFollowing or, when logged out,
 * asks for login and retries through that same call once login succeeds.
 */
package app.user.follow.listener;

import com.ss.android.ugc.aweme.R;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import app.ads.guide.LoginHelper;
import app.base.core.biz.module.log.event.EventLogger;

public class FollowClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FollowingAdapter.ViewHolder holder;
    /**
     * Row position; only position 0 counts as a follow in the logged event.
     */
    public final int position;
    public final User user;

    public FollowClickListener(FollowingAdapter.ViewHolder viewHolder, int position, User user) {
        this.holder = viewHolder;
        this.position = position;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 134773).isSupported) {
            return;
        }
        // Without a connection it only shows a toast and returns, so no event is logged and no
        // action runs.
        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            UIUtils.displayToast(view.getContext(), R.string.network_unavailable);
            return;
        }
        // Position 0 gives 1 and any other position gives 0; for example, position 3 logs 0.
        int follow = this.position == 0 ? 1 : 0;
        EventLogger.INSTANCE.logFollowEvent(follow == 1 ? 1 : 0, this.user, FollowingAdapter.getPageTag(this.holder.adapter), "", "", null, null);
        if (!UserManager.inst().isLogin()) {
            // Final copy captured by the login callback below.
            final User targetUser = this.user;
            // Retry the follow once the user has logged in.
            LoginHelper.requireLogin(this.holder.adapter.fragment.getClass(), () -> {
                if (PatchProxy.proxy(new Object[]{targetUser}, this, changeQuickRedirect, false, 134774).isSupported) {
                    return;
                }
                // Login can be cancelled or the connection lost meanwhile, so both are checked
                // again; if either fails, the callback does nothing.
                if (UserManager.inst().isLogin() && NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
                    this.holder.adapter.userClickListener.isFollowing(targetUser);
                }
            }, LoginHelper.LoginHost.FOLLOW, new String[]{"click_follow", FollowingAdapter.getPageTag(this.holder.adapter)});
            // Returns so that the action runs only from the login callback, never before login.
            return;
        }
        this.holder.adapter.userClickListener.isFollowing(this.user);
    }
}
