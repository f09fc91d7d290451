/*
 * Zips a like count with the digg ApiResponse into a Pair, with the count first and the response
 * second; DiggRequestFunction passes it to Observable.zip, and DiggResultConsumer reads this
 * shape.
 */
package app.digg.subscriber

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.BiFunction

object CountPairFunction : BiFunction<Int, ApiResponse3<*>, Pair<*, *>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(count: Int, response: ApiResponse3<*>): Pair<*, *> {
        val result = PatchProxy.proxy(arrayOf<Any?>(count, response), this, changeQuickRedirect, false, 69537)
        return if (result.isSupported) {
            result.result as Pair<*, *>
        } else {
            // For example, a count of 4 and response r give Pair(4, r).
            Pair(count, response)
        }
    }
}
