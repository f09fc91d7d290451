/*
 * Configures the multi-player gift layer. It sits at INDEX_2 under the features' `礼物` parent, with
 * a ConstraintBuilder of (-1.0f, -1.0f), a default LayerEvent from getParentKind, and the widget
 * class that IGiftService.getMultiPlayerClass returns. Unlike the other overrides, isRetained is
 * not fixed; it is read from the LIVE_COLD_START_WIDGET_LOAD_OPT setting on each call. Every
 * override, isRetained and widgetClass included, first lets PatchProxy answer through the
 * companion's changeQuickRedirect. It falls back to its own body only when that result is not
 * supported.
 */
package app.live.layer

import app.core.ServiceManager
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class MultiPlayerGiftLayer : LightViewLayer<LayerContext>(){

    override fun getServiceType(layerContext : LayerContext) : LayerIndex{
        // Throws ClassCastException unless the context is a LiveLayerContext.
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.MultiPlayerGiftLayer.Companion.changeQuickRedirect, false, 88419)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LayerIndex
        }
        return (LayerIndex.INDEX_2)
    }

    override fun isVisible(layerContext : LayerContext) : Boolean {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.MultiPlayerGiftLayer.Companion.changeQuickRedirect, false, 88424)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Without a supported redirect the layer is visible in every room, and no room state is
        // consulted.
        return (true)
    }

    /**
     * Each call constructs a new LayerEvent and calls build() on it with nothing set in between.
     */
    override fun getParentKind(layerContext : LayerContext) : LayerEvent {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.MultiPlayerGiftLayer.Companion.changeQuickRedirect, false, 88423)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LayerEvent
        }
        return (LayerEvent().build())
    }

    override fun getParentType(layerContext : LayerContext) : ParentKind {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.MultiPlayerGiftLayer.Companion.changeQuickRedirect, false, 88421)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ParentKind
        }
        // The parent is read from the room's features on every call.
        return roomContext.features.`礼物`
    }

    override fun isRetained() : Boolean {
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, app.live.layer.MultiPlayerGiftLayer.Companion.changeQuickRedirect, false, 88422)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // The setting's value is cast to Boolean, which throws if it is null or of another type.
        // Because the value is read on every call, the answer follows the setting at call time.
        return (LiveSettingKeys.LIVE_COLD_START_WIDGET_LOAD_OPT.value as Boolean)
    }

    override fun getLayerState(layerContext : LayerContext) : ConstraintBuilder {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.MultiPlayerGiftLayer.Companion.changeQuickRedirect, false, 88420)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConstraintBuilder
        }
        // Every call returns a new builder with both values at -1.0f.
        return (ConstraintBuilder(-1.0f, -1.0f))
    }

    override val widgetClass: Class<out Widget>? get() {
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, app.live.layer.MultiPlayerGiftLayer.Companion.changeQuickRedirect, false, 88418)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Class<out Widget>?
        }
        // The service is fetched on every access of widgetClass; nothing is cached between calls.
        val giftService : IGiftService = ServiceManager.getService(IGiftService::class.java)
        return (giftService.getMultiPlayerClass())
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
