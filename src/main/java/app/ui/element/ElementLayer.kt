/*
 * Describes one retained layer to the layer system: which widget class fills it, where it
 * attaches, which service slot it takes and how it is constrained. Each override first asks
 * PatchProxy whether the redirect held in changeQuickRedirect handles the call; only when it does
 * not does the built-in answer run. isRetained is the one override that skips this check, and it
 * always returns true.
 */
package app.ui.element

import app.core.ServiceManager
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.drawer.api.WidgetClassProvider
import app.live.layer.LiveLayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class ElementLayer : LightViewLayer<LayerContext>() {

    /**
     * Shared by all instances and read by every PatchProxy call in this class; while it is null,
     * those calls fall through to the default bodies.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Suppress("UNCHECKED_CAST")
    override val widgetClass: Class<out Widget>? get() {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 88728)
        if (result.isSupported) {
            return result.result as Class<out Widget>?
        }
        // The class comes from whichever WidgetClassProvider the ServiceManager returns; the !!
        // throws a NullPointerException when no provider is found or the provider returns null.
        val provider = ServiceManager.getService(WidgetClassProvider::class.java) as WidgetClassProvider?
        return provider?.getWidgetClass()!!
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 88732)
        if (result.isSupported) return result.result as Boolean
        // Without a redirect, this layer always reports itself as not visible.
        return false
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 88731)
        if (proxy.isSupported) return proxy.result as ParentKind
        // A context that is not a LiveLayerContext makes this cast throw a ClassCastException; the
        // same holds for getLayerState.
        return (layerContext as LiveLayerContext).features.`火山打猴子`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        val result = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 88729)
        if (result.isSupported) return result.result as LayerIndex
        return LayerIndex.INDEX_6
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val result = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 88730)
        if (result.isSupported) return result.result as ConstraintBuilder
        return LiveUtils.createConstraint(
            (layerContext as LiveLayerContext),
            "layerContext",
            -1F,
            -1F
        )
    }

    override fun isRetained(): Boolean {
        return true
    }
}
