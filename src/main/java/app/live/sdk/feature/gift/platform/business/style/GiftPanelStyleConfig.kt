package app.live.sdk.feature.gift.platform.business.style

import app.gift.config.ConfigStrategy
import app.gift.config.GiftConfigKey
import app.gift.helper.GiftViewModels

/**
 * Which variant of each part the merged gift panel loads. The gift config registry creates it on
 * first resolve (no binding), so the switches that the registry holds as values are read from
 * there: the honor level row and the first-charge tip follow their registry keys. Style 0 is the
 * default part of each slot (the pad list widget, since the registry binds the pad list ids).
 */
class GiftPanelStyleConfig : ConfigStrategy {
    val topBarStyle: Int = 0
    val bottomBarStyle: Int = 0
    val giftListStyle: Int = 0

    val enableHonorLevel: Boolean
        get() = GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, false)

    /** 1 shows the first-charge tip above the list. */
    val firstChargeStyle: Int
        get() = if (GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_ENABLE_FIRST_CHARGE, false)) 1 else 0

    /** No registry key or setting turns the cash exchange slot on, so it stays off. */
    val enableCashExchange: Boolean = false
}
