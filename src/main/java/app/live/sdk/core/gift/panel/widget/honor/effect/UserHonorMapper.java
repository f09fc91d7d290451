package app.live.sdk.core.gift.panel.widget.honor.effect;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.ExtraResponse;

import io.reactivex.functions.Function;

/** Takes the user, which carries the honor, out of the user API's answer to the honor request. */
public final class UserHonorMapper implements Function<ExtraResponse<User, User.Extra>, User> {
    public static final UserHonorMapper MAPPER = new UserHonorMapper();

    @Override
    public User apply(ExtraResponse<User, User.Extra> response) {
        return response.data;
    }
}
