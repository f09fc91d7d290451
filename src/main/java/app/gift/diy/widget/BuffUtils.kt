/*
 * Buff helpers: an inclusive range test on an Int pair, and a lookup of a gift's buff list.
 */
package app.gift.diy.widget

import app.gift.info.GiftBuff
import app.gift.item.ItemBase
import app.gift.helper.getGiftExtraInfo

/**
 * 判断 action 是否在 [first, second] 区间内
 */
fun Pair<Int, Int>.inRange(action: Int): Boolean {
    return first <= action && second >= action
}

/**
 * 获取Buff信息
 */
fun getGiftBuffInfos(giftItem : ItemBase<*>?): List<GiftBuff>? {
    // A null item is looked up with id 0.
    val extraInfo = getGiftExtraInfo(giftItem?.id ?: 0L)
    return extraInfo?.giftBuffInfos
}
