/*
 * RxJava consumer that shows the player shadow whenever a tip item arrives. It never inspects the
 * item's contents.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.chatroom.widget.PlayerShadowWidget
import com.bytedance.ies.sdk.widgets.KVData
import app.toolbar.registry.VSPlayerTipItem
import io.reactivex.functions.Consumer

class ShadowShowConsumer(private val widget: PlayerShadowWidget, data: KVData) :
    Consumer<VSPlayerTipItem> {
    override fun accept(it: VSPlayerTipItem?) {
        PlayerShadowWidget.updateShadowVisibility(widget, true)
    }
}
