/*
 * Gives access to the feed's ViewPager2, which may be null, and allows jumping to a page and
 * registering or unregistering adapter data observers.
 */
package app.feed.panel

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

interface PagerController {

    val viewPager: ViewPager2?

    fun setCurrentItem(item: Int, smoothScroll: Boolean)

    fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver)

    fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver)

}
