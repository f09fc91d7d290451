package app.danmaku.vs.ui

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuInputWidget
import com.bytedance.ies.sdk.widgets.Widget

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.live.vs.layer.LayerContext as VsLayerContext
import app.live.room.vs.layer.isPortrait
import app.live.room.vs.state.isVsVideo
import app.live.vs.progress.VSUIConfig

class DanmakuInputLayer : LightViewLayer<VsLayerContext>() {

    override fun getWidgetClass(): Class<out Widget> {
        return VSDanmakuInputWidget::class.java
    }

    /**
     * Shown only in portrait; in any other orientation the input widget stays hidden.
     */
    override fun isVisible(context: VsLayerContext): Boolean {
        return isPortrait(context)
    }

    override fun getParentType(context: VsLayerContext): ParentKind {
        return context.layers.danmakuInputParent
    }

    override fun getServiceType(context: VsLayerContext): LayerIndex {
        // VS video rooms put this layer at index 5, and all other rooms put it at index 7.
        return if (isVsVideo(context)) LayerIndex.INDEX_5 else LayerIndex.INDEX_7
    }

    /**
     * Set up synchronously, so the widget exists as soon as the layer is built.
     */
    override fun isAsync(): Boolean = false

    override fun getConstraints(context: VsLayerContext): ConstraintBuilder {
        val config = VSUIConfig.of(context.dataCenter)
        // Width 0 with height 36: width comes from the left and right constraints, not a fixed
        // value.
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
                if (isVsVideo(context)) context.layers.vsVideoRightAnchor else context.layers.defaultRightAnchor,
                ConstraintBuilder.Side.LEFT
            )
        }
    }
}
