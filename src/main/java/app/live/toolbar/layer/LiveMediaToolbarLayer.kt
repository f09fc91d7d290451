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
import app.live.feature.LiveFeatureFlags
import app.live.layer.LiveLayerContext
import app.ui.util.DeviceUtils
import com.bytedance.android.live.room.IRoomUserInfoService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveMediaToolbarWidget
import com.bytedance.ies.sdk.widgets.Widget

/**
 * Layer hosting [LiveMediaToolbarWidget]. Shown in audience media rooms.
 *
 * In portrait the toolbar sits 20 above the parent's bottom and, when the
 * room user info service is available for a non-anchor, to the left of the
 * user info view; otherwise 12 from the parent's right edge. In landscape it
 * is a 36-tall strip at the bottom right with match constraint turned off.
 */
class LiveMediaToolbarLayer : LightViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>? get() = LiveMediaToolbarWidget::class.java

    override fun isRetained(): Boolean = false

    override fun getParentType(layerContext: LayerContext): ParentKind =
        (layerContext as LiveLayerContext).features.`观众端媒体直播间Toolbar`

    /**
     * Shown in exactly the rooms where LiveToolbarLayer hides, so at most one of the two toolbars
     * is displayed.
     */
    override fun isVisible(layerContext: LayerContext): Boolean {
        val ctx = layerContext as LiveLayerContext
        return ctx.isAudienceMediaRoom
    }

    /**
     * Portrait uses a different index than landscape. Keep this in step with LiveToolbarLayer,
     * which makes the same choice.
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
            // The `&&` chain stops early, so the anchor never triggers the service lookup. The
            // user info view is used as the anchor only when all three checks pass.
            if (!ctx.isAnchor &&
                ServiceLocator.getService(IRoomUserInfoService::class.java) != null &&
                DeviceUtils.isFollowMoveDownStyle()
            ) {
                // Both branches use the same bottom margin of 20. Only the right-side anchor
                // differs: 6 left of the user info view, or 12 from the parent's right edge.
                b.constrainToParent(Side.BOTTOM, Side.BOTTOM, 20f)
                    .addRule(Side.RIGHT, ctx.features.`关注下移`, Side.LEFT, 6f)
            } else {
                b.constrainToParent(Side.BOTTOM, Side.BOTTOM, 20f)
                    .constrainToParent(Side.RIGHT, Side.RIGHT, 12f)
            }
            b
        } else {
            LiveFeatureFlags.isLiveNavEnabled()
            // Unlike portrait, landscape ignores the user info view and always pins to the
            // parent's right edge.
            ConstraintBuilder(-2.0f, 36.0f)
                .constrainToParent(Side.RIGHT, Side.RIGHT)
                .constrainToParent(Side.BOTTOM, Side.BOTTOM, 20f)
                .also { it.matchConstraint = false }
        }
    }
}
