/*
 * Holds one pair of filter choices, a sort code and a publish-time value, as an immutable
 * Serializable value. Equality and hashing both use exactly these two fields. hashCode and
 * toString first offer the call to the PatchProxy hook in changeQuickRedirect, and fall back to
 * the local body when it reports no support.
 */
package app.hotspot.filter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

data class FilterOption(
    val sortType: Int,
    val publishTime: Int,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is FilterOption && this.sortType == other.sortType && this.publishTime == other.publishTime);
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138879)
        if (result.isSupported) {
            return (result.result as Int);
        } else {
            // For example, sortType 1 and publishTime 7 give 1 * 31 + 7 = 38.
            return this.sortType * 31 + this.publishTime;
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138881)
        if (result.isSupported) {
            return (result.result as String)
        } else {
            val prefix = "FilterOption(sortType=$sortType, publishTime="
            return "$prefix$publishTime)"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
