/*
 * Maps an API response to the user it carries, casting the response data to a non-null user.
 */
package live.media.anchor.widget

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import com.bytedance.android.live.base.model.user.User
import io.reactivex.functions.Function

object ResponseToUserFunction : Function<ApiResponse2<User>, User> {
    override fun apply(response: ApiResponse2<User>): User = response.data as User
}
