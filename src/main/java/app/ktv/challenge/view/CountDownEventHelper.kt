/*
 * Turns a KTV SEI model into the count-down event that MusicPanelStatePresenter sends: the total
 * length plus the time left, both converted with floatToMillis.
 */
package app.ktv.challenge.view

import app.ktv.config.floatToMillis
import app.ktv.state.CountDownEvent
import app.ktv.sei.KtvSeiModelCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Builds the count-down event sent for a SEI model.
 */
object CountDownEventHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun create(sei: KtvSeiModelCompat): CountDownEvent {
        val result = PatchProxy.proxy(arrayOf<Any>(sei), null, changeQuickRedirect, true, 79245)
        if (result.isSupported) {
            return result.result as CountDownEvent
        }
        // State 1 gives CountDownEvent.empty; otherwise remaining = duration − (playTime − start),
        // e.g. duration 30, start 10 and playTime 15 give 25 before conversion.
        return if (sei.state == 1) {
            CountDownEvent.empty
        } else {
            CountDownEvent(
                floatToMillis(sei.duration),
                floatToMillis(sei.duration - (sei.playTime - sei.start)),
            )
        }
    }
}
