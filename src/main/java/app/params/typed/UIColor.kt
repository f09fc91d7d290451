/*
 * Wraps a color integer as a value type: two instances are equal exactly when their integers
 * match, and the integer serves as the hash, so equal colors fall into the same hash bucket.
 */
package app.params.typed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UIColor(@JvmField val color: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is UIColor && color == other.color
    }

    override fun hashCode(): Int {
        return color
    }

    override fun toString(): String {
        // Only toString goes through PatchProxy; equals and hashCode always run the code shown.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 107841)
        if (result.isSupported) {
            return result.result as String
        }
        return "UIColor(color=$color)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
