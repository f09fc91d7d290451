package com.ss.android.ugc.aweme.profile.presenter;

import com.ss.android.ugc.aweme.captcha.BaseCaptchaPresenter;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import app.log2.BaseModel;
import app.profile.follow2.FollowApi;
import app.profile.presenter.FollowListener;

/**
 * Follows or unfollows a user: dispatchEvent(String uid, int type), type 1 to follow and 0 to
 * unfollow. The bound FollowListener gets the new FollowStatus, or the type of the failed request
 * with its error.
 */
public class FollowPresenter extends BaseCaptchaPresenter<FollowPresenter.FollowModel, FollowListener> {
    private int type;

    public FollowPresenter() {
        attachView(new FollowModel());
    }

    @Override
    public boolean dispatchEvent(Object... objs) {
        if (objs != null && objs.length > 1 && objs[1] instanceof Integer) {
            type = (Integer) objs[1];
        }
        return super.dispatchEvent(objs);
    }

    /** Sends the follow request: sendRequest(uid, type), as dispatchEvent. */
    public boolean sendRequest(Object... objs) {
        return dispatchEvent(objs);
    }

    @Override
    public void onSuccess() {
        if (boundView != null && view != null && view.data != null) {
            boundView.onFollowStatus(view.data);
        }
    }

    @Override
    public void onError(Exception e) {
        if (boundView != null) {
            boundView.onFollowError(type, e);
        }
    }

    /** Sends the follow request: (String uid, int type). */
    public static class FollowModel extends BaseModel<FollowStatus> {
        @Override
        public boolean checkParams(Object... params) {
            return params != null && params.length == 2 && params[1] instanceof Integer;
        }

        @Override
        public FollowStatus fetchData(Object... params) throws Exception {
            return FollowApi.followUser((String) params[0], (Integer) params[1]);
        }
    }
}
