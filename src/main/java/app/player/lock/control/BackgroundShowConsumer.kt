/*
 * Whenever a tip item is emitted, recomputes the background widget's bottom shadow from whether
 * the presenter still has any visible tip.
 */
package app.player.lock.control

import app.toolbar.registry.VSPlayerTipItem
import app.toolbar.registry.PlayerTipViewModel
import com.bytedance.android.livesdk.chatroom.vs.player.viewcontrol.VSPlayerBackgroundWidget
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.functions.Consumer

class BackgroundShowConsumer(
    private val presenter: PlayerTipViewModel,
    private val widget: VSPlayerBackgroundWidget,
    data: KVData,
) : Consumer<VSPlayerTipItem> {
    override fun accept(t: VSPlayerTipItem?) {
        // The emitted item is ignored, even when null, because the shadow follows every tip at
        // once, not just this one.
        widget.updateShadowBottom(presenter.hasVisibleTip())
    }
}
