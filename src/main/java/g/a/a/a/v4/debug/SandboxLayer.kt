/*
 * Declares a layer that hosts the sandbox element widget supplied by ILiveSdkProjectModeService.
 * It is visible only when isLocalTest2() is true and the room reports a sandbox live type. Apart
 * from visibility and widget source it mirrors DebugInfoLayer: same LayerIndex, parent feature and
 * constraints. Each override except isRetained defers first to the PatchProxy redirect check and
 * returns its result when supported.
 */
package g.a.a.a.v4.debug

import com.bytedance.android.livesdk.projectmode.EmptyDebugWidget
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.layer.LiveLayerContext
import app.lifecycle.room.room
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.common.util.LocalTestUtils
import app.core.ServiceLocator

/**
 * 沙盒直播间调试
 */
class SandboxLayer : LightViewLayer<LiveLayerContext>() {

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
            88587
        )
        if (proxyResult.isSupported) return proxyResult.result as Class<out Widget>

        // A null from getSandBoxElementClass() falls back to EmptyDebugWidget.
        return ServiceLocator.getService(ILiveSdkProjectModeService::class.java).getSandBoxElementClass() ?: EmptyDebugWidget::class.java
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88591
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean

        // A null room makes the ?. chain yield null, and null == true is false. For example, room
        // = null gives false even when isLocalTest2() is true, so the layer stays hidden without a
        // room.
        return LocalTestUtils.isLocalTest2() && layerContext.room?.isLiveTypeSandbox() == true
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88588
        )
        if (proxyResult.isSupported) return proxyResult.result as LayerIndex
        // Shares INDEX_5 with DebugInfoLayer, while LottieLayer uses INDEX_6.
        return LayerIndex.INDEX_5
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88590
        )
        if (proxyResult.isSupported) return proxyResult.result as ParentKind
        // Returns the same debug-info ParentKind as DebugInfoLayer.
        return layerContext.features.`debug测试信息`
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88589
        )
        if (proxyResult.isSupported) return proxyResult.result as ConstraintBuilder

        return ConstraintBuilder(-1f, -1f)
    }

    /**
     * Always true and, unlike the other overrides, not routed through PatchProxy.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
