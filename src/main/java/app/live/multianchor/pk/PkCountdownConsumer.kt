/*
 * Handles countdown ticks by writing the remaining seconds to the host's countdownSeconds. At zero
 * or below, a host calls finishBattle(4), the timer is disposed and the state returns to idle.
 */
package app.live.multianchor.pk

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class PkCountdownConsumer<T>(
    private val host: MultiAnchorPkDataContext
) : Consumer<T> {
    override fun accept(value: T) {
        // Each tick must be a Number.
        val remaining = (value as Number).toLong()
        if (PatchProxy.proxy(arrayOf(remaining), this, changeQuickRedirect, false, 18771).isSupported) {
            return
        }

        host.countdownSeconds.value = remaining
        if (remaining <= 0) {
            if (host.isHost) {
                host.finishBattle(4)
            }
            host.countdownTimer?.dispose()
            host.updatePkState(PkIdleAction())
        }
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
