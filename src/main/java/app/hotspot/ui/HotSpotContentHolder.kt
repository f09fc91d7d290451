/*
 * Sets the text, top-N classification and padding of the hot spot value view from an entry's rank.
 * The observer calls description, then isFeedTopN and isTopN, then applyStyled, which pads the
 * view through the holder's query. Each method first asks PatchProxy with the shared
 * changeQuickRedirect. When the result is supported, its value is returned instead of running the
 * body.
 */
package app.hotspot.ui

import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.detail.item.DetailPresenter2
import app.feed.util.formatString
import app.hotspot.model.AppInfo
import app.ui.query.Query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class HotSpotContentHolder : DetailPresenter2() {
    companion object {
        /**
         * Shared by every instance and passed to each PatchProxy call in this class; it starts as
         * null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // ranks that get the top-N badge
        @JvmField
        val topNRange = 1..20

        // gives the observer access to the holder's view query
        @JvmStatic
        fun queryOf(holder: HotSpotContentHolder): Query {
            val result = PatchProxy.proxy(
                arrayOf(holder),
                null,
                changeQuickRedirect,
                true,
                132313
            )
            if (result.isSupported) {
                return result.result as Query
            }
            return holder.query
        }
    }

    fun description(info: AppInfo): String {
        val result = PatchProxy.proxy(
            arrayOf(info),
            this,
            changeQuickRedirect,
            false,
            132311
        )
        if (result.isSupported) {
            return result.result as String
        }
        val rank = info.rank
        // Example: rank 0 gives only the list label. Rank 5 gives just the formatted hot value.
        // Rank 25 gives the top label, then "25", the list label, a space, the point label, a
        // space and the hot value.
        return if (rank == 0) {
            formatString(R.string.hotspot_list)
        } else if (topNRange.contains(rank)) {
            info.formattedHotValue()
        } else {
            formatString(R.string.hotspot_feed_top) + rank +
                formatString(R.string.hotspot_list) + " " + formatString(R.string.point) +
                " " + info.formattedHotValue()
        }
    }

    /**
     * Only rank 0 matches, the same case that description's first branch handles, so text and
     * icons agree.
     */
    fun isFeedTopN(rank: Int): Boolean = rank == 0

    fun isTopN(rank: Int): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(rank),
            this,
            changeQuickRedirect,
            false,
            132316
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return topNRange.contains(rank)
    }

    /**
     * Changes only the left and right padding of the value view; top and bottom keep their current
     * values.
     */
    fun applyStyled(rank: Int) {
        if (PatchProxy.proxy(
                arrayOf(rank),
                this,
                changeQuickRedirect,
                false,
                132312
            ).isSupported
        ) {
            return
        }
        // Ranks 1 to 20 get a 3 dp start inset and all others 8 dp; the end inset is always 8 dp.
        // System display metrics are used and toInt truncates, so at density 2.0 rank 5 gets 6 px
        // start and 16 px end.
        val start = if (topNRange.contains(rank)) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
        }
        val end = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
        val view: TextView = query.id(R.id.hot_spot_value_text).view() as AppCompatTextView
        view.setPadding(start, view.paddingTop, end, view.paddingBottom)
    }
}
