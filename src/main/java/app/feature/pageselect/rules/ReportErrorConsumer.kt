/*
 * Error handler for the room performance report. It logs the UI frame rate and the pending gift
 * count at error level, and its shared instance is typed for Any.
 */
package app.feature.pageselect.rules

import app.gift.effect.HotRoomInfo
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ReportErrorConsumer<T> : Consumer<T> {
    override fun accept(o: T) {
        // Expects a Throwable, because the cast runs before the patch check. A supported redirect
        // skips the logging.
        if (!PatchProxy.proxy(arrayOf<Any?>(o as Throwable), this, changeQuickRedirect, false, 63810).isSupported) {
            val uiFps = (GiftViewModels.getGiftViewModel()?.hotRoomInfo?.value as HotRoomInfo?)?.uiFPS?.toInt()
            LogUtils.error("GiftDialogViewModel", "reportEvent response error fps: " + uiFps + "giftQueueSizeBig: " + GiftSendHelper.getPendingGiftCount())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = ReportErrorConsumer<Any?>()
    }
}
