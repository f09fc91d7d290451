/*
 * A WidgetFactory that hands out one fixed placeholder widget and registers it in the room's
 * placeholder map under a player state. create first runs the registration, then returns the same
 * widget instance on every call. Registration needs the layer context's data center and a
 * VsPlayerContext found from it. If either one is missing, the widget is still returned but is not
 * registered.
 */
package vs.placeholder

import app.live.room.VsPlayerContext
import app.live.vs.layer.LayerContext
import app.controller.DebugUtils
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.livesdk.room.placeholder.widget.SingleViewPlaceHolder
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.player.state.PlayerState

class PlaceholderWidgetLayer(
    val widget: SingleViewPlaceHolder,
    val place: PlayerState,
) : WidgetFactory<LayerContext> {

    override fun create(layerContext: LayerContext): Widget {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 48556)
        if (result.isSupported) {
            return result.result as Widget
        }
        addPlaceHolderWidget(layerContext, place)
        return widget
    }

    private fun addPlaceHolderWidget(
        layerContext: LayerContext,
        playerState: PlayerState,
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(layerContext, playerState), this, changeQuickRedirect, false, 48557).isSupported) {
            return
        }
        val dataCenter = layerContext.dataCenter ?: return
        val vsContext = VsPlayerContext.findByCenter(dataCenter) ?: return
        val placeHolders = vsContext.roomPlaceHolders.value
        // A second registration for the same state keeps the first widget and only raises a debug
        // assertion.
        if (placeHolders.containsKey(playerState)) {
            DebugUtils.assertNotLocalTest("add placeholder widget for $playerState twice")
        } else {
            placeHolders[playerState] = widget
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
