/*
 * Receives Long values from an RxJava stream and hands each one to owner.updater.updateTime,
 * unless a Robust patch found through changeQuickRedirect replaces that step.
 */
package app.live.vote.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

// Pushes each emitted time value to the panel's updater.
class ElapsedTimeConsumer(private val owner: KtvVotePanel) : Consumer<Long> {
    override fun accept(secs: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(secs), this, changeQuickRedirect, false, 30264).isSupported) return
        owner.updater.updateTime(secs)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
