/*
 * Completion action for the room performance report. It logs the current UI frame rate and the
 * pending gift count at error level under the GiftDialogViewModel tag. A single shared instance
 * serves every report.
 */
package app.feature.pageselect.rules

import app.gift.effect.HotRoomInfo
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

class ReportCompleteAction : Action {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63811).isSupported) {
            return
        }
        // The logged uiFps is null when the shared view model or its hot-room info is missing.
        val uiFps = (GiftViewModels.getGiftViewModel()?.hotRoomInfo?.value as HotRoomInfo?)?.uiFPS?.toInt()
        LogUtils.error("GiftDialogViewModel", "reportEvent response complete fps: " + uiFps + "giftQueueSizeBig: " + GiftSendHelper.getPendingGiftCount())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = ReportCompleteAction()
    }
}
