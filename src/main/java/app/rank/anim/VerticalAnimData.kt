/*
 * AnimData carrying the next RankPage plus a tob flag, compared, hashed and printed by value. Each
 * override first offers the call to PatchProxy and returns its result when supported.
 */
package app.rank.anim

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class VerticalAnimData(val tob: Boolean, override val nextData: RankPage) : AnimData {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 83937)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this === other || (other is VerticalAnimData && tob == other.tob && nextData == other.nextData)
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83936)
        if (result.isSupported) {
            return result.result as Int
        }
        // The flag contributes 31 when true and 0 when false before the page hash is added, so
        // instances differing only in tob usually hash differently.
        return (if (tob) 1 else 0) * 31 + nextData.hashCode()
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83939)
        if (result.isSupported) {
            return result.result as String
        }
        return "VerticalAnimData(tob=$tob, nextData=$nextData)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
