/*
 * Hides the playback-speed tip when the five-second timer from PlaybackSpeedControl fires,
 * ignoring the emitted tick value. The "speed_up" key must match the one used to show the tip, and
 * PatchProxy can take over the call first.
 */
package app.live.interact.popup

import app.widget.host.TipDisplayer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SpeedTipHideConsumer(private val tipService: TipDisplayer) : Consumer<Long> {
    override fun accept(aLong: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>(aLong),
                this,
                changeQuickRedirect,
                false,
                53874
            ).isSupported
        ) {
            return
        }
        tipService.hideTip("speed_up")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
