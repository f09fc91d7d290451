/*
 * Maps an ApiResponse to the User in its data field, for use as an RxJava mapping step through the
 * shared INSTANCE. A PatchProxy redirect that reports the call handled supplies the User instead.
 */
package app.live.fans.widget

import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Function

class UserResponseExtractor : Function<ApiResponse<*>, User?> {
    @Throws(Exception::class)
    override fun apply(response: ApiResponse<*>): User? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(response),
            this,
            changeQuickRedirect,
            false,
            55608
        )
        // The cast to User? throws ClassCastException if data holds another type, while null data
        // passes through as null.
        return if (result.isSupported) result.result as User? else response.data as User?
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = UserResponseExtractor()
    }
}
