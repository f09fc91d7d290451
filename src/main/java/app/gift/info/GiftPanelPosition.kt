/*
 * Each position carries an explicit Int code, 0 for unknown.
 */
package app.gift.info

enum class GiftPanelPosition(val value: kotlin.Int) {
    PositionUnknown(0),
    PositionGiftPanelTop(1),
    PositionDiamondListBanner(2),
}
