/*
 * Holds an optional gift tip, which is null when none is given.
 */
package app.gift.effect

import app.gift.message2.GiftTip

data class GiftStructInfo(
    val giftTip: GiftTip? = null
)
