/*
 * Forwards a tap on a filter category to the adapter's click listener, only when the network check
 * passes and the tap is not a rapid repeat.
 */
package app.theater.feed.filter

import android.view.View
import app.car.status.ViewDebouncer
import app.model.media.FilterCategory
import com.ss.android.ugc.aweme.R
import live.util2.LiveUtils

class CategoryItemClickListener(
    private val view: View,
    private val listener: FilterCategoryAdapter.CategoryClickListener,
    private val filterCategory: FilterCategory
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(v.context) {
            // && short-circuits, so the debouncer is consulted only once the network check passes,
            // and it tracks the captured view rather than v.
            if (
                LiveUtils.checkNetworkAvailable(resources, R.string.network_unavailable,
                    "context.resources.getStr\u2026ring.network_unavailable)", this)
                && !ViewDebouncer.isRapidClick(view)
            ) {
                listener.onItemClick(v, filterCategory)
            }
        }
    }
}
