/*
 * Sorts GiftHintInfo largest leftGiftCount first: counts 5 and 3 give 3-5=-2, so 5 leads.
 */
package app.gift.send

import app.gift.message2.GiftHintInfo

/**
 * 降序比较器对象，按 leftGiftCount 降序排序
 */
object DescendingScoreComparator : Comparator<GiftHintInfo> {
    override fun compare(o1: GiftHintInfo, o2: GiftHintInfo): Int {
        // 降序比较 - 返回负数表示o1优先级更高，返回正数表示o2优先级更高
        return (o2.leftGiftCount - o1.leftGiftCount).toInt()
    }
}
