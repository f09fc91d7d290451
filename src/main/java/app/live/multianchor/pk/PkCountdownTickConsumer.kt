/*
 * Publishes each non-negative remaining value to the host. At exactly zero, the host side disposes
 * the timer and then calls finishBattle(1), while the other side calls forwardTimeOut only when
 * pkState is 1.
 */
package app.live.multianchor.pk

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class PkCountdownTickConsumer<T>(
    private val host: MultiAnchorPkDataContext
) : Consumer<T> {
    override fun accept(value: T) {
        val remaining = (value as Number).toLong()
        if (PatchProxy.proxy(arrayOf(remaining), this, changeQuickRedirect, false, 18772).isSupported) {
            return
        }

        // Negative values are dropped, so the published countdown never goes below zero.
        if (remaining >= 0) {
            host.countdownSeconds.value = remaining
        }

        // 倒计时归零：主播关闭计时器并结束
        if (remaining == 0L) {
            if (host.isHost) {
                host.countdownTimer?.dispose()
                host.finishBattle(1)
            }
        }

        // 倒计时归零：非主播且处于状态1时走超时流程
        if (remaining == 0L) {
            if (host.isHost.not() && host.pkState.value == 1) {
                host.forwardTimeOut()
            }
        }
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
