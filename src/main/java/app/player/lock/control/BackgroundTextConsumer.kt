/*
 * Does the same shadow refresh as the tip-item consumer, but reacts to a String stream instead.
 */
package app.player.lock.control

import app.toolbar.registry.PlayerTipViewModel
import com.bytedance.android.livesdk.chatroom.vs.player.viewcontrol.VSPlayerBackgroundWidget
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.functions.Consumer

class BackgroundTextConsumer(
    private val presenter: PlayerTipViewModel,
    private val widget: VSPlayerBackgroundWidget,
    data: KVData,
) : Consumer<String> {
    override fun accept(t: String?) {
        // The string value, including null, has no effect on the result.
        widget.updateShadowBottom(presenter.hasVisibleTip())
    }
}
