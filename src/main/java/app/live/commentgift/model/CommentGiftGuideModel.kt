/*
 * Mutable data for one gift's comment guide, with display fields and guide text. It is disabled
 * and empty by default.
 */
package app.live.commentgift.model

import app.gift.config.DiamondCost
import com.bytedance.android.live.base.model.ImageModel

class CommentGiftGuideModel {
    var enabled: Boolean = false
    var giftId: Long = 0L
    var name: String = ""
    var url: String = ""
    var icon: ImageModel? = null
    var tag: DiamondCost? = null
    var price: Int = 0
    var guideText: String = ""
}
