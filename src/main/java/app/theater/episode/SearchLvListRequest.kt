/*
 * Carries search keys and an offset for a long-video list search. Equality, hashing and text form
 * are written out by hand, so a patch set in the companion redirect field can replace each of
 * them.
 */
package app.theater.episode

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class SearchLvListRequest(
    val searchKeys: String,
    val offset: Int
) {
    /**
     * A patch result, when supported, is used as the answer and skips the comparison below.
     */
    public override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this,
            changeQuickRedirect, false, 140839)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // An identical reference is equal at once. Otherwise the two are equal only when the other
        // is also a SearchLvListRequest with equal keys and offset.
        if (this !== other) {
            if (other is SearchLvListRequest) {
                return this.searchKeys == other.searchKeys &&
                        this.offset == other.offset
            } else {
                return false
            }
        } else {
            return true
        }
    }
    public override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this,
            changeQuickRedirect, false, 140838)
        if (result.isSupported) {
            return (result.result) as Int
        } else {
            var hash: Int = this.searchKeys.hashCode()
            // For example, keys "a" (hash 97) and offset 2 give 97*31+2 = 3009. Int arithmetic
            // wraps on overflow.
            hash = hash * 31 + this.offset
            return hash
        }
    }
    public override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this,
            changeQuickRedirect, false, 140842)
        if (result.isSupported) {
            return ((result.result) as String)
        } else {
            // The printed class name comes from this literal, not from the class itself.
            val builder: java.lang.StringBuilder = StringBuilder().append("SearchLVListRequest(searchKeys=")
            return builder.append(this.searchKeys)
                .append(", offset=").append(this.offset)
                .append(')').toString()
        }
    }

    public companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
