/*
 * Routes a failed finishV3 call from the join-timeout path to InRoomPkPresenter.handleError, which
 * passes the throwable to the presenter's onError. A Robust patch that handles the call skips
 * this.
 */
package app.live.battle.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class JoinErrorConsumer(private val presenter: InRoomPkPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 14220).isSupported) {
            return
        }
        InRoomPkPresenter.handleError(presenter, throwable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
