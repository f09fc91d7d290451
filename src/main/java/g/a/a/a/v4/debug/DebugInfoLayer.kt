/*
 * Describes one layer for the layer framework: the widget class it hosts, whether it shows, its
 * LayerIndex slot, its parent feature and its constraints. Each override except isRetained first
 * asks PatchProxy whether the changeQuickRedirect hook handles the call. If it does, the hook's
 * result is cast to the expected type and returned; otherwise the default body runs. Visibility
 * needs both a local-test check and the DEBUG_INFO_IN_ROOM setting.
 */
package g.a.a.a.v4.debug

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.projectmode.EmptyDebugWidget
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.layer.LiveLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.common.util.LocalTestUtils
import app.core.ServiceLocator

/**
 * 调试信息
 */
class DebugInfoLayer : LightViewLayer<LiveLayerContext>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget>? get() {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            88582
        )
        if (proxyResult.isSupported) return proxyResult.result as Class<out Widget>

        // The ?. chain turns both a missing service and a null element class into
        // EmptyDebugWidget, so by default this getter never returns null despite its nullable
        // type.
        return ServiceLocator.getService(
            ILiveSdkProjectModeService::class.java
        )?.getDebugTestInfoElementClass() ?: EmptyDebugWidget::class.java
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88586
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean

        // Both conditions must hold, and && short-circuits, so the DEBUG_INFO_IN_ROOM setting is
        // read only when isLocalTest2() is true.
        return LocalTestUtils.isLocalTest2() && LiveConfigSettingKeys.DEBUG_INFO_IN_ROOM.value
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88583
        )
        if (proxyResult.isSupported) return proxyResult.result as LayerIndex
        return LayerIndex.INDEX_5
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88585
        )
        if (proxyResult.isSupported) return proxyResult.result as ParentKind
        // Returns the same ParentKind as SandboxLayer.
        return layerContext.features.`debug测试信息`
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88584
        )
        if (proxyResult.isSupported) return proxyResult.result as ConstraintBuilder

        // Fixed constraints that ignore layerContext; SandboxLayer and LottieLayer return the same
        // values.
        return ConstraintBuilder(-1f, -1f)
    }

    /**
     * Not routed through PatchProxy, so the redirect hook cannot change this answer.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
