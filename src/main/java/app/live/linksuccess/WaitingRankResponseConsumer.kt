/*
 * Carries a successful waiting-rank response back to the EvroNexApplyDialog it was built with, and
 * that dialog then shows the rank tips. reqWaitingRank creates one instance per request.
 */
package app.live.linksuccess

import app.interact.model.WaitingRankResult
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class WaitingRankResponseConsumer(private val dialog: EvroNexApplyDialog) : Consumer<ApiResponse<WaitingRankResult>> {

    override fun accept(waitingRankResultApiResponse: ApiResponse<WaitingRankResult>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(waitingRankResultApiResponse),
                this,
                changeQuickRedirect,
                false,
                16090
            ).isSupported
        ) {
            return
        }
        // Passes the response's data straight to updateTips, which reads data.prompt for the
        // displayed text.
        dialog.updateTips(
            waitingRankResultApiResponse.data
        )
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
