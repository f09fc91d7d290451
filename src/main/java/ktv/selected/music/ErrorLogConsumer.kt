/*
 * Logs any throwable it receives as an error under the KtvRoomSelectedWidget tag, with the message
 * naming LinkAudienceApi#getUserWaitingRankPosition(). If a patch registered in
 * changeQuickRedirect handles the call, nothing is logged.
 */
package ktv.selected.music

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(th: Throwable) {
        // When PatchProxy reports the call as supported, the patched code has already run and this
        // body is skipped.
        if (PatchProxy.proxy(arrayOf(th), this, changeQuickRedirect, false, 77049).isSupported) {
            return
        }
        LogUtils.errorWithThrowable("KtvRoomSelectedWidget",
                "LinkAudienceApi#getUserWaitingRankPosition()\u5931\u8d25", th)
    }
}
