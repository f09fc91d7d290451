/*
 * Holds back short-term icons for a short window after creation and then shows them all through
 * the indicator manager. Until the first flush, lazyAddIcon queues each icon and returns true.
 * After the flush it returns false, so the caller must show the icon itself. The flush is
 * triggered either by a 5-second timer on the main thread or by an earlier flushPending call.
 * release stops the timer and drops anything still queued.
 */
package app.indicator.shortterm

import app.logging.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.feature.icon.ShortTermIcon
import java.util.Vector
import java.util.concurrent.TimeUnit

class LazyShowController(val indicatorManager: ShortTermIndicatorManager) {

    val tag = "ShortTouchLazyShowController"
    val pendingIds = Vector<Int>()
    val pendingIcons = Vector<ShortTermIcon>()
    val disposables = CompositeDisposable()
    @Volatile
    var flushed = false

    init {
        disposables.add(Observable.timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                flushPending()
            })
    }

    fun flushPending() {
        // Set before showing, so icons added during or after the flush are refused rather than
        // queued and lost.
        flushed = true
        pendingIds.clear()
        if (pendingIcons.size == 0) {
            return
        }
        try {
            // If one showIcon throws, the remaining icons are skipped; the error is logged and the
            // queue is still emptied.
            pendingIcons.forEach { indicatorManager.showIcon(it) }
        } catch (e: Throwable) {
            LogUtils.errorThrowable(tag, e)
        } finally {
            pendingIcons.clear()
        }
    }

    fun lazyAddIcon(icon: ShortTermIcon): Boolean {
        if (flushed) {
            return false
        }
        pendingIds.add(icon.typeId)
        pendingIcons.add(icon)
        return true
    }

    fun release() {
        disposables.clear()
        pendingIds.clear()
        pendingIcons.clear()
    }
}
