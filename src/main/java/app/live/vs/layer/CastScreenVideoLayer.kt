/*
 * Supplies a VSCastScreenVideoTetris layer that is shown only when the room's auth status reports
 * castScreen equal to 1. Each override first calls PatchProxy.proxy with the static
 * changeQuickRedirect and a per-method integer. When the returned object reports isSupported, its
 * result is cast and returned in place of the local body. Otherwise the layer is placed under
 * layerTag47 at LayerIndex.INDEX_0, has every edge tied to the matching edge of
 * virtualPlayerAnchor, and uses an unconfigured LayerEvent.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.live.room.VsPlayerContext
import app.live.vs.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.element.VSCastScreenVideoTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 投屏视频区域
 */
class CastScreenVideoLayer : TetrisLayer<VsLayerContext>(){

    /**
     * Returns a fresh VSCastScreenVideoTetris on each call that is not redirected, so callers do
     * not share one instance through this method.
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48620)
        return if (proxyResult.isSupported) {
            proxyResult.result as Tetris<out LayerContext>
        } else {
            return VSCastScreenVideoTetris()
        }
    }

    // 判断当前组件是否允许展示
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48617)
        return if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else {
            // Every link in this chain is null-checked: a missing dataCenter, player context,
            // episode, episode value or roomAuthStatus makes isVisible return false at once. The
            // cast layer therefore stays hidden until the auth status has loaded.
            val authStatus = layerContext.dataCenter?.let { VsPlayerContext.findByCenter(it) }?.episode?.value?.roomAuthStatus ?: return false
            // Only the exact value 1 shows the layer; for example, castScreen 0 or 2 gives false.
            return authStatus.castScreen == 1
        }
    }

    // 指定当前组件的父组件
    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48621)
        return if (proxyResult.isSupported) {
            proxyResult.result as ParentKind
        } else {
            VsLayerConstants.layerTag47
        }
    }

    // 当前组件的层级
    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48619)
        return if (proxyResult.isSupported) {
            proxyResult.result as LayerIndex
        } else {
            LayerIndex.INDEX_0
        }
    }

    /**
     * layer的布局约束
     * @see ConstraintBuilder
     */
    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48618)
        return if (proxyResult.isSupported) {
            proxyResult.result as ConstraintBuilder
        } else {
            // Left, right, top and bottom are each tied to the same side of virtualPlayerAnchor,
            // so this layer's edges follow that anchor's edges. It is built from the 0f, 0f
            // arguments.
            ConstraintBuilder(0f, 0f)
                .addRule(ConstraintBuilder.Side.LEFT, VsLayerConstants.virtualPlayerAnchor, ConstraintBuilder.Side.LEFT)
                .addRule(ConstraintBuilder.Side.RIGHT, VsLayerConstants.virtualPlayerAnchor, ConstraintBuilder.Side.RIGHT)
                .addRule(ConstraintBuilder.Side.BOTTOM, VsLayerConstants.virtualPlayerAnchor, ConstraintBuilder.Side.BOTTOM)
                .addRule(ConstraintBuilder.Side.TOP, VsLayerConstants.virtualPlayerAnchor, ConstraintBuilder.Side.TOP)
        }
    }

    /**
     * layer的事件配置
     */
    override fun getParentKind(layerContext: VsLayerContext): LayerEvent {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48622)
        return if (proxyResult.isSupported) {
            proxyResult.result as LayerEvent
        } else {
            // An empty builder is built, so no event options are set for this layer.
            LayerEvent().build()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
