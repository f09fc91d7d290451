/*
 * Model update that fills the guide for one matched gift. The index picks the background and
 * animation entries from the guide config. The gift supplies the icon, price and id, and the
 * constructor's tag becomes the guide text.
 */
package app.live.commentgift.guide

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.gift.config.DiamondCost
import app.gift.config.GiftConfigKey
import app.gift.helper.GiftViewModels
import app.live.commentgift.model.CommentGiftGuideModel
import app.gift.message2.GiftInfo

class GiftGuideModelUpdater(
    private val index: Int,
    private val gift: GiftInfo,
    private val tag: String,
) : (CommentGiftGuideModel) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(model: CommentGiftGuideModel) {
        if (PatchProxy.proxy(arrayOf(model), this, changeQuickRedirect, false, 61781).isSupported) {
            return
        }
        model.enabled = true
        // A missing list, or an index past the list's end, yields an empty string instead of an
        // out-of-range read; index 2 with a two-entry list gives "".
        model.name =
            if (index < (LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.value.giftGuideBgList?.size ?: 0)) {
                LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.value.giftGuideBgList?.get(index) ?: ""
            } else {
                ""
            }
        model.url =
            if (index < (LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.value.giftGuideAnimList?.size ?: 0)) {
                LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.value.giftGuideAnimList?.get(index) ?: ""
            } else {
                ""
            }
        model.icon = gift.giftImage
        // model.tag comes from the repository's dialog diamond setting, with DiamondCost's default
        // as fallback, not from the tag parameter.
        model.tag =
            GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_DIAMOND, DiamondCost.getDefault())
        model.price = gift.diamondCount
        model.giftId = gift.giftId
        model.guideText = tag
    }
}
