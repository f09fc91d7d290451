/*
 * Logs failures of the waiting-rank request under EvroNexApplyDialog.TAG. Being an object, one
 * instance serves every dialog and keeps no per-dialog state.
 */
package app.live.linksuccess

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object WaitingRankErrorConsumer : Consumer<Throwable> {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(throwable),
                this,
                changeQuickRedirect,
                false,
                16091
            ).isSupported
        ) {
            return
        }
        // The dialog is not touched, so its rank tips stay as they were.
        LogUtils.errorWithThrowable(
            EvroNexApplyDialog.TAG,
            "LinkAudienceApi#getUserWaitingRankPosition()失败",
            throwable
        )
    }
}
