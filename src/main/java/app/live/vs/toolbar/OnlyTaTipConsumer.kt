/*
 * For any received value, hides the widget's only_ta_ready_to_play_next tip through the player tip
 * service, then clears tipShown and tipDisposable. If no tip service is provided, the flags are
 * still cleared.
 */
package app.live.vs.toolbar

import app.core.ServiceLocator
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSOnlyTaObserveWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import io.reactivex.functions.Consumer

class OnlyTaTipConsumer(private val widget: VSOnlyTaObserveWidget) : Consumer<Any> {
    override fun accept(tick: Any) {
        widget.tipShown = false
        val service = ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(widget.dataCenter)
        service?.hideTip("only_ta_ready_to_play_next")
        widget.tipDisposable = null
    }
}
