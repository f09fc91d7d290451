/*
 * Data class that groups the current gift (nullable), the send count and the DataCenter.
 */
package app.gift.info

import app.gift.message2.GiftInfo
import com.bytedance.ies.sdk.widgets.DataCenter

data class GiftTransactionInfo(
    val currentGift: GiftInfo?,
    val sendGiftCount: Int,
    val dataCenter: DataCenter
)
