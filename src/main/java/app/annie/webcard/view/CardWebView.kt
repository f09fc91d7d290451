package app.annie.webcard.view

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.WebView
import app.annie.webcard.BaseChromeClient
import app.annie.webcard.view.scroll.ScrollListener
import app.hybrid.param3.WebHybridParam

/**
 * The WebView of a web card: reports its scrolling to one [ScrollListener], clips itself to
 * rounded corners, takes its padding in pixels as floats, keeps the list of URLs it navigated to,
 * and tells the card's callbacks when it is destroyed.
 */
class CardWebView(
    context: Context,
    val webParam: WebHybridParam,
    private val callbacks: List<BaseChromeClient>,
) : SafeWebView(context) {

    private var scrollListener: ScrollListener? = null
    private var radius = 0f

    /** The URLs navigated to, oldest first. */
    val webHistory = ArrayList<String>()

    fun setOnScrollChangeListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrollChanged(this, l, t, oldl, oldt)
    }

    /** Clips the card to corners of [radius] pixels; 0 removes the clipping. */
    fun setRadius(radius: Float) {
        this.radius = radius
        if (radius <= 0f) {
            clipToOutline = false
            return
        }
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, this@CardWebView.radius)
            }
        }
        clipToOutline = true
        invalidateOutline()
    }

    fun setPadding(left: Float, top: Float, right: Float, bottom: Float) {
        setPadding(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    /** Records [url] as navigated to by [view] (this card's WebView only; blank URLs are skipped). */
    fun updateWebHistory(view: WebView?, url: String?) {
        if (view === this && !url.isNullOrBlank()) {
            webHistory.add(url)
        }
    }

    override fun destroy() {
        for (callback in callbacks) {
            callback.onDestroy()
        }
        super.destroy()
    }
}
