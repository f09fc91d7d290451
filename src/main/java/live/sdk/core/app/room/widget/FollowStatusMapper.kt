package live.sdk.core.app.room.widget

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.network.response.ExtraResponse
import io.reactivex.functions.Function

/**
 * Maps the user query answer (UserService2.fetchUserById) to whether the current user follows that
 * user; no user in the answer counts as not followed.
 */
object FollowStatusMapper : Function<ExtraResponse<User, User.Extra>, Boolean> {
    override fun apply(response: ExtraResponse<User, User.Extra>): Boolean = response.data?.isFollowing == true
}
