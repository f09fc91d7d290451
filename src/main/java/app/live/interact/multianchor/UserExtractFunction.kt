/*
 * Shared Rx mapping function that turns an ApiResponse into the User held in its data field, or
 * into whatever User a Robust patch returns.
 */
package app.live.interact.multianchor

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Function

class UserExtractFunction<T, R> : Function<T, R> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField val instance = UserExtractFunction<Any, Any>()

    }

    override fun apply(t: T & Any): R {
        val apiResp = t as ApiResponse2<*>
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(apiResp), this, changeQuickRedirect, false, 18994)
        val result = if (proxyResult.isSupported) {
            proxyResult.result as User?
        } else {
            // Data that is not a User throws here. Null data yields a null result, and the cast to
            // R is unchecked.
            apiResp.data as User?
        }
        return result as R
    }

}
