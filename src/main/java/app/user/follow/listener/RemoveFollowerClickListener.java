/*
 * Handles a tap that removes a follower from a list row. It checks the connection first and shows
 * a toast when there is none; otherwise it opens the adapter's remove-follower dialog for the
 * row's user, so the removal itself is left to that dialog.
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
import com.ss.android.ugc.aweme.profile.model.User;

public class RemoveFollowerClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FollowingAdapter.ViewHolder holder;
    public final User user;

    public RemoveFollowerClickListener(FollowingAdapter.ViewHolder viewHolder, User user) {
        this.holder = viewHolder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 134775).isSupported) {
            return;
        }
        // The connection check uses the application context, while the toast uses the tapped
        // view's context.
        if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            UIUtils.displayToast(view.getContext(), R.string.network_unavailable);
        } else {
            // A static helper on the adapter, given the holder's adapter and this row's user.
            FollowingAdapter.showRemoveFollowerDialog(this.holder.adapter, this.user);
        }
    }
}
