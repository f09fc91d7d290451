/*
 * Unwraps the data payload of a user fetch response, so the presenter's subscriber receives the
 * User itself.
 */
package app.live.userinfo.follow

import com.bytedance.android.live.network.response.ExtraResponse
import com.bytedance.android.live.base.model.user.User
import io.reactivex.functions.Function

object UserResponseMapper : Function<ExtraResponse<User, *>, User> {
    override fun apply(response: ExtraResponse<User, *>): User = response.data
}
