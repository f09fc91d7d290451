/*
 * Handles a tap on a row's unfollow control. With no connection it only shows a toast; otherwise
 * it passes the row's user to the adapter's userClickListener.unfollow. Unlike the follow
 * listener, it does no logging and no login check.
 */
package app.user.follow.listener;

import com.ss.android.ugc.aweme.R;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.model.User;

public class UnfollowClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FollowingAdapter.ViewHolder holder;
    public final User user;

    public UnfollowClickListener(FollowingAdapter.ViewHolder viewHolder, User user) {
        this.holder = viewHolder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 134772).isSupported) {
            return;
        }
        // Here the connection check uses the tapped view's context rather than the application.
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            UIUtils.displayToast(view.getContext(), R.string.network_unavailable);
        } else {
            // The holder's adapter supplies the handler, so the adapter must have
            // userClickListener set before any tap.
            this.holder.adapter.userClickListener.unfollow(this.user);
        }
    }
}
