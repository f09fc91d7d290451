/*
 * Declares a layer for CommonPopupMessageWidget whose visibility follows screen orientation: shown
 * in portrait and hidden otherwise. Its placement defaults are layerTag41, LayerIndex.INDEX_6 and
 * a -1f, -1f builder. Like its siblings, each method returns the PatchProxy result instead
 * whenever that result isSupported.
 */
package app.live.vs.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.commonpop.CommonPopupMessageWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommonPopupMessageLayer: LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget> get() {
        return CommonPopupMessageWidget::class.java
    }

    /**
     * With no supported proxy result, the answer is read from context.isPortrait on each call, so
     * it reflects the orientation the context holds at that moment.
     */
    override fun isVisible(layerContext: LayerContext): Boolean {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48632)
        return if (result.isSupported) result.result as Boolean else (context.isPortrait)
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48635)
        return if (result.isSupported) {
            result.result as ParentKind
        } else (VsLayerConstants.layerTag41)
    }

    /**
     * INDEX_6 differs from the INDEX_0, INDEX_4 and INDEX_5 defaults used by the other layers here
     * that override getServiceType.
     */
    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48634)
        return if (result.isSupported) {
            result.result as LayerIndex
        } else (LayerIndex.INDEX_6)
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48633)
        return if (result.isSupported) result.result as ConstraintBuilder else (ConstraintBuilder(-1f, -1f))
    }

    /**
     * Returns a LayerEvent built with no settings added. The cast-screen and record-progress
     * layers use the same default.
     */
    override fun getParentKind(layerContext: LayerContext): LayerEvent {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48636)
        return if (result.isSupported) {
            result.result as LayerEvent
        } else (LayerEvent().build())
    }

    override fun isRetained(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
