/*
 * Carries one gift send's outcome: success flag, optional error, and result details.
 */
package app.gift.error

import app.gift.message2.GiftActionResult

class GiftResult(
    giftIds: Set<Long>,
    val success: Boolean,
    val error: Exception?,
    val giftInfo: GiftActionResult?
)
