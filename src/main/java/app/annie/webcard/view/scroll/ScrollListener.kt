package app.annie.webcard.view.scroll

import android.webkit.WebView

/** Told each time a card's WebView scrolls, with the new and the old scroll position. */
interface ScrollListener {
    fun onScrollChanged(view: WebView?, x: Int, y: Int, oldX: Int, oldY: Int)
}
