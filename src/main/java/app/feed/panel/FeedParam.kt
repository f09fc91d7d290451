/*
 * Holds the parameters that describe a feed page as an immutable value. equals, hashCode and
 * toString are written out by hand so that each one can first be answered by PatchProxy.
 * Unpatched, equals and hashCode both cover all five properties, which keeps equal values at equal
 * hashes.
 */
package app.feed.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class FeedParam(
        val from: String?, val pageType: Int?, val eventType: String?,
        val tabName: String?, val pageViewType: String
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(other),
                this,
                changeQuickRedirect,
                false,
                133390
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        // Identity shortcut: an object always equals itself.
        if (this === other) return true

        if (other !is FeedParam) return false

        // Nullable properties are compared with ==, so two nulls in the same property count as
        // equal.
        return from == other.from && pageType == other.pageType && eventType == other.eventType
                && tabName == other.tabName && pageViewType == other.pageViewType
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                133388
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Uses the usual 31-multiplier fold, with 0 for a null property. Example: with from,
        // pageType, eventType and tabName all null, the result stays 0 through the fourth step and
        // ends as pageViewType.hashCode().
        var result = from?.hashCode() ?: 0
        result = 31 * result + (pageType?.hashCode() ?: 0)
        result = 31 * result + (eventType?.hashCode() ?: 0)
        result = 31 * result + (tabName?.hashCode() ?: 0)
        result = 31 * result + pageViewType.hashCode()
        return result
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                133391
        )
        if (result.isSupported) {
            return result.result as String
        }
        // The first four labels carry an m prefix, while the last one is printed as pageViewType.
        return "FeedParam(mFrom=$from, mPageType=$pageType, mEventType=$eventType, mTabName=$tabName, pageViewType=$pageViewType)"
    }

}
