package app.live.fans.widget

import com.bytedance.android.livesdk.chatroom.widget.PlayerShadowWidget
import com.bytedance.ies.sdk.widgets.KVData
import app.toolbar.registry.PlayerTipItem
import io.reactivex.functions.Consumer

class ShadowShowConsumer(private val widget: PlayerShadowWidget, data: KVData) :
    Consumer<PlayerTipItem> {
    override fun accept(it: PlayerTipItem?) {
        // Every tip item shows the shadow; the item's content and the data parameter are not used.
        PlayerShadowWidget.updateShadowVisibility(widget, true)
    }
}
