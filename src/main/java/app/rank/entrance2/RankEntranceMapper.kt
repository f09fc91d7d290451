/*
 * RxJava Function that unwraps an API response to the RankEntranceInfo inside its data.
 */
package app.rank.entrance2

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.rank.RankEntranceInfo
import com.bytedance.android.livesdk.rank.RankEntranceResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

object RankEntranceMapper : Function<ApiResponse<RankEntranceResponse>, RankEntranceInfo> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(response: ApiResponse<RankEntranceResponse>): RankEntranceInfo {
        val result = PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 83903)
        if (result.isSupported) {
            return result.result as RankEntranceInfo
        }
        // Requires non-null data. fetchData applies RankEntranceFilter before this map; if the
        // mapper is used without that filter, a null payload throws NullPointerException here.
        return response.data!!.entranceData
    }
}
