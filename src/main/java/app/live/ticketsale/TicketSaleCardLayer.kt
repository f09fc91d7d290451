/*
 * Places the paid-live ticket-sale card widget as a layer in the live room. The layer is visible
 * only in portrait, with ticket sale enabled, for viewers who are not the anchor. The card is
 * sized to its content and pinned to the parent's right and bottom edges. Widgets come from
 * TicketSaleCardWidgetFactory, the parent comes from the context's features, and the layer is not
 * retained.
 */
package app.live.ticketsale

import android.view.ViewGroup.LayoutParams
import app.common.util.ScreenUtils2
import app.common.util.pxToDp
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.live.layer.LiveLayerContext
import app.live.room.LiveRoomViewModel
import app.ui.constraint.ConstraintBuilder
import app.ui.util.DeviceUtils
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.paidlive.PaidLiveTicketSaleCardWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.Widget

class TicketSaleCardLayer : LightViewLayer<LiveLayerContext>() {

    override val widgetClass: Class<out Widget>? get() = PaidLiveTicketSaleCardWidget::class.java

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        val liveLayerContext = layerContext
        // ticketSaleEnabled is read once when TicketSaleConfig loads, so later changes to the
        // setting are not seen by this check.
        return liveLayerContext.isPortrait && TicketSaleConfig.ticketSaleEnabled && !liveLayerContext.isAnchor
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        val liveLayerContext = layerContext
        val deliverStartX = ScreenUtils2.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_right)
        // The KTV check reads the current room, not the layer's context
        val ktvRoomState = LiveRoomViewModel.getOrCreate()?.openVoiceKtvRoom
        // The KTV bottom margin applies only when the KTV state exists, is true and the new KTV
        // entrance style setting is on. Otherwise the follow-move-down or default banner margin is
        // chosen by device style.
        val deliverStartYRes = if (ktvRoomState == null || !ktvRoomState.value || !LiveSettingKeys.LIVE_MULTI_KTV_NEW_ENTRANCE_STYLE.value) {
                if (DeviceUtils.isFollowMoveDownStyle()) {
                    R.dimen.garvinia_top_left_banner_padding_bottom_follow_move_down_style_v2
                } else {
                    R.dimen.garvinia_top_left_banner_padding_bottom
                }
            } else {
                R.dimen.garvinia_ec_explain_card_ktv_scene_bottom_margin
            }
        val deliverStartY = ScreenUtils2.getDimensionInt(deliverStartYRes)
        // Both margins are read in pixels and converted to dp before the card is constrained.
        return ConstraintBuilder(LayoutParams.WRAP_CONTENT.toFloat(), LayoutParams.WRAP_CONTENT.toFloat())
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, deliverStartX.pxToDp())
            .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM, deliverStartY.pxToDp())
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind = layerContext.features.`售票讲解卡`

    override fun getDataProvider(): WidgetFactory<LiveLayerContext> = TicketSaleCardWidgetFactory()

    override fun getServiceType(layerContext: LiveLayerContext) = LayerIndex.INDEX_6

    override fun isRetained() = false
}
