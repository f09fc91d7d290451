/*
 * On a true value with no seek in progress, locks the ProgressController, seeks its player by zero
 * and reports onSeekCompleted to every callback.
 */
package app.live.progress

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class ResumeConsumer<T>(private val owner: ProgressController) : Consumer<Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(data: Boolean) {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 40034)
        if (patchProxy.isSupported) {
            return
        }
        if (data && !owner.isSeeking) {
            // Once this is set, SeekConsumer and TimestampConsumer drop their incoming values.
            owner.isLocked = true
            owner.getLivePlayerClient()?.seekBy(0)
            owner.callbacks.forEach { it.onSeekCompleted() }
        }
    }

}
