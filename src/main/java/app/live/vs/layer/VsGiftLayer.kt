/*
 * Declares the gift layer, whose widget class is not fixed but is looked up from IGiftService
 * through ServiceManager. It is always visible unless patched and sits at INDEX_6 under
 * layoutMode.layerTag21, with a plain (-1f, -1f) constraint. Every override except isRetained can
 * have its result supplied by PatchProxy.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.core.ServiceManager
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class VsGiftLayer : LightViewLayer<VsLayerContext>(){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A getter with no backing field, so the service lookup runs on every access. This is the only
     * widgetClass in these layers that also goes through PatchProxy first.
     */
    override val widgetClass: Class<out Widget> get() {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48666)
        return if (proxy.isSupported) {
            proxy.result as Class<out Widget>
        } else ServiceManager.getService(
            IGiftService::class.java
        ).giftWidgetClass
    }

    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48664)
        // No condition on the context without a patch: true for every orientation and VS state.
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else true
    }


    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48668)
        if (proxy.isSupported) {
            return proxy.result as ParentKind
        }

        // Throws NullPointerException when layoutMode is null; callers must set it first.
        val layoutMode = layerContext.layoutMode ?: throw NullPointerException()
        return layoutMode.layerTag21
    }

    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48667)
        // INDEX_6 places gifts between the watermark at INDEX_1 and the drawer guide and end
        // layers at INDEX_11.
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else LayerIndex.INDEX_6
    }


    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48665)
        // Unlike the drawer guide and gesture layers, the (-1f, -1f) builder gets no
        // constrainToParent rules here.
        return if (proxy.isSupported) proxy.result as ConstraintBuilder else ConstraintBuilder(
            -1f,
            -1f
        )
    }

    override fun isRetained(): Boolean {
        return true
    }
}
