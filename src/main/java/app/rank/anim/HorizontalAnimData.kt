/*
 * Immutable AnimData holding only the next RankPage, with equals, hashCode and toString written
 * out by hand. Each of the three first offers the call to PatchProxy with the companion's
 * changeQuickRedirect and returns the redirected result when it reports support; otherwise the
 * plain value-based body below runs.
 */
package app.rank.anim

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class HorizontalAnimData(override val nextData: RankPage) : AnimData {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 83913)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this === other || (other is HorizontalAnimData && nextData == other.nextData)
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83912)
        if (result.isSupported) {
            return result.result as Int
        }
        // The hash is just the page's hash, so it stays consistent with equals, which compares
        // only nextData.
        return nextData.hashCode()
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83914)
        if (result.isSupported) {
            return result.result as String
        }
        return "HorizontalAnimData(nextData=$nextData)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
