/*
 * Callback that, when its feed work completes, forwards the user it was built with to the
 * adapter's current presenter through dispatchEvent.
 */
package app.user.follow.listener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.model.User;

import follow.feed.callback.FeedCallback;

public class FollowActionTask implements FeedCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FollowingAdapter adapter;
    public final User user;

    public FollowActionTask(FollowingAdapter followingAdapter, User user) {
        this.adapter = followingAdapter;
        this.user = user;
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134771).isSupported) {
            return;
        }
        // The presenter is read at completion time, not at construction, so one assigned after
        // this task was made is still used; if none is set, nothing happens.
        BasePresenter presenter = this.adapter.presenter;
        if (presenter != null) {
            presenter.dispatchEvent(this.user);
        }
    }
}
