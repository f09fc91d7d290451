/*
 * Default gift panel resources: the panel widget layout, ids of its containers for top operations,
 * gift list, combo, cash exchange, receiver selection, bottom bar, top view and first-charge tip,
 * ids of the empty, group live room and panel views, and a background drawable; absentId returns
 * -1. Open so the pad class replaces only layoutId.
 */
package gift.panel.widget

import com.bytedance.android.live.gift.R

open class GiftPanelIds : GiftPanelLayout {
    override fun layoutId(): Int = R.layout.garvinia_douyin_gift_panel_widget
    override fun absentId(): Int = -1
    override fun topOperationContainerId(): Int = R.id.top_operation_container
    override fun giftListContainerId(): Int = R.id.gift_list_container
    override fun giftComboContainerId(): Int = R.id.gift_combo_container
    override fun cashExchangeContainerId(): Int = R.id.cash_exchange_container
    override fun selectReceiverContainerId(): Int = R.id.select_receiver_container
    override fun bottomBarContainerId(): Int = R.id.bottom_bar_container
    override fun giftEmptyViewId(): Int = R.id.gift_empty_view
    override fun groupLiveRoomWidgetId(): Int = R.id.group_live_room_widget
    override fun giftPanelViewId(): Int = R.id.gift_panel_view
    override fun topViewContainerId(): Int = R.id.top_view_container
    override fun firstChargeTipContainerId(): Int = R.id.first_charge_tip_container
    override fun backgroundId(): Int = R.drawable.garvinia_bg_gift_new_panel_receiver
}
