/*
 * Describes how the audience game layer is placed and built: index INDEX_6, a parent taken from
 * the room features' `观众端游戏` entry, a match-parent constraint, and retention set to true. Its
 * widget does not come from widgetClass, which returns null. It comes from the factory that
 * getDataProvider returns, and that factory's create asks IInteractGameService for its
 * audienceGameWidget. Every override except isRetained and widgetClass first offers its call to
 * PatchProxy with a changeQuickRedirect field. When the proxy reports the call as supported, its
 * result is cast and returned, and the body never runs.
 */
package app.live.layer

import app.core.ServiceManager
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AudienceGameLayer : LightViewLayer<LayerContext>(){

    override fun getServiceType(layerContext : LayerContext) : LayerIndex{
        // The cast throws ClassCastException for any other LayerContext, so every override here
        // requires a LiveLayerContext. The narrowed value is the argument handed to the proxy.
        val roomContext = layerContext as LiveLayerContext
        // The proxy receives the argument array, this instance and the layer companion's redirect.
        // If the result is not supported, execution falls through to the body below.
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.AudienceGameLayer.Companion.changeQuickRedirect, false, 88290)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LayerIndex
        }
        return (LayerIndex.INDEX_6)
    }

    override fun isVisible(layerContext : LayerContext) : Boolean {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.AudienceGameLayer.Companion.changeQuickRedirect, false, 88293)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // The anchor check still runs, but the layer is never shown.
        roomContext.isAnchor
        return false
    }

    override fun getParentType(layerContext : LayerContext) : ParentKind {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.AudienceGameLayer.Companion.changeQuickRedirect, false, 88292)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ParentKind
        }
        return roomContext.features.`观众端游戏`
    }

    /**
     * Fixed at true with no proxy check, unlike the other overrides in this class.
     */
    override fun isRetained() : Boolean {
        return (true)
    }

    override fun getLayerState(layerContext : LayerContext) : ConstraintBuilder {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.AudienceGameLayer.Companion.changeQuickRedirect, false, 88291)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConstraintBuilder
        }
        return (ConstraintBuilder.createMatchParent())
    }

    /**
     * Unless the proxy answers, each call returns a new factory instance; nothing is cached.
     */
    override fun getDataProvider() : WidgetFactory<out LayerContext>? {
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, app.live.layer.AudienceGameLayer.Companion.changeQuickRedirect, false, 88289)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as WidgetFactory<out LayerContext>?
        }
        return (app.live.layer.AudienceGameLayer.AudienceGameWidgetFactory())
    }

    /**
     * Returns null with no proxy check; in this file the only source of the widget is the factory
     * from getDataProvider.
     */
    override val widgetClass: Class<out Widget>? get() {
        return null
    }

    class AudienceGameWidgetFactory : WidgetFactory<LayerContext> {

        override fun create(layerContext : LayerContext) : Widget? {
            val roomContext = layerContext as LiveLayerContext
            // This unqualified changeQuickRedirect resolves to the factory's own companion field,
            // not the layer's. A redirect assigned on the layer therefore does not reach create.
            val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, changeQuickRedirect, false, 88288)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Widget?
            }
            // The return type is Widget?, so a null audienceGameWidget from the service passes
            // straight through to the caller.
            return (ServiceManager.getService(IInteractGameService::class.java).audienceGameWidget)
        }

        companion object {
            @JvmField
            var changeQuickRedirect : ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
