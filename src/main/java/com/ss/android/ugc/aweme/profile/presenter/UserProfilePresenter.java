package com.ss.android.ugc.aweme.profile.presenter;

import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.profile.model.User;

import app.profile.presenter.UserInfoFetcher;
import app.profile.presenter.UserListener;

/**
 * Loads another user's profile, by uid or sec uid, and hands it to the bound UserListener.
 * needsRefresh is set after a failed fetch so that the page fetches again later.
 */
public class UserProfilePresenter extends BasePresenter<UserInfoFetcher, UserListener> {
    public boolean needsRefresh;

    public UserProfilePresenter() {
        attachView(new UserInfoFetcher(this));
    }

    /** Fetches the user: by uid when given, else by sec uid. */
    public void fetchUser(String uid, String secUid) {
        dispatchEvent(uid, secUid);
    }

    @Override
    public void onSuccess() {
        needsRefresh = false;
        if (boundView == null || view == null || !(view.data instanceof User)) {
            return;
        }
        User user = (User) view.data;
        boundView.onUserStatus(user.getAwemeCount());
        boundView.onUser(user);
    }

    @Override
    public void onError(Exception e) {
        needsRefresh = true;
        if (boundView != null) {
            boundView.onUserError(e);
        }
    }
}
