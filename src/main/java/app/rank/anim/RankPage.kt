/*
 * Value type for one rank page: its text content, a position and a numeric rank type. equals and
 * hashCode use all three fields, while toString prints only content and rankType. Each method
 * defers to PatchProxy when it reports the call as supported.
 */
package app.rank.anim

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class RankPage(val content: String, val position: Int, val rankType: Int) {
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83932)
        if (result.isSupported) {
            return result.result as String
        }
        return "RankPage(content='$content', rankType=$rankType)"
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 83931)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this === other || (other is RankPage && content == other.content &&
                position == other.position && rankType == other.rankType)
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83930)
        if (result.isSupported) {
            return result.result as Int
        }
        // Folds the fields as (content * 31 + position) * 31 + rankType, matching the three fields
        // compared in equals.
        return (content.hashCode() * 31 + position) * 31 + rankType
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
