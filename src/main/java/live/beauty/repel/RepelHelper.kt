/*
 * Counts how many active stickers block each kind of beauty effect, keyed by FlowContract keys;
 * updateRepel changes the counts as panels enter and leave, and getRepelCount reads them. The
 * panel and bits of the sticker's version decide which count moves: bit 2 for livegame beauty, bit
 * 4 for small-item beauty and bit 8 for templet beauty. Small-item values go through scheduleStat,
 * which writes zero at once but writes non-zero values after a one-second timer that then
 * refreshes the beauty module. While effectDepth is above zero, scheduleStat only records the
 * value.
 */
package live.beauty.repel

import app.live.recharge2.Sticker
import app.logging.LogUtils
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectFilterManager.EffectSceneType
import commerce.filter.callback.FlowContract
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import live.util2.LiveUtils

class RepelHelper(val type: EffectSceneType) : RepelListener {
    /**
     * A missing key reads as 0 on enter, but the leave paths skip the decrement when the key is
     * absent.
     */
    val repelStats: MutableMap<String, Int> = HashMap()
    /**
     * Each non-zero schedule disposes this timer first, so only the latest delayed value is
     * written.
     */
    var pendingTimer: Disposable? = null
    /**
     * The value last passed to scheduleStat; the timer callback writes it and resets it to 0.
     */
    var lastStat = 0
    /**
     * Nesting depth of effect_gift entries; while it is above 0, small-item changes are only
     * recorded here.
     */
    var effectDepth = 0

    override fun getRepelCount(panel: String): Int {
        val i = repelStats[panel] ?: 0
        LogUtils.debug("LiveComposerRepelHelper", panel + " find repel stats " + i.toString())
        return i
    }

    override fun updateRepel(enter: Boolean, panel: String, sticker: Sticker?) {
        if (panel == "livegame") {
            if (enter) {
                val count = repelStats[FlowContract.LIVEGAME_BEAUTY] ?: 0
                // A version of 6 gives 6 and 2 = 2, so it counts; a version of 4 gives 0, so it
                // does not.
                if (((sticker?.version ?: 0) and 2) > 0) {
                    repelStats.put(FlowContract.LIVEGAME_BEAUTY, count + 1)
                }
            } else {
                val count = repelStats[FlowContract.LIVEGAME_BEAUTY]
                if (count != null) {
                    if (((sticker?.version ?: 0) and 2) > 0) {
                        repelStats.put(FlowContract.LIVEGAME_BEAUTY, count - 1)
                    }
                }
            }
            // Game repel state follows enter for every livegame event, a null sticker included,
            // except the sticker whose effect name equals this literal.
            if (!"935683".equals(sticker?.getEffectName())) {
                EffectCenter.Companion.getInstance(type).getGameModule().getRepelController().setRepelled(enter)
            }
        } else if (panel == FlowContract.COMPOSER_PANEL) {
            if (enter) {
                val enterTimer = pendingTimer
                // A pending timer means the map is stale. For example, with 1 in the map and
                // lastStat 2 pending, entering with bit 4 calls scheduleStat(3).
                val smallCount = if (enterTimer != null && !enterTimer.isDisposed) lastStat else (repelStats[FlowContract.SMALL_ITEM_BEAUTY] ?: 0)
                if (((sticker?.version ?: 0) and 4) > 0) {
                    scheduleStat(smallCount + 1)
                }
                val templetCount = repelStats[FlowContract.TEMPLET_BEAUTY] ?: 0
                if (((sticker?.version ?: 0) and 8) > 0) {
                    repelStats.put(FlowContract.TEMPLET_BEAUTY, templetCount + 1)
                }
            } else {
                val smallCount = repelStats[FlowContract.SMALL_ITEM_BEAUTY]
                val timer = pendingTimer
                val pending = timer != null && !timer.isDisposed
                // For example, with no map entry and lastStat 1 pending, leaving with bit 4
                // disposes the timer and calls scheduleStat(0), which writes 0 at once.
                if (smallCount != null || pending) {
                    var value = smallCount ?: 0
                    if (pending && ((sticker?.version ?: 0) and 4) > 0) {
                        // A delayed stat is still pending, continue from it
                        value = lastStat
                        pendingTimer?.dispose()
                        pendingTimer = null
                    }
                    val next = value - 1
                    if (((sticker?.version ?: 0) and 4) > 0) {
                        scheduleStat(next)
                    }
                }
                val templetCount = repelStats[FlowContract.TEMPLET_BEAUTY]
                if (templetCount != null) {
                    if (((sticker?.version ?: 0) and 8) > 0) {
                        repelStats.put(FlowContract.TEMPLET_BEAUTY, templetCount - 1)
                    }
                }
            }
        } else if (panel == "effect_gift") {
            if (enter) {
                val timer = pendingTimer
                if (timer != null && !timer.isDisposed) {
                    pendingTimer?.dispose()
                    pendingTimer = null
                }
                // This runs before the increment, so at depth 0 it writes 0 immediately; at deeper
                // nesting it only sets lastStat to 0.
                scheduleStat(0)
                effectDepth = effectDepth + 1
            } else {
                effectDepth = effectDepth - 1
                // After the decrement, at depth 0 the recorded value is applied, at once if 0 and
                // after a second otherwise.
                scheduleStat(lastStat)
            }
        }
        LogUtils.debug("LiveComposerRepelHelper", "$enter $panel repel if need $repelStats")
    }

    fun scheduleStat(stat: Int) {
        // This is set before the early returns so that they keep the value for a later reschedule.
        lastStat = stat
        if (effectDepth > 0) {
            LiveUtils.logWithValue(LiveUtils.builderOf("post change beauty interceptor stats:"), effectDepth, "LiveComposerRepelHelper")
            return
        }
        // A pending timer is left running here; when it fires, it writes lastStat, which is now 0.
        if (stat == 0) {
            repelStats.put(FlowContract.SMALL_ITEM_BEAUTY, stat)
            LiveUtils.printWithValue(StringBuilder().append("SMALL_ITEM_BEAUTY stats: "), lastStat, "LiveComposerRepelHelper")
            return
        }
        val timer = pendingTimer
        if (timer != null && !timer.isDisposed) {
            pendingTimer?.dispose()
            pendingTimer = null
        }
        // A non-zero stat is applied after a one second delay
        pendingTimer = Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
            override fun accept(aLong: Long) {
                // This writes lastStat, not the captured stat, so a value recorded by a later
                // early-returning call wins; the log shows stat.
                repelStats.put(FlowContract.SMALL_ITEM_BEAUTY, lastStat)
                lastStat = 0
                LiveUtils.printWithValue(LiveUtils.builderOf("SMALL_ITEM_BEAUTY stats: "), stat, "LiveComposerRepelHelper")
                EffectCenter.Companion.getInstance(type).getBeautyModule().refreshBeauty(false)
            }
        }, ErrorLogger.ERROR_LOGGER)
    }

    override fun release() {
        repelStats.clear()
        // Only the counts and the timer are reset; lastStat and effectDepth keep their values.
        if (pendingTimer == null || pendingTimer!!.isDisposed) {
            return
        }
        pendingTimer?.dispose()
        pendingTimer = null
    }

    /**
     * A single shared instance is passed as the timer subscription's error consumer, and it logs
     * under the helper's tag.
     */
    class ErrorLogger private constructor() : Consumer<Throwable> {
        companion object {
            @JvmField
            val ERROR_LOGGER: ErrorLogger = ErrorLogger()
        }

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            LogUtils.errorThrowable("LiveComposerRepelHelper", throwable)
        }
    }
}
