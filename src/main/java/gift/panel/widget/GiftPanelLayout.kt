/*
 * Lists what a gift panel needs beyond its layout: container and view ids, a background drawable
 * and an absentId value, all returned as Int.
 */
package gift.panel.widget

interface GiftPanelLayout : WidgetLayout {
    fun absentId(): Int
    fun topOperationContainerId(): Int
    fun giftListContainerId(): Int
    fun giftComboContainerId(): Int
    fun cashExchangeContainerId(): Int
    fun selectReceiverContainerId(): Int
    fun bottomBarContainerId(): Int
    fun giftEmptyViewId(): Int
    fun groupLiveRoomWidgetId(): Int
    fun giftPanelViewId(): Int
    fun topViewContainerId(): Int
    fun firstChargeTipContainerId(): Int
    fun backgroundId(): Int
}
