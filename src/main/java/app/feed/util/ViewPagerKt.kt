/*
 * Registers a PageChangeListener on a ViewPager after the caller configures it through a receiver
 * lambda.
 */
package app.feed.util

import androidx.viewpager.widget.ViewPager

fun ViewPager.addPageChangeListener(setup: PageChangeListener.() -> Unit) {
    val callback = PageChangeListener()
    callback.setup()
    addOnPageChangeListener(callback)
}
