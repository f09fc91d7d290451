/*
 * Runs when the shared 3-second timer in GiftDanmakuShooter fires. Every gift still held in
 * pendingGifts is logged and passed, in the map's insertion order, to
 * GiftDanmakuShooter.flushDanmaku, which enqueues it into the shooter's bounded gift queue. The
 * map is cleared only after the loop, because removing entries while walking its key set would
 * break the iteration.
 */
package app.barrage.shooter

import app.util.text.builder.StringBuilderHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FlushAllTask<T>(val shooter: GiftDanmakuShooter) : Consumer<Any?> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(o: Any?) {
        // Observable.timer emits a Long, so the cast holds for the timer subscription this task is
        // built for.
        if (PatchProxy.proxy(arrayOf(o as Long), this, changeQuickRedirect, false, 67791).isSupported) {
            return
        }
        for (uniqueKey in shooter.pendingGifts.keys) {
            StringBuilderHelper.appendAndLog(
                StringBuilderHelper.newBuilder("self take 2: "),
                shooter.pendingGifts.get(uniqueKey)?.summary,
                "GiftDanmakuShooter"
            )
            GiftDanmakuShooter.flushDanmaku(shooter, shooter.pendingGifts.getValue(uniqueKey))
        }
        shooter.pendingGifts.clear()
    }
}
