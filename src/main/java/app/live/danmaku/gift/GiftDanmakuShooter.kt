/*
 * Routes gift danmakus to a receiver at once, after a shared 3 s hold, or after a per-key 3 s
 * delay, and keeps the rest in a capped queue that the base class reads through queue and
 * pollNext. enqueue picks the path. Enabled danmakus go through onHoldingDanmaku, disabled big
 * ones go to queueDanmaku, and other disabled ones go through onPendingDanmaku. queueDanmaku hands
 * enabled danmakus to danmakuReceiver and appends disabled ones to pendingQueue. Held danmakus
 * share one restartable flush subscription, while removalTimers keeps one timer per key, and
 * release disposes both kinds.
 */
package app.live.danmaku.gift

import app.barrage.gift.GiftInfo
import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Deque
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class GiftDanmakuShooter(
    receiver: DanmakuReceiver<GiftInfo>
) : BarrageQueue<GiftInfo>(
    receiver
) {
    /**
     * Never grows past 50 through queueDanmaku, because the oldest entry is dropped first.
     */
    val pendingQueue: Deque<GiftInfo> = LinkedList()
    /**
     * Keyed by giftUniqueKey, so a second put on the same key replaces the held danmaku and only
     * the latest one per key is flushed.
     */
    val pendingDanmakus: LinkedHashMap<String?, GiftInfo> = LinkedHashMap<String?, GiftInfo>()
    /**
     * Cold timer: each subscribe starts a fresh 3000 ms countdown delivered on the main thread, so
     * this one Observable can be restarted many times.
     */
    val flushTimer: Observable<Long> =
        Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        )
    /**
     * Holds only the latest flush subscription, which is disposed before a new one is made.
     */
    var flushDisposable: Disposable? = null
    /**
     * At most one live timer per key; an entry leaves on completion or when a newer danmaku of
     * that key replaces it.
     */
    val removalTimers: HashMap<String?, Disposable> = HashMap<String?, Disposable>()

    override val queue: Deque<GiftInfo> get() {
        return pendingQueue
    }

    override fun pollNext(): GiftInfo? {
        // When PatchProxy.proxy reports isSupported, its result is used in place of the method's
        // own work; every method here opens with this check.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51109)
        if (result.isSupported) {
            return result.result as GiftInfo?
        }
        // Returns null when the queue is empty.
        return pendingQueue.pollFirst()
    }

    fun queueDanmaku(danmaku: GiftInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(danmaku), this, changeQuickRedirect, false, 51112).isSupported) {
        } else if (danmaku != null) {
            // Enabled danmakus skip the queue and its cap entirely.
            if (danmaku.enabled) {
                danmakuReceiver.accept(danmaku)
            } else {
                // Example: with 50 queued, a 51st drops the head first, so the size stays at 50.
                if (pendingQueue.size >= 50) {
                    pendingQueue.removeFirst()
                }
                pendingQueue.add(danmaku)
                dispatch()
            }
        }
    }

    public override fun enqueue(danmaku: GiftInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(danmaku), this, changeQuickRedirect, false, 51108).isSupported) {
        } else {
            app.logging.LogUtils.info("GiftDanmakuShooter", "Filling: ${danmaku.summary}")
            // Enabled is tested before big, so an enabled big danmaku takes the holding path
            // rather than going straight to queueDanmaku.
            if (danmaku.enabled) {
                onHoldingDanmaku(danmaku)
            } else if (danmaku.big) {
                queueDanmaku(danmaku)
            } else {
                onPendingDanmaku(danmaku)
            }
        }
    }

    // Flushes held danmakus of other keys, then holds this one until the flush timer fires.
    private fun onHoldingDanmaku(danmaku: GiftInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(danmaku), this, changeQuickRedirect, false, 51110).isSupported) {
        } else {
            // Disposing first restarts the window, so a steady stream of enabled danmakus keeps
            // pushing the flush back to 3 s after the latest one.
            if (flushDisposable != null) {
                flushDisposable?.dispose()
            }
            // A danmaku with a new key pushes out everything held before it, so held danmakus of
            // different keys are not kept together.
            if (pendingDanmakus.isNotEmpty() && !pendingDanmakus.containsKey(danmaku.giftUniqueKey)) {
                for (pendingKey in pendingDanmakus.keys) {
                    app.logging.LogUtils.info(
                        "GiftDanmakuShooter",
                        "self take 1: ${pendingDanmakus[pendingKey]?.summary}"
                    )
                    queueDanmaku(pendingDanmakus[pendingKey])
                }
                // Cleared after the loop, not inside it, so the key set is not changed while being
                // iterated.
                pendingDanmakus.clear()
            }
            if (danmaku.big) {
                queueDanmaku(danmaku)
                // After the flush above, the map is non-empty only if it already held this
                // danmaku's key, and only then is the timer restarted.
                if (pendingDanmakus.isNotEmpty()) {
                    flushDisposable = flushTimer.subscribe(
                        PendingFlushConsumer(this)
                    )
                }
            } else {
                pendingDanmakus.put(danmaku.giftUniqueKey, danmaku)
                flushDisposable = flushTimer.subscribe(
                    PendingFlushConsumer(this)
                )
            }
        }
    }

    // Restarts the 3 s delay for this danmaku's key before it is queued.
    private fun onPendingDanmaku(danmaku: GiftInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(danmaku), this, changeQuickRedirect, false, 51106).isSupported) {
        } else {
            // Example: danmakus of one key at 0 s and 2 s dispose the first timer, so only the
            // second reaches DelayedDanmakuConsumer, at 5 s.
            if (removalTimers.containsKey(danmaku.giftUniqueKey)) {
                removalTimers.remove(danmaku.giftUniqueKey)?.dispose()
            }
            removalTimers.put(
                danmaku.giftUniqueKey, Observable.timer(
                    3000,
                    TimeUnit.MILLISECONDS
                ).observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { removalTimers.remove(danmaku.giftUniqueKey) }
                    .subscribe(
                        DelayedDanmakuConsumer(this, danmaku)
                    )
            )
        }
    }

    fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51105).isSupported) {
        } else {
            if (flushDisposable != null) {
                flushDisposable?.dispose()
            }
            for (timer in removalTimers.entries) {
                timer.value.dispose()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
