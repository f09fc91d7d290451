/*
 * Immutable snapshot: send state, click count, optional subscribe and buff info.
 */
package gift.bigsend

import app.gift.info.GiftBuff

data class BigGiftSendInfo(
    val state: BigGiftState,
    val clickCount: Int,
    val subscribeGiftInfo: SubscribeGiftSendInfo?,
    val buffInfo: GiftBuff?
)
