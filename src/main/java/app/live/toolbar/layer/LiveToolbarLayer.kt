/*
 * Places the audience toolbar widget. Visibility, stacking index, parent kind and constraints come
 * from the LiveLayerContext passed in. Retention and interactivity come from the global
 * ToolbarSettings switch instead. getLayerState picks one of three constraint sets: portrait
 * beside another view, portrait against the parent's right edge, or landscape.
 */
package app.live.toolbar.layer

import app.core.ServiceLocator
import app.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isAudienceMediaRoom
import app.lifecycle.room.isPortrait
import app.live.broadcast.toolbar.ToolbarSettings
import app.live.feature.LiveFeatureFlags
import app.live.layer.LiveLayerContext
import app.ui.util.DeviceUtils
import com.bytedance.android.live.room.IRoomUserInfoService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget
import com.bytedance.ies.sdk.widgets.Widget

/**
 * Layer hosting [LiveToolbarWidget]. Hidden for the anchor and in audience
 * media rooms.
 *
 * Constraints match [LiveMediaToolbarLayer] except that the bottom margin
 * is 10 instead of 20.
 */
class LiveToolbarLayer : LightViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>? get() = LiveToolbarWidget::class.java

    /**
     * Both this and isInteractive read the same ToolbarSettings switch, so they always change
     * together.
     */
    override fun isRetained(): Boolean = ToolbarSettings.isEnabled()

    override fun isInteractive(): Boolean = ToolbarSettings.isEnabled()

    override fun getParentType(layerContext: LayerContext): ParentKind =
        (layerContext as LiveLayerContext).features.`观众端Toolbar`

    override fun isVisible(layerContext: LayerContext): Boolean {
        val ctx = layerContext as LiveLayerContext
        return !ctx.isAnchor && !ctx.isAudienceMediaRoom
    }

    /**
     * Portrait gets INDEX_5 and landscape gets INDEX_4. The same orientation flag also picks the
     * branch in getLayerState.
     */
    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        val ctx = layerContext as LiveLayerContext
        return if (ctx.isPortrait) LayerIndex.INDEX_5 else LayerIndex.INDEX_4
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val ctx = layerContext as LiveLayerContext
        return if (ctx.isPortrait) {
            val b = ConstraintBuilder()
            LiveFeatureFlags.isLiveNavEnabled()
            // The side-by-side branch needs all three conditions: a non-anchor viewer, a
            // registered IRoomUserInfoService and the follow-move-down device style. For example,
            // a viewer with the service present but another device style gets a bottom margin of
            // 10 and a right margin of 12.
            if (!ctx.isAnchor &&
                ServiceLocator.getService(IRoomUserInfoService::class.java) != null &&
                DeviceUtils.isFollowMoveDownStyle()
            ) {
                // Ties this toolbar's right side to the left side of the `关注下移` feature entry with
                // a gap of 6.
                b.constrainToParent(Side.BOTTOM, Side.BOTTOM, 10f)
                    .addRule(Side.RIGHT, ctx.features.`关注下移`, Side.LEFT, 6f)
            } else {
                b.constrainToParent(Side.BOTTOM, Side.BOTTOM, 10f)
                    .constrainToParent(Side.RIGHT, Side.RIGHT, 12f)
            }
            b
        } else {
            LiveFeatureFlags.isLiveNavEnabled()
            ConstraintBuilder(-2.0f, 36.0f)
                .constrainToParent(Side.RIGHT, Side.RIGHT)
                .constrainToParent(Side.BOTTOM, Side.BOTTOM, 10f)
                .also { it.matchConstraint = false }
        }
    }
}
