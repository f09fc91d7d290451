/*
 * GiftDanmakuShooter.onPendingDanmaku subscribes one of these per key to a 3-second timer. A newer
 * danmaku with the same key disposes that timer, so only the latest one reaches queueDanmaku. The
 * tick value is ignored.
 */
package app.live.danmaku.gift

import app.barrage.gift.GiftInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

// Queues a single danmaku once its delay timer fires.
class DelayedDanmakuConsumer(
    private val shooter: GiftDanmakuShooter,
    private val danmaku: GiftInfo?
) : Consumer<Long> {
    override fun accept(t: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 51103).isSupported) {
        } else {
            shooter.queueDanmaku(danmaku)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
