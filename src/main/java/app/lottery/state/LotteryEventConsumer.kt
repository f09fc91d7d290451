/*
 * Consumes a Long from an Rx stream and, ignoring its value, dispatches
 * LoadFinishListener.State.FINISHED to the dialog's state store, unless a Robust patch handles the
 * call first.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LotteryEventConsumer(
    private val target: InviteDialog
) : Consumer<Long> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 29445).isSupported) {
            return
        }
        target.stateStore.dispatch(LoadFinishListener.State.FINISHED)
    }
}
