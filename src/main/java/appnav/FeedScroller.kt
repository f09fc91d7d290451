package appnav

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.settings.util.SettingsStore
import com.bytedance.common.utility.Logger

/**
 * The feed's scrolling as other parts see it: whether the feed is being scrolled (the player
 * holds back while it is), and scrolling the feed of a page back to its first item when its tab is
 * chosen again; and the hidden entrance behind a long press of the profile's settings button.
 */
object FeedScroller {
    private const val TAG = "FeedScroller"

    /** The live test entrance of the settings (nothing else opens it). */
    private const val LIVE_TEST_ENTRANCE = "com.ss.android.ugc.aweme.setting.live.SettingLiveDebugActivity"

    @Volatile
    private var scrolling = false

    @Volatile
    private var debug = false

    /** Turns on the log lines of scrolling. */
    @JvmStatic
    fun setDebug() {
        debug = true
    }

    /** Set by the feed while the user drags or it settles. */
    @JvmStatic
    fun setScrolling(value: Boolean) {
        scrolling = value
        if (debug) Logger.d(TAG, "scrolling = $value")
    }

    @JvmStatic
    fun isScrolling(): Boolean = scrolling

    /** Forgets a scroll state left from before, e.g. when the start-up is ready. */
    @JvmStatic
    fun flush() {
        scrolling = false
    }

    /** Scrolls the first feed list or pager found on the page to its first item. */
    @JvmStatic
    fun scrollToTop(activity: Activity?) {
        val root = activity?.window?.decorView ?: return
        val target = findScrollable(root)
        when (target) {
            is ViewPager2 -> target.setCurrentItem(0, false)
            is RecyclerView -> target.scrollToPosition(0)
        }
        if (debug) Logger.d(TAG, "scrollToTop: ${target?.javaClass?.simpleName}")
    }

    private fun findScrollable(view: View): View? {
        if (view is ViewPager2 || view is RecyclerView) {
            return if (view.isShown) view else null
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findScrollable(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /**
     * The long press of the settings button on the user's own profile page: in a local-test build
     * it opens the live test entrance; a release build has no hidden menu.
     */
    @JvmStatic
    fun showQuickMenu(activity: Activity?) {
        if (activity == null || !SettingsStore.isLocalTest) return
        if (debug) Logger.d(TAG, "showQuickMenu")
        activity.startActivity(Intent().setClassName(activity, LIVE_TEST_ENTRANCE))
    }

    /** The same long press on the teen-mode profile page. */
    @JvmStatic
    fun handleSettingLongPress(activity: Activity?) {
        showQuickMenu(activity)
    }
}
