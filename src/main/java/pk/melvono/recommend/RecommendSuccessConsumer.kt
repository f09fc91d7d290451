/*
 * Handles a rivals recommendation response: when it carries panel data, passes the data to the
 * callback stored in RivalsRecommendHolder and clears the start time, then reports success with
 * the elapsed time to PkStats.
 */
package pk.melvono.recommend

import app.interact.audience.PkStats
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.pk.model.dto.BattlePanelData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RecommendSuccessConsumer<T> : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val instance: RecommendSuccessConsumer<Any> = RecommendSuccessConsumer()
    }

    override fun accept(response: T) {
        val result = response as ApiResponse3<BattlePanelData?>?
        if (PatchProxy.proxy(arrayOf(result), this,
                        changeQuickRedirect, false, 19553).isSupported) {
            return
        }
        // Keep the request start time before it is reset below
        val startMillis = RivalsRecommendHolder.startTimeMillis
        // A null response or null data skips the callback and leaves startTimeMillis set, but
        // success is still reported below.
        result?.data?.let { panel ->
            RivalsRecommendHolder.callback?.onRecommend(panel)
            RivalsRecommendHolder.startTimeMillis = 0L
        }

        PkStats.instance.reportServerApiSuccess("battle/rivals/recommend",
                System.currentTimeMillis() - startMillis)
    }
}
