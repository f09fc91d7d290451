/*
 * Describes a red dot by name, group and mode, with order and priority used only for sorting.
 * Equality and hashing use name, group and mode alone, while compareTo sorts by order, then
 * priority, then those three fields. Each override first passes its call to PatchProxy with its
 * own numeric id and returns the proxied result when that result is supported.
 */
package app.reddot

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DotInfo(
    val name: String,
    val group: Int,
    val mode: Int,                            // 0 按次数；1、2 逻辑相同，记录展示或调用markRead后即不再弹；3 子红点
    val priority: Int = 0,                    // 优先级，同order时，priority低的排列靠前
    val order: Int = group                    // 顺序，越小越靠前
) : Comparable<DotInfo> {

    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call below.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun compareTo(other: DotInfo): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 84173)
        if (result.isSupported) {
            return result.result as Int
        }
        if (this == other) return 0
        // 升序排列，order越小，排的越前
        var i = if (other.order == order) {
            // For example, two dots with order 1 and priorities 2 and 5 give 2 - 5 = -3, so the
            // first sorts ahead.
            priority - other.priority
        } else {
            order - other.order
        }

        // A tie falls back to name, group and mode, so distinct dots with the same order and priority
        // both stay in a TreeSet and a.compareTo(b) is always the opposite of b.compareTo(a).
        if (i == 0) {
            i = name.compareTo(other.name)
            if (i == 0) i = group.compareTo(other.group)
            if (i == 0) i = mode.compareTo(other.mode)
        }
        return i
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 84172)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DotInfo

        if (name != other.name) return false
        if (group != other.group) return false
        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84171)
        if (result.isSupported) {
            return result.result as Int
        }
        var hash = name.hashCode()
        // Uses only the fields that equals compares, so equal dots with different order or
        // priority still hash alike.
        hash = 31 * hash + group
        hash = 31 * hash + mode
        return hash
    }

}
