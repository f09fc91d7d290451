/*
 * Holds rank pages grouped into nested lists, together with display flags and an optional icon,
 * and derives the first page and the total page count from them. pageCount walks every group and
 * hasMultiplePages builds on it, while firstPage only looks at the first group. Every member is
 * routed through PatchProxy first, so a supported redirect replaces the computed value.
 */
package app.rank.anim

import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class RankEntranceData(
        val data: List<List<RankPage>>,
        val displayKtv: Boolean,
        val hidden: Boolean,
        val icon: ImageModel?,
) {
    /**
     * Whether there are at least two pages in total.
     */
    fun hasMultiplePages(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83928)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Recomputes pageCount on each call; for example, data [[a]] gives 1 and so false, while
        // [[a], [b]] gives 2 and so true.
        return pageCount >= 2
    }

    val firstPage: RankPage?
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83923)
            if (result.isSupported) {
                return result.result as RankPage?
            }
            // Takes data[0][0]. An empty outer list or an empty first group yields null without
            // checking later groups, so [[], [c]] returns null even though pageCount is 1.
            return data?.takeIf {
                it.isNotEmpty()
            }?.get(0)?.takeIf {
                it.isNotEmpty()
            }?.get(0)
        }

    /**
     * Total number of pages across all groups.
     */
    val pageCount: Int
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83929)
            if (result.isSupported) {
                return result.result as Int
            }
            // Adds one per page in each non-empty group and keeps the running total for empty
            // ones. For example, [[a, b], [], [c]] folds from 0 to 2, stays at 2, then ends at 3;
            // an empty outer list gives 0.
            return data?.takeIf {
                it.isNotEmpty()
            }?.fold(0) { acc, pages ->
                pages?.takeIf {
                    it.isNotEmpty()
                }?.fold(acc) { acc2, _ ->
                    acc2 + 1
                } ?: acc
            } ?: 0
        }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83925)
        if (result.isSupported) {
            return result.result as String
        }
        return "RankEntranceData(data=$data, displayKtv=$displayKtv, hidden=$hidden, icon=$icon)"
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 83922)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this === other || (other is RankEntranceData && data == other.data &&
                displayKtv == other.displayKtv && hidden == other.hidden && icon == other.icon)
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83921)
        if (result.isSupported) {
            return result.result as Int
        }
        return ((data.hashCode() * 31 + (if (displayKtv) 1 else 0)) * 31 +
                (if (hidden) 1 else 0)) * 31 + (icon?.hashCode() ?: 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
