/*
 * Holds a loop count and a source number, with source defaulting to 1, for a theater
 * recommendation list request. Equality, hashing and text form are written by hand, and hashing
 * and toString first check the companion patch redirect.
 */
package app.theater.episode

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class TheaterRecommendListRequest(
    val loop: Int,
    val source: Int = 1
) {
    /**
     * Unlike hashCode and toString, equals checks no patch redirect, so it always compares the
     * fields directly.
     */
    public override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TheaterRecommendListRequest) {
                // Two requests are equal only when both loop and source match.
                return this.loop == other.loop && this.source == other.source
            }
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this,
            changeQuickRedirect, false, 140851)
        if (result.isSupported) {
            return (result.result) as Int
        } else {
            var hash: Int = this.loop
            // For example, loop 2 with the default source 1 gives 2*31+1 = 63. Equal requests hash
            // alike because both methods use the same two fields.
            hash = hash * 31 + this.source
            return hash
        }
    }
    public override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this,
            changeQuickRedirect, false, 140852)
        if (result.isSupported) {
            return ((result.result) as String)
        } else {
            val builder: java.lang.StringBuilder = StringBuilder().append("TheaterRecommendListRequest(loop=")
            return builder.append(this.loop)
                .append(", source=").append(this.source)
                .append(')').toString()
        }
    }

    public companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
