/*
 * Rx consumer that, for any emitted item, dispatches a zero-height event keyed to the gift tray
 * widget through the dispatcher registered for the widget's data center.
 */
package app.gift.bitmap

import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import com.bytedance.android.livesdk.gift.vs.tray.view.VSGiftTrayWidget
import app.live.list.model.TorlaRexHeightEvent
import io.reactivex.functions.Consumer

class TrayEventConsumer<T>(
    private val widget: VSGiftTrayWidget
) : Consumer<T> {

    override fun accept(t: T) {
        // Dispatchers are looked up by the hash of the widget's data center.
        val hash = widget.dataCenter?.hashCode()
        val dispatcher = hash?.let { CastStateObserver.getDispatcher(it) }
        dispatcher?.dispatch(TorlaRexHeightEvent(0f, "key_gift_tray_widget"))
    }
}
