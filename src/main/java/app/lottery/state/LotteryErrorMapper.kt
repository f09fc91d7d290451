/*
 * Decides, one error at a time, whether a lottery stream goes on: an error that
 * LotteryRepository.shouldRetry accepts becomes a single None emission, and any other error is
 * emitted again unchanged, so the downstream receives it as its error.
 */
package app.lottery.state

import app.event.value.None
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * A single stateless instance is shared by all callers.
 */
internal object LotteryErrorMapper : Function<Throwable, ObservableSource<out None>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): ObservableSource<out None> {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(error), this, patchRedirect, false, 29278)
        if (result.isSupported) {
            return result.result as ObservableSource<out None>
        }
        val repo = LotteryRepository
        return if (repo.shouldRetry(error)) Observable.just<None>(None.NONE) else Observable.error(error)
    }
}
