/*
 * Maps an API response to the User carried in its data field, for use as an Rx mapping step. If
 * data is null or not a User, the cast throws and the stream fails.
 */
package app.live.fans.widget

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

/**
 * Extract User from response.
 */
object UserExtractor : Function<ApiResponse<*>, User> {
    override fun apply(response: ApiResponse<*>): User {
        val patch = PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 55727)
        return if (patch.isSupported) {
            patch.result as User
        } else {
            response.data as User
        }
    }
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
