/*
 * Positions a right-side placeholder card in a live room layer, working out its right and bottom
 * offsets from resources and the room's current state. The layer gives its placeholder instance to
 * a PlaceholderWidgetProvider paired with PlayerStateB, and widgetClass reports that same widget
 * type. When the new landscape style is enabled the card shows in any orientation; otherwise it
 * shows only in portrait. getLayerState reads the room view model from the layer's data center on
 * each call, so the margins follow the current KTV and stream state.
 */
package live.placeholder.layer

import app.common.util.ResUtil
import app.common.util.pxToDp
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isLandscape
import app.lifecycle.room.isPortrait
import app.lifecycle.room.isVSFirstShow
import app.lifecycle.room.isVSVerticalStream
import app.live.feature.LiveFeatureFlags
import app.live.landscape.LandscapeStyle
import app.live.layer.LiveLayerContext
import app.live.room.LiveRoomViewModel
import app.ui.constraint.ConstraintBuilder
import app.ui.util.DeviceUtils
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.room.placeholder.widget.RightCardPlaceHolder
import com.bytedance.ies.sdk.widgets.Widget
import live.player.state.PlayerStateB
import widget.placeholder.PlaceholderWidgetProvider

class RightCardPlaceHolderLayer : LightViewLayer<LiveLayerContext>() {

    val placeHolder: RightCardPlaceHolder = RightCardPlaceHolder()
    /**
     * Converted from 54dp to px once, when the layer is built. Only the vertical-stream branch
     * uses it, as the base of the bottom anchor.
     */
    val baseMargin = ResUtil.dpToPxInt(54f)

    override fun getDataProvider(): WidgetFactory<out LayerContext> =
        PlaceholderWidgetProvider(placeHolder, PlayerStateB)

    override fun isRetained() = false

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        if (!LandscapeStyle.isNewStyleEnabled()) {
            return layerContext.isPortrait
        }
        return true
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`右侧外部卡片占位`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        // Landscape uses INDEX_5, the index SingleViewPlaceHolderLayer always uses. Portrait uses
        // INDEX_6.
        return if (layerContext.isLandscape) {
            LayerIndex.INDEX_5
        } else {
            LayerIndex.INDEX_6
        }
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {

        // The right margin comes from one fixed dimen, whatever the orientation or room type.
        val marginEnd: Int =
            ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_right)

        // This view model is looked up by this layer's data center. The KTV flag below comes from
        // it too, so both belong to this layer's room.
        val liveRoomViewModel: LiveRoomViewModel? =
            LiveRoomViewModel.getOrCreate(
                layerContext.dataCenter
            )

        // a KTV room with the new entrance style uses its own bottom margin
        val ktvRoom = liveRoomViewModel?.openVoiceKtvRoom
        // The branches are tried in order, so the KTV case wins even in landscape, and
        // ktvRoom.value is read only after the null check. For example, on a first show of a
        // vertical stream with ktvOffset 10f, the anchor is 54dp plus 10dp in px. A null view
        // model or null offset falls back to 0f, which leaves baseMargin alone.
        val anchorBottom: Int =
            if (ktvRoom != null && ktvRoom.value && LiveSettingKeys.LIVE_MULTI_KTV_NEW_ENTRANCE_STYLE.value) {
                ResUtil.getDimensionInt(R.dimen.garvinia_ec_explain_card_ktv_scene_bottom_margin)
            } else if (layerContext.isLandscape) {
                ResUtil.getDimensionInt(R.dimen.garvinia_bottom_right_card_horizontal_margin)
            } else if (layerContext.isVSFirstShow && layerContext.isVSVerticalStream) {
                baseMargin + ResUtil.dpToPxInt(liveRoomViewModel?.ktvOffset ?: 0f)
            } else {
                if (DeviceUtils.isFollowMoveDownStyle()) {
                    ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom_follow_move_down_style_v2)
                } else {
                    ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom)
                }
            }

        LiveFeatureFlags.isLiveNavEnabled()
        // 8dp is added on top of whichever anchor was chosen. With a 64dp anchor, the card ends up
        // 72dp above the parent's bottom, still in px before conversion.
        val bottomMargin = ResUtil.dpToPxInt(8f) + anchorBottom

        // Both margins are worked out in px and turned back with pxToDp, so the builder gets dp
        // like the other layers.
        return ConstraintBuilder(-2f,
            -2f)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT,
                marginEnd.pxToDp())
            .constrainToParent(ConstraintBuilder.Side.BOTTOM,
                ConstraintBuilder.Side.BOTTOM, bottomMargin.pxToDp())

    }

    override val widgetClass: Class<out Widget>? get() = RightCardPlaceHolder::class.java
}
