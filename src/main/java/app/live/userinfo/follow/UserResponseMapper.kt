package app.live.userinfo.follow

import app.network.api.ApiResponse2
import com.bytedance.android.live.base.model.user.User
import io.reactivex.functions.Function

/**
 * Unwraps the user from an API response so the fetch chain emits only the user.
 */
object UserResponseMapper : Function<ApiResponse2<User>, User> {
    override fun apply(response: ApiResponse2<User>): User = response.data
}
