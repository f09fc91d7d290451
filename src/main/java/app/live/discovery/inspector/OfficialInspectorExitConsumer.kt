/*
 * A consumer fired by the countdown for the inspector's display time. It disposes the countdown
 * subscription, then tells the widget that the display time is over.
 */
package app.live.discovery.inspector

import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class OfficialInspectorExitConsumer<T>(
    private val widget: OfficialInspectorWidget
) : Consumer<Long> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Long) {
        PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31675).apply {
            if (isSupported) return
        }
        // The tick value is not read; any emission ends the display.
        widget.countdownDisposable?.dispose()
        OfficialInspectorWidget.onShowDurationFinished(widget)
    }
}
