/*
 * Success handler for the room performance report. It logs the UI frame rate and the pending gift
 * count at error level when the response carries no data.
 */
package app.feature.pageselect.rules

import app.gift.effect.HotRoomInfo
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ReportSuccessConsumer<T> : Consumer<T> {
    override fun accept(o: T) {
        // The cast to ApiResponse happens before the patch check. A response with non-null data
        // produces no log, and neither does a redirect that reports the call as supported.
        val apiResponse = o as ApiResponse<*>
        if (!PatchProxy.proxy(arrayOf<Any?>(apiResponse), this, changeQuickRedirect, false, 63809).isSupported && apiResponse.data == null) {
            val uiFps = (GiftViewModels.getGiftViewModel()?.hotRoomInfo?.value as HotRoomInfo?)?.uiFPS?.toInt()
            LogUtils.error("GiftDialogViewModel", "reportEvent response null UIFps: " + uiFps + "giftQueueSizeBig: " + GiftSendHelper.getPendingGiftCount())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = ReportSuccessConsumer<Any?>()
    }
}
