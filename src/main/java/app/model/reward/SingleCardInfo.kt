/*
 * Describes one card, read by Gson: its type, per-day bonuses, current day index, intro image,
 * charge deal, return link and status. The class has a no-arg constructor, so keys absent from the
 * JSON keep the initializers shown, such as an empty bonus list and an empty link.
 * CardPagerAdapter uses cardType to build a shadow view and beforeBuyIntroImage as the page image.
 */
package app.model.reward

import app.live.recharge2.ChargeDeal
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class SingleCardInfo {
    //卡类型
    @SerializedName("card_type")
    var cardType = 0

    //各天的物品数据
    @SerializedName("day_bonuses")
    var dayBonuses : List<DayBonus> = ArrayList()

    //当前天数索引
    @SerializedName("cur_day_idx")
    var curDayIdx = 0

    //前置购展示卡片图片
    @SerializedName("before_buy_intro_image")
    var beforeBuyIntroImage : ImageModel? = null

    //充值档位
    @SerializedName("diamond")
    var chargeDeal: ChargeDeal? = null

    //买完回跳链接
    @SerializedName("after_buy_scheme_url")
    var afterBuySchemeUrl: String = ""

    //状态
    @SerializedName("status")
    var status: Int = 0

    override fun toString(): String {
        return "SingleCardInfo(cardType=$cardType, dayBonuses=$dayBonuses, curDayIdx=$curDayIdx, " +
            "beforeBuyIntroImage=$beforeBuyIntroImage, chargeDeal=$chargeDeal, " +
            "afterBuySchemeUrl=$afterBuySchemeUrl, status=$status)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleCardInfo) return false

        if (cardType != other.cardType) return false
        // List equality goes element by element, so the same DayBonus values in a different order
        // make two cards unequal.
        if (dayBonuses != other.dayBonuses) return false
        if (curDayIdx != other.curDayIdx) return false
        if (beforeBuyIntroImage != other.beforeBuyIntroImage) return false
        if (chargeDeal != other.chargeDeal) return false
        if (afterBuySchemeUrl != other.afterBuySchemeUrl) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardType
        // dayBonuses and afterBuySchemeUrl have non-null types, so they are hashed directly
        // instead of through the ?: 0 fallback used for the nullable fields.
        result = 31 * result + dayBonuses.hashCode()
        result = 31 * result + curDayIdx
        result = 31 * result + (beforeBuyIntroImage?.hashCode() ?: 0)
        result = 31 * result + (chargeDeal?.hashCode() ?: 0)
        result = 31 * result + afterBuySchemeUrl.hashCode()
        result = 31 * result + status
        return result
    }
}
