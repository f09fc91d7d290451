/*
 * A mutable gift record: numbers default to zero, enabled to false, guide text to empty, and other
 * references to null.
 */
package live.gift.model

import app.gift.config.DiamondCost
import com.bytedance.android.live.base.model.ImageModel

class GiftInfo {
    var giftId: Long = 0
    var icon: ImageModel? = null
    var price: Int = 0

    var url: String? = null
    var name: String? = null
    var enabled = false
    var tag: DiamondCost? = null

    var guideText: String = ""
}
