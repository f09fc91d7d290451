/*
 * Carries one page of hot-spot videos with a cursor, a hasMore value and a request id, all
 * mutable. Equality and hashing cover all four fields, so changing any of them after storing an
 * instance in a hash-based collection changes its hash. Each override first asks the PatchProxy
 * hook.
 */
package app.hotspot.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

data class MutableHotSpotVideoResponse(
    var awemeList: List<Aweme>? = null,
    var cursor: Int = 0,
    var hasMore: Int = 0,
    var requestId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 139076)
        if (result.isSupported) {
            return (result.result as Boolean);
        }
        return this === other || (other is MutableHotSpotVideoResponse && this.awemeList == other.awemeList && this.cursor == other.cursor && this.hasMore == other.hasMore && this.requestId == other.requestId);
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 139075)
        if (result.isSupported) {
            return (result.result as Int);
        } else {
            // Fields fold in with multiplier 31, and a null list or id counts as 0. For example,
            // awemeList null, cursor 2, hasMore 1 and requestId null give partial 2, then
            // (2*31+1)*31 = 1953.
            val listHash = this.awemeList?.hashCode() ?: 0;
            val prime = 31;
            val partial: Int = listHash * prime + this.cursor;
            return ((partial * prime + this.hasMore) * prime) + (requestId?.hashCode() ?: 0)

        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 139078)
        if (result.isSupported) {
            return (result.result as String);
        } else {
            val prefix = "MutableGetHotSpotVideoResponse(awemeList=";
            return "$prefix$awemeList, cursor=$cursor, hasMore=$hasMore, reqeustId=${requestId})";
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
