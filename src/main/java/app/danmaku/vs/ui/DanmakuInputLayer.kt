/*
 * Declares the layer that hosts the VS danmaku input widget, with each override deriving one
 * property from the passed VsLayerContext. The widget shows only in portrait. Whether the room is
 * VS video picks both the layer index and the layout-mode tag that the right edge is anchored to.
 */
package app.danmaku.vs.ui

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuInputWidget
import com.bytedance.ies.sdk.widgets.Widget

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.live.vs.layer.LayerContext as VsLayerContext
import app.live.vs.layer.isPortrait
import g.a.a.a.b1.v5.vsstate.isVSVideo
import app.live.vs.progress.VSUIConfig

class DanmakuInputLayer : LightViewLayer<VsLayerContext>() {

    override val widgetClass: Class<out Widget>
        get() = VSDanmakuInputWidget::class.java

    override fun isVisible(context: VsLayerContext): Boolean {
        return context.isPortrait
    }

    override fun getParentType(context: VsLayerContext): ParentKind {
        return context.layoutMode.layerTag14
    }

    override fun getServiceType(context: VsLayerContext): LayerIndex {
        // VS video rooms get INDEX_5 and all others INDEX_7; getLayerState repeats the same
        // isVSVideo check to choose its right-edge anchor.
        return if (context.isVSVideo()) LayerIndex.INDEX_5 else LayerIndex.INDEX_7
    }

    fun isAsync(): Boolean = false

    override fun getLayerState(context: VsLayerContext): ConstraintBuilder {
        val config = VSUIConfig.of(context.dataCenter)
        // Pins the bottom to the parent's bottom, offset by the config spacing. Pins the left to
        // the parent's left, offset by the header height. Ties the right edge to the left side of
        // layerTag03 for VS video, or of layerTag02 otherwise.
        return ConstraintBuilder(0f, 36f).also { builder ->
            builder.constrainToParent(
                ConstraintBuilder.Side.BOTTOM,
                ConstraintBuilder.Side.BOTTOM,
                config.getSpacing()
            ).constrainToParent(
                ConstraintBuilder.Side.LEFT,
                ConstraintBuilder.Side.LEFT,
                config.getHeaderHeight()
            ).addRule(
                ConstraintBuilder.Side.RIGHT,
                if (context.isVSVideo()) context.layoutMode.layerTag03 else context.layoutMode.layerTag02,
                ConstraintBuilder.Side.LEFT
            )
        }
    }
}
