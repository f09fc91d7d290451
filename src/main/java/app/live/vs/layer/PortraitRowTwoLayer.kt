/*
 * Supplies the VSPortraitRowTwoTetris strip under layerTag27, directly below the area tagged
 * layerTag26. It uses the same visibility and layer-index rules as PortraitRowOneLayer. Each
 * override asks PatchProxy.proxy with changeQuickRedirect first and returns a supported result
 * unchanged. Otherwise its layout stacks a 36f-tall row 12f below layerTag26, with horizontal
 * insets taken from the header height.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.live.vs.VideoStyleChecker
import g.a.a.a.b1.v5.vsstate.isVerticalVideo
import g.a.a.a.b1.v5.vsstate.isVSLive
import g.a.a.a.b1.v5.vsstate.isVSVideo
import app.live.vs.progress.VSUIConfig
import app.live.vs.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSPortraitRowTwoTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PortraitRowTwoLayer : TetrisLayer<VsLayerContext>() {
    /**
     * Each call that is not redirected creates a new VSPortraitRowTwoTetris.
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48734)
        return if (proxyResult.isSupported) {
            proxyResult.result as Tetris<out LayerContext>
        } else {
            VSPortraitRowTwoTetris()
        }
    }

    // 判断当前组件是否允许展示
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48731)
        return if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else {
            // This matches PortraitRowOneLayer.isVisible exactly, so for the same context both
            // rows show or hide together. Editing only one makes the rows disagree.
            if (layerContext.isVSVideo()) {
                (layerContext.isPortrait && VideoStyleChecker.isStyle0()) || layerContext.isVerticalVideo()
            } else {
                layerContext.isPortrait
            }
        }
    }

    // 指定当前组件的父组件
    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48735)
        return if (proxyResult.isSupported) {
            proxyResult.result as ParentKind
        } else {
            // Unlike row one, this row's parent is layerTag27, yet its top rule in getLayerState
            // still refers to layerTag26.
            VsLayerConstants.layerTag27
        }
    }

    // 当前组件的层级
    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48733)
        return if (proxyResult.isSupported) {
            proxyResult.result as LayerIndex
        } else {
            // Uses the same split as row one: VS live or vertical video gives INDEX_3, and other
            // contexts give INDEX_2, so both rows stay on one level.
            if (layerContext.isVSLive() || layerContext.isVerticalVideo()) LayerIndex.INDEX_3 else LayerIndex.INDEX_2
        }
    }

    /**
     * layer的布局约束
     * @see ConstraintBuilder
     */
    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48732)
        return if (proxyResult.isSupported) {
            proxyResult.result as ConstraintBuilder
        } else {
            // The row is 36f tall. Its top is 12f below the bottom of layerTag26, not the parent's
            // top. Its left and right insets use getHeaderHeight() from VSUIConfig, as in row one,
            // so both rows share the same horizontal span.
            ConstraintBuilder(-1f, 36f)
                .addRule(ConstraintBuilder.Side.TOP, VsLayerConstants.layerTag26, ConstraintBuilder.Side.BOTTOM, 12f)
                .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT, VSUIConfig.of(layerContext.dataCenter).getHeaderHeight())
                .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, VSUIConfig.of(layerContext.dataCenter).getHeaderHeight())
        }
    }

    /**
     * This class has its own static changeQuickRedirect, null until assigned and read by every
     * proxy call in the class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
