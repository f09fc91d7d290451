/*
 * Registers HybridBottomPanelManagerWidget as a ViewLayer that answers only visibility and feature
 * slot; it overrides no layer index or layout method. Both methods cast the context to
 * LiveLayerContext and defer to a PatchProxy result when one is supported.
 */
package app.live.layer

import com.bytedance.android.livesdk.chatroom.tetris.service.HybridBottomPanelManagerWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isValvoDor
import app.live.feature.config.VsMergeConfigUtils

class HybridBottomPanelLayer : ViewLayer<LayerContext>() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override val widgetClass: Class<out Widget>? get() {
        return HybridBottomPanelManagerWidget::class.java
    }

    override fun isVisible(c: LayerContext): Boolean {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88304)
        if (patch.isSupported) return patch.result as Boolean
        // All three must hold: the viewer is not the anchor, ctx.isValvoDor is true, and
        // VsMergeConfigUtils.isBottomPanelEnabled returns true. The config is read on every call,
        // so a change is seen at the next visibility check.
        return !ctx.isAnchor && ctx.isValvoDor && VsMergeConfigUtils.isBottomPanelEnabled()
    }

    override fun getParentType(c: LayerContext): ParentKind {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88303)
        if (patch.isSupported) return patch.result as ParentKind
        return ctx.features.`流底部面板打开服务`
    }
}
