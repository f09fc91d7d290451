/*
 * Shows a user's followers on top of SimpleUserFragment. newInstance stores the bundle as the
 * fragment's arguments. initFetchPresenter builds a FollowerFetchPresenter fed by a
 * FollowerListLoader for the page's uid, and getListPresenter hands that presenter back to the
 * base class. onViewCreated binds a FollowerPresenter to the adapter and shows the fans count.
 * Both methods read pageParams, so it must be filled in before they run, or they fail with a null
 * dereference.
 */
package app.user.follow;

import com.ss.android.ugc.aweme.R;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;
import com.ss.android.ugc.aweme.following.presenter.FollowerFetchPresenter;
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.presenter.FollowerPresenter;

import follow.list.FollowerListLoader;

public class FollowerListFragment extends SimpleUserFragment {

    /**
     * Static hook checked by each PatchProxy.proxy call in this class; when a call reports
     * isSupported, its method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until initFetchPresenter runs, so getListPresenter returns null before then.
     */
    public FollowerFetchPresenter fetchPresenter;
    /**
     * Created lazily and kept across view recreation, so a second onViewCreated rebinds the same
     * presenter instead of making a new one.
     */
    public FollowerPresenter followerPresenter;

    public static SimpleUserFragment newInstance(Bundle bundle) {
        // Static call, so no instance is passed and the static flag is true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 134722);
        if (proxy.isSupported) {
            return (SimpleUserFragment) proxy.result;
        }
        FollowerListFragment followerListFragment = new FollowerListFragment();
        followerListFragment.setArguments(bundle);
        return followerListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follower_list_carplay;
    }

    @Override
    public void setupHeader() {
        // Nothing to set up for the follower list.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134721).isSupported) {
            return;
        }
    }

    @Override
    public int getEmptyHintResId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134723);
        // With no patch, your own list gets no_follower_friend_hint and anyone else's gets
        // follower_no_people_hint.
        return proxy.isSupported ? (Integer) proxy.result : isOwnList() ? R.string.no_follower_friend_hint : R.string.follower_no_people_hint;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 134727).isSupported) {
            return;
        }
        // The adapter and count view used below are base-class fields, read only after super has
        // run.
        super.onViewCreated(view, bundle);
        // Bind the follower presenter to this view and hand it to the list adapter.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134724).isSupported) {
            if (this.followerPresenter == null) {
                this.followerPresenter = new FollowerPresenter();
            }
            this.followerPresenter.bindView(this);
            this.adapter.presenter = this.followerPresenter;
        }
        User user = this.pageParams.getUser();
        // The count view may be absent, so it is null-checked, but the user from pageParams must
        // be non-null here because getFansCount is called on it.
        if (this.followerFollowingCount != null) {
            this.followerFollowingCount.setText(String.valueOf(user.getFansCount()));
        }
    }

    @Override
    public void initFetchPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134725).isSupported) {
            return;
        }
        // A new presenter replaces any earlier one on each call.
        this.fetchPresenter = new FollowerFetchPresenter();
        this.fetchPresenter.bindView(this);
        // The loader is built from pageParams' uid, so that uid picks whose followers are fetched.
        this.fetchPresenter.attachView(new FollowerListLoader(this.pageParams.getUid()));
    }

    @Override
    public BaseListPresenter getListPresenter() {
        return this.fetchPresenter;
    }

    @Override
    public String getEventLabel() {
        return "fans_card";
    }
}
