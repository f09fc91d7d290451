/*
 * Unwraps an ApiResponse carrying a User by returning its data field, so a response with null data
 * yields null; one shared instance serves every caller.
 */
package app.live.schema.handler;

import com.bytedance.android.live.base.model.user.User;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Function;

public final class UserFromResponseFunction implements Function<ApiResponse<User>, User> {
    public static final UserFromResponseFunction INSTANCE = new UserFromResponseFunction();

    private UserFromResponseFunction() {
    }

    @Override
    public final User apply(ApiResponse<User> it) {
        return it.data;
    }
}
