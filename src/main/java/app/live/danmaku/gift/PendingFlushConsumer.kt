/*
 * Subscribes to GiftDanmakuShooter's shared flush timer. When the timer fires, it passes each
 * entry of pendingDanmakus to queueDanmaku in insertion order, then empties the map to end the
 * hold window.
 */
package app.live.danmaku.gift

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

// Queues every held danmaku once the flush timer fires.
class PendingFlushConsumer(
    private val shooter: GiftDanmakuShooter
) : Consumer<Long> {
    override fun accept(t: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 51104).isSupported) {
        } else {
            for (pendingKey in shooter.pendingDanmakus.keys) {
                app.logging.LogUtils.info(
                    "GiftDanmakuShooter",
                    "self take 2: ${shooter.pendingDanmakus[pendingKey]?.summary}"
                )
                shooter.queueDanmaku(shooter.pendingDanmakus[pendingKey])
            }
            // The map is cleared after the loop, not during it, which keeps the key iteration
            // valid. For enabled danmakus, queueDanmaku does not touch the map.
            shooter.pendingDanmakus.clear()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
