/*
 * Drives the host's header effects and an end-of-list refresh from RecyclerView scroll events.
 * onScrolled turns the vertical scroll offset into toolbar background alpha and head image alpha.
 * onScrollStateChanged acts only when scrolling stops, the host has no more data and the last item
 * is fully visible. It then refreshes that item and posts a details refresh through the main
 * handler.
 */
package app.dorradex.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.MainThreadUtils
import app.common.util.ScreenUtils2

class DynamicScrollListener(val host: DorraDexFragment) : RecyclerView.OnScrollListener() {

    // scroll distance over which the toolbar fades in and the head image fades out
    val scrollThreshold = ScreenUtils2.dpToPxInt(70F)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Nothing happens at the end of the list while the host is already loading more.
        if (host.loadingMore) return

        if (newState == RecyclerView.SCROLL_STATE_IDLE && host.noMoreData) {
            val lastVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            if (lastVisibleItemPosition == host.adapter!!.itemCount - 1) {
                host.refreshLastItem(true)

                // With a zero delay the call is posted, not made directly, so refreshDetails runs
                // on a later main-loop turn, after this callback has returned.
                MainThreadUtils.getMainHandler().postDelayed({
                    host.presenter?.refreshDetails()
                }, 0)
            }
        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (recyclerView.computeVerticalScrollOffset() <= 0) {
            host.toolbar?.background?.mutate()?.setAlpha(0)
            host.headImage?.setAlpha(1F)
        } else {
            // For example, if scrollThreshold is 210 px, an offset of 105 gives percent 0.5,
            // toolbar alpha 127 and head image alpha 0.5. Past 210 px, both values are clamped.
            val percent =
                recyclerView.computeVerticalScrollOffset().toFloat() / scrollThreshold.toFloat()
            val alpha = (255 * percent).toInt()
            host.toolbar?.background?.mutate()?.setAlpha(if (alpha <= 255) alpha else 255)
            host.headImage?.setAlpha(if (percent < 1) 1 - percent else 0F)
        }
    }

}
