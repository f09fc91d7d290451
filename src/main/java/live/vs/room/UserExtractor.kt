/*
 * Singleton Function for RxJava chains; apply returns the response's data field as a User, or the
 * proxy's result when PatchProxy reports the call as supported.
 */
package live.vs.room

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

/**
 * RxJava2 Function: extracts User from ApiResponse2.
 */
object UserExtractor : Function<ApiResponse2<User>, User> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Throws(Exception::class)
    public override fun apply(response: ApiResponse2<User>): User? {
        val proxyResult = PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 49694)
        if (proxyResult.isSupported) {
            return proxyResult.result as User?
        }
        // A null data field passes through as null; the cast does not throw on it.
        return response.data as User?
    }
}
