/*
 * Pairs a SwitchMode with the RankEntranceData it applies to, as an immutable value compared field
 * by field. Its toString, equals and hashCode each ask PatchProxy first and return the redirected
 * result when supported, falling back to the plain bodies below.
 */
package app.rank.anim

import rank.entrance.switcher.SwitchMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class RankEntranceAction(val action: SwitchMode, val data: RankEntranceData) {
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83918)
        if (result.isSupported) {
            return result.result as String
        }
        return "RankEntranceAction(action=$action, data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 83917)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this === other || (other is RankEntranceAction && action == other.action && data == other.data)
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83916)
        if (result.isSupported) {
            return result.result as Int
        }
        // Combines hashes as action * 31 + data, so two actions that are equal under equals always
        // hash the same.
        return action.hashCode() * 31 + data.hashCode()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
