package com.ss.android.ugc.aweme.profile.presenter;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.profile.model.User;

import app.log2.BaseModel;
import app.log2.BaseView;
import app.net.retrofit.ApiClient;
import app.net.url.UrlBuilder;

/**
 * Removes a follower from the signed-in user's follower list: dispatchEvent(User follower). The
 * bound view hears which user was removed, or the error of a failed request.
 */
public class FollowerPresenter extends BasePresenter<FollowerPresenter.RemoveFollowerModel, FollowerPresenter.RemoveFollowerView> {

    public interface RemoveFollowerView extends BaseView {
        void onRemoveFollowerSuccess(User user);

        void onRemoveFollowerFailed(Exception e);
    }

    private User user;

    public FollowerPresenter() {
        attachView(new RemoveFollowerModel());
    }

    @Override
    public boolean dispatchEvent(Object... objs) {
        if (objs != null && objs.length > 0 && objs[0] instanceof User) {
            user = (User) objs[0];
        }
        return super.dispatchEvent(objs);
    }

    @Override
    public void onSuccess() {
        if (boundView != null) {
            boundView.onRemoveFollowerSuccess(user);
        }
    }

    @Override
    public void onError(Exception e) {
        if (boundView != null) {
            boundView.onRemoveFollowerFailed(e);
        }
    }

    /** Sends the removal of one follower: (User follower). */
    public static class RemoveFollowerModel extends BaseModel<BaseResponse> {
        @Override
        public boolean checkParams(Object... params) {
            return params != null && params.length == 1 && params[0] instanceof User;
        }

        @Override
        public BaseResponse fetchData(Object... params) throws Exception {
            UrlBuilder builder = new UrlBuilder("https://aweme.snssdk.com/aweme/v1/remove/follower/");
            builder.addString("user_id", ((User) params[0]).getUid());
            return ApiClient.getObjectSimple(builder.build(), BaseResponse.class, null);
        }
    }
}
