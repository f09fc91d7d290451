/*
 * Describes the layer that hosts the danmaku widget in the VS room layout: whether it is shown,
 * which parent and layer index it uses, and how it is sized and placed. Both visibility and
 * constraints are worked out from the orientation and video kind in the layer context. A vertical
 * video or the pad layout gets a fixed-height band at the top. A VS video in portrait follows the
 * player anchor. Every other case gets a plain -1f by -1f builder.
 */
package app.danmaku.vs.ui

import app.layer.LayerLogger
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.feature.LiveFeatureFlags
import app.live.vs.layer.LayerContext as VsLayerContext
import app.live.vs.layer.isLandscape
import app.live.vs.layer.isPortrait
import app.live.vs.layer.room
import g.a.a.a.b1.v5.vsstate.isVerticalVideo
import g.a.a.a.b1.v5.vsstate.isVSVideo
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuWidget
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.ies.sdk.widgets.Widget

class DanmakuLayerDescriptor : LightViewLayer<VsLayerContext>() {

    override val widgetClass: Class<out Widget>
        get() = VSDanmakuWidget::class.java

    override fun isVisible(layerContext: VsLayerContext): Boolean {
        // Landscape, portrait VS video or vertical video allows the layer. For example, a portrait
        // room that is neither VS video nor vertical video stays hidden.
        val mayEnable =
            (layerContext.isLandscape ||
                    (layerContext.isVSVideo() && layerContext.isPortrait) ||
                    layerContext.isVerticalVideo())
        // When there is no room, the id falls back to 0 and is used only in the log line.
        val roomID = layerContext.room?.id ?: 0L
        LayerLogger.log("VSDanmakuDescriptor: canLoad: $mayEnable and roomId is $roomID")
        // The performance-test flag hides the layer even when the layout would allow it.
        return mayEnable && !PerformanceTestSettings.TEST_DISABLE_VS_EPISODE_DANMU.value
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        // The parent comes from the current layout mode, so it follows layout changes.
        return layerContext.layoutMode.layerTag12
    }

    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        // The index is the same for every context.
        return LayerIndex.INDEX_2
    }

    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        // This branch is checked before the portrait VS branch. A context that is both vertical
        // video and portrait VS video therefore gets the top band, not the anchor rules.
        return if (layerContext.isVerticalVideo() ||
            LiveFeatureFlags.isPadLayoutEnabled()
        ) {
            // The band has width -1f and height 360f and is pinned 86f below the parent's top
            // edge.
            ConstraintBuilder(-1f, 360f)
                .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 86f)
        } else if (layerContext.isVSVideo() && layerContext.isPortrait) {
            // Align all four sides with the player anchor
            ConstraintBuilder(0f, 0f)
                .addRule(ConstraintBuilder.Side.LEFT, layerContext.layoutMode.virtualPlayerAnchor, ConstraintBuilder.Side.LEFT)
                .addRule(ConstraintBuilder.Side.RIGHT, layerContext.layoutMode.virtualPlayerAnchor, ConstraintBuilder.Side.RIGHT)
                .addRule(ConstraintBuilder.Side.TOP, layerContext.layoutMode.virtualPlayerAnchor, ConstraintBuilder.Side.TOP)
                .addRule(ConstraintBuilder.Side.BOTTOM, layerContext.layoutMode.virtualPlayerAnchor, ConstraintBuilder.Side.BOTTOM)
        } else {
            // Landscape and any other remaining case get -1f by -1f with no anchor rules.
            ConstraintBuilder(-1f, -1f)
        }
    }

    /**
     * This returns true for every context.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
