/*
 * Shows the accounts a user follows, mirroring the follower list. newInstance sets the bundle as
 * arguments, and initFetchPresenter builds a FollowingFetchPresenter fed by a FollowingListLoader
 * for pageParams' uid, which getListPresenter returns to the base class. Unlike the follower list,
 * onViewCreated sets no adapter presenter and only fills in the following count.
 */
package app.user.follow;

import com.ss.android.ugc.aweme.R;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;
import com.ss.android.ugc.aweme.following.presenter.FollowingFetchPresenter;
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;
import com.ss.android.ugc.aweme.profile.model.User;

import follow.list.FollowingListLoader;

public class FollowingListFragment extends SimpleUserFragment {
    /**
     * Static hook for PatchProxy; a supported result replaces the body of the method that asked.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until initFetchPresenter, which replaces it on every call.
     */
    public FollowingFetchPresenter fetchPresenter;

    public static SimpleUserFragment newInstance(Bundle bundle) {
        // Static dispatch: no instance is passed and the static flag is true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 134733);
        if (proxy.isSupported) {
            return (SimpleUserFragment) proxy.result;
        }
        FollowingListFragment followingListFragment = new FollowingListFragment();
        followingListFragment.setArguments(bundle);
        return followingListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_following_list_carplay;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 134736).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        User user = this.pageParams.getUser();
        // The count view is optional, but pageParams' user must be set because getFollowingCount
        // is called on it.
        if (this.followerFollowingCount != null) {
            this.followerFollowingCount.setText(String.valueOf(user.getFollowingCount()));
        }
    }

    @Override
    public void initFetchPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134735).isSupported) {
            return;
        }
        this.fetchPresenter = new FollowingFetchPresenter();
        this.fetchPresenter.bindView(this);
        // The uid from pageParams picks whose followed accounts the loader fetches, so pageParams
        // must be set first.
        this.fetchPresenter.attachView(new FollowingListLoader(this.pageParams.getUid()));
    }

    @Override
    public BaseListPresenter getListPresenter() {
        return this.fetchPresenter;
    }

    @Override
    public String getEventLabel() {
        return "follow_card";
    }

    @Override
    public int getEmptyHintResId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134734);
        // Own list shows no_follow_friend_hint; anyone else's shows follow_no_people_hint, unless
        // a patch supplies the value.
        return proxy.isSupported ? (Integer) proxy.result : isOwnList() ? R.string.no_follow_friend_hint : R.string.follow_no_people_hint;
    }
}
