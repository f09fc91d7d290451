/*
 * Extends GiftBannerPlugin with a validity rule. A gift passes only if it has no banner scheme
 * URL, has a banner background image, is not for portal, and has a type other than 11 or 12.
 */
package gift.filter

import android.content.Context
import app.gift.factory.GiftBannerPlugin
import app.gift.message2.GiftInfo
import com.bytedance.ies.sdk.widgets.DataCenter

class GiftFilter(dataCenter: DataCenter, context: Context) : GiftBannerPlugin(dataCenter, context) {

    override fun isGiftValid(gift: GiftInfo): Boolean =
        gift.bannerSchemeUrl.isNullOrEmpty() &&
                gift.giftBanner?.bgImg != null &&
                !gift.forPortal &&
                gift.giftType.let {
                    it != 11 &&
                            it != 12
                }
}
