package app.rifle.web.event

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import rifle.bundle.settings.preload.PreloadSettings

/**
 * The title bar of a Rifle page, built in the root container's title bar container on first use:
 * a back button (it closes the page) and the page's title.
 */
class TitleBarController(private val host: RifleCommonRootContainer) {

    class TitleBar(val backView: ImageView?, val titleView: TextView?)

    private var titleBar: TitleBar? = null

    fun getTitleBar(): TitleBar {
        titleBar?.let { return it }
        val container = host.titleBarContainer ?: return TitleBar(null, null)
        val context = container.context
        val size = (48 * context.resources.displayMetrics.density).toInt()
        val back = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { host.shownActivity?.onBackPressed() }
        }
        container.addView(back, FrameLayout.LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        val title = TextView(context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
        }
        container.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size, Gravity.CENTER))
        return TitleBar(back, title).also { titleBar = it }
    }

    /** Shows the title bar with the title the page's params name ("bundle_web_title"). */
    fun applyPreloadSettings(params: PreloadSettings) {
        val bar = getTitleBar()
        host.titleBarContainer?.visibility = android.view.View.VISIBLE
        bar.titleView?.text = params.webTitle.getValue() ?: ""
    }
}
