/*
 * Rx mapping function that unwraps an API response into its User data, unless a patch supplies the
 * result. The response is reduced to its data field with no other processing.
 */
package app.ktv.challenge

import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Function

internal object UserFromResponseMapper : Function<ApiResponse<User>, User> {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(response: ApiResponse<User>): User {
        val patch = PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 78224)
        return if (patch.isSupported) (patch.result as User) else response.data
    }
}
