/*
 * Declares a layer hosting CommonLottieAnimationWidget in LayerIndex.INDEX_6 under the
 * lottie-animation parent feature. It is always visible unless redirected. Visibility, slot,
 * parent and constraints each check the PatchProxy redirect first and return its result when
 * supported. widgetClass and isRetained skip that check and return fixed values.
 */
package g.a.a.a.v4.lottie

import com.bytedance.android.livesdk.lottie.CommonLottieAnimationWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.layer.LiveLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex

/**
 * 通用的线上lottie
 */
class LottieLayer : LightViewLayer<LiveLayerContext>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * No redirect check here, so the hosted widget class cannot be swapped through
     * changeQuickRedirect.
     */
    override val widgetClass: Class<out Widget>? get() {
        return CommonLottieAnimationWidget::class.java
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88571
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean

        // Unlike the two debug layers, visibility depends on no build or room condition.
        return true
    }

    /**
     * 在 INDEX_6 中
     */
    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88568
        )
        if (proxyResult.isSupported) return proxyResult.result as LayerIndex
        // Differs from the INDEX_5 slot used by DebugInfoLayer and SandboxLayer.
        return LayerIndex.INDEX_6
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88570
        )
        if (proxyResult.isSupported) return proxyResult.result as ParentKind
        return layerContext.features.`通用的 lottie 动画`
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88569
        )
        if (proxyResult.isSupported) return proxyResult.result as ConstraintBuilder
        // Same fixed constraints as the debug layers, independent of layerContext.
        return ConstraintBuilder(-1f, -1f)
    }

    /**
     * Always true and not routed through PatchProxy, like the same override in the debug layers.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
