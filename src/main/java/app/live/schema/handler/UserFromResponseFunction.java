package app.live.schema.handler;

import com.bytedance.android.live.base.model.user.User;

import app.live.sdk.base.network.response.ApiResponse2;

import io.reactivex.functions.Function;

public final class UserFromResponseFunction implements Function<ApiResponse2<User>, User> {
    public static final UserFromResponseFunction INSTANCE = new UserFromResponseFunction();

    private UserFromResponseFunction() {
    }

    /**
     * Returns the data field as is, so a response without data yields null, which RxJava rejects
     * downstream.
     */
    @Override
    public final User apply(ApiResponse2<User> it) {
        return it.data;
    }
}
