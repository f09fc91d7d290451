/*
 * Orders barrage items by position, largest first. MaxCountFilter uses it to sort the AI barrage
 * list. Null and any element that is not a BarrageMessageItem count as position 0.
 */
package app.vs.barrage.filter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.vsdanmaku.style.BarrageMessageItem

object DanmakuPriorityComparator : Comparator<Any?> {
    /**
     * 排序规则：
     * 按 item.position 从大到小排序, 非 BarrageMessageItem 按 0 处理
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        val result = PatchProxy.proxy(
            arrayOf(o1, o2),
            this,
            changeQuickRedirect,
            false,
            50323
        )
        if (result.isSupported) {
            return result.result as Int
        }
        val p1 = (o1 as? BarrageMessageItem)?.position ?: 0
        val p2 = (o2 as? BarrageMessageItem)?.position ?: 0
        // For example, positions 5 and 2 give -1, so 5 sorts first. Equal positions give 0, and
        // the stable sortWith keeps their insertion order.
        return when {
            p1 > p2 -> -1
            p1 < p2 -> 1
            else -> 0
        }
    }
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
