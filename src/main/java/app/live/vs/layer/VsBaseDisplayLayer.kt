/*
 * Gives playback-control layers a shared placement. By default they are visible only to a
 * non-anchor viewer in landscape. They sit under the layout mode's baseLayerTag at
 * LayerIndex.INDEX_4, and their left and right edges are tied to the virtual player anchor. Every
 * override first calls PatchProxy.proxy with the class's changeQuickRedirect and returns the
 * proxy's result when isSupported is true. Only otherwise does it compute its built-in default.
 */
package app.live.vs.layer

import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 播控层
 * 左右边缘与 VS 虚拟播放器对齐
 */
abstract class VsBaseDisplayLayer : TetrisLayer<LayerContext>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The cast targets the parameter's own type, so it never fails. The default needs both flags:
     * a viewer in landscape gets true, while an anchor in landscape or a viewer in portrait gets
     * false.
     */
    override fun isVisible(context: LayerContext): Boolean {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48592)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else !layerContext.isAnchor && layerContext.isLandscape
    }

    /**
     * The parent tag is read from layoutMode at call time rather than fixed here.
     */
    override fun getParentType(context: LayerContext): ParentKind {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48595)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as ParentKind
        } else {
            layerContext.layoutMode.baseLayerTag }
    }

    override fun getServiceType(context: LayerContext): LayerIndex {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48594)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as LayerIndex
        } else {
            LayerIndex.INDEX_4
        }
    }

    override fun getLayerState(context: LayerContext): ConstraintBuilder {
        val layerContext = context as LayerContext
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48593)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as ConstraintBuilder
        } else {
            // The width argument is 0 while both LEFT and RIGHT are tied to the matching sides of
            // virtualPlayerAnchor, so the horizontal extent follows that anchor.
            ConstraintBuilder(0F, -1F)
                .addRule(Side.LEFT, layerContext.layoutMode.virtualPlayerAnchor, Side.LEFT)
                .addRule(Side.RIGHT, layerContext.layoutMode.virtualPlayerAnchor, Side.RIGHT)
        }
    }
}
