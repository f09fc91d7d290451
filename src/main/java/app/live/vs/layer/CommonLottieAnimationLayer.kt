/*
 * Declares a layer for CommonLottieAnimationWidget that is visible by default and sits at
 * LayerIndex.INDEX_4 under VsLayerConstants.layerTag44, with a ConstraintBuilder of -1f, -1f. As
 * in the sibling layers, each override defers to PatchProxy.proxy and returns that result when it
 * isSupported, or else the default shown.
 */
package app.live.vs.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.lottie.CommonLottieAnimationWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommonLottieAnimationLayer: LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget> get() {
        return CommonLottieAnimationWidget::class.java
    }

    /**
     * The context goes only to the proxy. Without a supported proxy result the answer is true in
     * every room state.
     */
    override fun isVisible(layerContext: LayerContext): Boolean {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48628)
        return if (result.isSupported) result.result as Boolean else true
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48631)
        return if (result.isSupported) {
            result.result as ParentKind
        } else (VsLayerConstants.layerTag44)
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48630)
        return if (result.isSupported) {
            result.result as LayerIndex
        } else (LayerIndex.INDEX_4)
    }

    /**
     * Unlike the cast-screen layer, this one adds no anchor rules; only the -1f, -1f values are
     * passed to the builder.
     */
    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48629)
        return if (result.isSupported) {
            result.result as ConstraintBuilder
        } else (ConstraintBuilder(-1f, -1f))
    }

    /**
     * Returns true, the same as the popup, debug, record-progress and recharge layers.
     */
    override fun isRetained(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
