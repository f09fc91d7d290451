package app.feed.skylight.handler

import app.client.core.car.main.base.fragment.BaseFragment

/**
 * Base of the home tabs' feed pages (recommend, teen, theater, ...). It follows whether the page
 * is active (resumed) and seen by the user, and when a resumed page becomes visible, or a visible
 * page resumes, it calls [onVisibleRefresh]. Its components (registerComponents(), e.g. the feed
 * panel that a page appends) hear the page's lifecycle calls.
 */
abstract class BaseFeedFragment : BaseFragment() {

    /** True while the page is resumed. */
    @JvmField
    var mStatusActive: Boolean = false

    /** True while the page is paused (or not yet resumed). */
    @JvmField
    var mStatusPaused: Boolean = true

    /** The feed type the page reports (0 unless a page names its own). */
    open val feedType: Int
        get() = 0

    fun setActive(active: Boolean) {
        mStatusActive = active
    }

    fun setPaused(paused: Boolean) {
        mStatusPaused = paused
    }

    override fun onResume() {
        super.onResume()
        setPaused(false)
        setActive(true)
        if (userVisibleHint) {
            onVisibleRefresh()
        }
    }

    override fun onPause() {
        setPaused(true)
        setActive(false)
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val changed = isVisibleToUser != userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        if (changed) {
            onUserVisibilityChanged(isVisibleToUser)
        }
        if (isVisibleToUser && mStatusActive) {
            onVisibleRefresh()
        }
    }

    /** The page became visible while resumed: pages bring their content up to date here. */
    open fun onVisibleRefresh() {}

    /** The page was shown to or hidden from the user. */
    open fun onUserVisibilityChanged(isVisibleToUser: Boolean) {}

    /** Reloads the page's content (a tap on the page's tab while it is shown). */
    open fun refresh() {}

    /**
     * Whether the page, when shown again, goes back to where it was entered from; the home pager
     * turns it off for every feed page but the selected one.
     */
    @JvmField
    var shouldRedirect: Boolean = false

    /** Goes back to the first item of the page's list; pages with a list override this. */
    open fun scrollToTop() {}
}
