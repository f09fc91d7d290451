/*
 * Buffers gift messages in a deque capped at 100 and releases them through the BarrageQueue base's
 * dispatch, using 3-second main-thread timers to hold back small gifts. enqueue routes each gift
 * by two flags. Big gifts go straight into the deque. Enabled small gifts wait in pendingGifts,
 * keyed by giftUniqueKey, until the shared timer fires or a gift with a different key flushes
 * them. Disabled small gifts each get their own timer in pendingTimers, which restarts whenever
 * the same key arrives again; flushDanmaku gives a static route into enqueueGift, and release
 * disposes the timers.
 */
package app.barrage.shooter

import app.barrage.gift.GiftInfo
import app.barrage.queue.BarrageQueue
import app.barrage.queue.DanmakuReceiver
import app.util.text.builder.StringBuilderHelper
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

class GiftDanmakuShooter(danmakuReceiver: DanmakuReceiver<GiftInfo>) :
    BarrageQueue<GiftInfo>(danmakuReceiver) {

    /**
     * Backing store returned by queue; enqueueGift appends at the tail and pollNext takes from the
     * head, so gifts leave in arrival order.
     */
    private val giftQueue: Deque<GiftInfo> = LinkedList<GiftInfo>()
    /**
     * LinkedHashMap keeps first-arrival order per key; putting an existing key replaces the gift
     * but keeps its position.
     */
    val pendingGifts: LinkedHashMap<String, GiftInfo> = LinkedHashMap<String, GiftInfo>()
    /**
     * One disposable per giftUniqueKey, so a repeat of that key can cancel the earlier countdown.
     */
    private val pendingTimers: MutableMap<String, Disposable> = HashMap<String, Disposable>()
    /**
     * Each subscribe starts a fresh 3000 ms countdown that emits on the main thread.
     */
    private val delayTimer: Observable<Long> =
        Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
    /**
     * Only the latest shared subscription is kept; every enabled gift disposes it before deciding
     * whether to restart it.
     */
    private var timerSubscription: Disposable? = null
    override val queue: Deque<GiftInfo> get() {
        return giftQueue
    }

    override fun pollNext(): GiftInfo? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67795)
        return if (proxyResult.isSupported) {
            proxyResult.result as GiftInfo?
        } else queue.pollFirst()
    }

    fun enqueueGift(danmaku: GiftInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(danmaku), this, changeQuickRedirect, false, 67798).isSupported) {
            return
        }
        // When the deque is full, the oldest gift is dropped. For example, with 100 queued, a new
        // gift removes the head and the size stays at 100.
        if (queue.size >= 100) {
            queue.removeFirst()
        }
        queue.add(danmaku)
        // Dispatch runs after every single append.
        dispatch()
    }

    override fun enqueue(danmaku: GiftInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(danmaku), this, changeQuickRedirect, false, 67794).isSupported) {
            return
        }
        StringBuilderHelper.appendAndLog(StringBuilder().append("Filling: "), danmaku.summary, "GiftDanmakuShooter")
        if (danmaku.enabled) {
            //启用
            if (PatchProxy.proxy(arrayOf<Any>(danmaku), this, changeQuickRedirect, false, 67797).isSupported) {
                return
            }
            timerSubscription?.dispose()
            if (pendingGifts.isNotEmpty()) {
                // A new key flushes every pending gift before the incoming one is handled; a
                // repeated key leaves the map alone so the newer gift overwrites it. For example,
                // with {A} pending, a small B enqueues A, clears the map, then stores B and
                // restarts the timer.
                if (!pendingGifts.containsKey(danmaku.giftUniqueKey)) {
                    for (key in pendingGifts.keys) {
                        StringBuilderHelper.appendAndLog(
                            StringBuilderHelper.newBuilder("self take 1: "),
                            pendingGifts.get(key)?.summary,
                            "GiftDanmakuShooter"
                        )
                        enqueueGift(pendingGifts.getValue(key))
                    }
                    pendingGifts.clear()
                }
            }
            // After the flush above, the map is non-empty here only when the big gift's key was
            // already pending, so only then is the shared timer restarted for those gifts.
            if (danmaku.big) {
                enqueueGift(danmaku)
                if (pendingGifts.isNotEmpty()) {
                    timerSubscription =
                        delayTimer.subscribe(FlushAllTask<Any?>(this))
                }
            } else {
                // 放入Map
                pendingGifts[danmaku.giftUniqueKey] = danmaku
                timerSubscription =
                    delayTimer.subscribe(FlushAllTask<Any?>(this))
            }
        } else if (danmaku.big) {
            enqueueGift(danmaku)
        } else {
            //计时器刷新
            if (PatchProxy.proxy(arrayOf<Any>(danmaku), this, changeQuickRedirect, false, 67793).isSupported) {
                return
            }
            // Cancelling the earlier timer means only the last gift with a key is flushed, 3 s
            // after its final arrival.
            if (pendingTimers.containsKey(danmaku.giftUniqueKey)) {
                val disposable = pendingTimers.remove(danmaku.giftUniqueKey)
                disposable?.dispose()
            }
            val ts = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { pendingTimers.remove(danmaku.giftUniqueKey) }
                .subscribe(ShooterFlushTask<kotlin.Any?>(this, danmaku))
            pendingTimers.put(danmaku.giftUniqueKey, ts)
        }
    }

    fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67792).isSupported) {
            return
        }
        timerSubscription?.dispose()
        // Only disposes; both maps keep their entries.
        for ((_, value) in pendingTimers) {
            value?.dispose()
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun flushDanmaku(shooter: GiftDanmakuShooter, danmaku: GiftInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(shooter, danmaku), null, changeQuickRedirect, true, 67796).isSupported) {
                return
            }
            shooter.enqueueGift(danmaku)
        }
    }
}
