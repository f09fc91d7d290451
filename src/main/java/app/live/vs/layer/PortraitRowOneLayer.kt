/*
 * Supplies the VSPortraitRowOneTetris strip near the top of the parent under layerTag26. It is
 * visible in portrait, or for VS video when style 0 applies or the video is vertical. Each
 * override checks PatchProxy.proxy first and returns a supported result as is. Its visibility and
 * index rules match PortraitRowTwoLayer's. The value layerTag26 returned here is also the anchor
 * that PortraitRowTwoLayer uses for its top edge.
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
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSPortraitRowOneTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PortraitRowOneLayer : TetrisLayer<VsLayerContext>() {
    override fun getTetris(): Tetris<out LayerContext> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48729)
        return if (proxyResult.isSupported) {
            proxyResult.result as Tetris<out LayerContext>
        } else {
            VSPortraitRowOneTetris()
        }
    }

    // 判断当前组件是否允许展示
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48726)
        return if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else {
            // For VS video, vertical video shows the row even when isPortrait is false. Portrait
            // alone is enough only under style 0. Any non-video context depends on isPortrait
            // alone. Example: VS video, portrait, not style 0 and not vertical gives false, while
            // a portrait live room gives true.
            if (layerContext.isVSVideo()) {
                (layerContext.isPortrait && VideoStyleChecker.isStyle0()) || layerContext.isVerticalVideo()
            } else {
                layerContext.isPortrait
            }
        }
    }

    // 指定当前组件的父组件
    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48730)
        return if (proxyResult.isSupported) {
            proxyResult.result as ParentKind
        } else {
            // PortraitRowTwoLayer places its top 12f below the bottom of this same layerTag26.
            VsLayerConstants.layerTag26
        }
    }

    // 当前组件的层级
    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48728)
        return if (proxyResult.isSupported) {
            proxyResult.result as LayerIndex
        } else {
            // VS live or vertical video puts the row at INDEX_3. Everything else, such as a
            // horizontal VS video, gets INDEX_2.
            if (layerContext.isVSLive() || layerContext.isVerticalVideo()) LayerIndex.INDEX_3 else LayerIndex.INDEX_2
        }
    }

    /**
     * layer的布局约束
     *
     * @see ConstraintBuilder
     */
    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48727)
        return if (proxyResult.isSupported) {
            proxyResult.result as ConstraintBuilder
        } else {
            // The row is 24f tall and sits 10f below the parent's top. Its left and right insets
            // both equal getHeaderHeight() from the VSUIConfig for this dataCenter, which is
            // looked up once per side.
            ConstraintBuilder(-1f, 24f)
                .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 10f)
                .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT, VSUIConfig.of(layerContext.dataCenter).getHeaderHeight())
                .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, VSUIConfig.of(layerContext.dataCenter).getHeaderHeight())
        }
    }

    /**
     * This is the class's static redirect field, shared by all instances and passed to each proxy
     * call above.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
