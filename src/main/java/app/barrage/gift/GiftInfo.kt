/*
 * Holds one gift's data and builds a one-line summary of its key, description, combo count and big
 * flag once, at construction.
 */
package app.barrage.gift

import com.bytedance.android.live.base.model.ImageModel

class GiftInfo(
    val giftUniqueKey: String,
    val enabled: Boolean,
    val icon: ImageModel?,
    val giftDescription: String,
    val giftCount: Int,
    val slot: Int,
    val combo: Int,
    val big: Boolean,
    reserved: Boolean,
    val level: Int,
) {
    val summary: String = "uniqueKey: ${giftUniqueKey}, desc: ${giftDescription}, combo: ${combo}, big: ${big}"
}
