/*
 * Holds one gift send's data: the gift's id and info, its send type and time, its index and its
 * counts.
 */
package live.search.params

import app.gift.message2.GiftInfo

class LayerVisibilityUtil(
    @JvmField val giftId: Long,
    @JvmField val giftInfo: GiftInfo?,
    @JvmField val sendType: Int,
    @JvmField val sendTime: Long,
    @JvmField val index: Int,
    @JvmField val groupCount: Int,
    @JvmField val totalCount: Int,
    @JvmField val comboCount: Int,
    @JvmField val diamondCount: Int
)
