/*
 * RxJava Predicate that lets through only responses whose data is non-null, which shields
 * RankEntranceMapper from null payloads in fetchData.
 */
package app.rank.entrance2

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.rank.RankEntranceResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

object RankEntranceFilter : Predicate<ApiResponse<RankEntranceResponse>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun test(response: ApiResponse<RankEntranceResponse>): Boolean {
        val result = PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 83902)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returning false drops the response from the stream rather than raising an error, so a
        // null payload produces no emission at all.
        return response.data != null
    }
}
