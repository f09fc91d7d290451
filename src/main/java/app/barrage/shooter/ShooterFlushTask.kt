/*
 * Per-gift timer callback: when a disabled small gift's 3-second timer from
 * GiftDanmakuShooter.enqueue fires, it sends that captured gift through flushDanmaku into the
 * shooter's gift queue.
 */
package app.barrage.shooter

import app.barrage.gift.GiftInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ShooterFlushTask<T>(val shooter: GiftDanmakuShooter, val danmaku: GiftInfo) : Consumer<Any?> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(o: Any?) {
        if (PatchProxy.proxy(arrayOf(o as Long), this, changeQuickRedirect, false, 67790).isSupported) {
            return
        }
        GiftDanmakuShooter.flushDanmaku(shooter, danmaku)
    }
}
