/*
 * Attaches a page-selected callback to a PageChangeListener for the car profile fragment's pager.
 * PagerListener's invoke only installs PageSelectedCallback. The callback ignores positions
 * outside host.fragments; for the others it stores currentPosition and then runs three steps in
 * order. It logs a swipe event relative to getSelectedTab, refreshes all adapter pages and scrolls
 * every tab to the top, and finally marks only the selected tab as user visible. Each step sits
 * behind PatchProxy checks on CarPlayProfileFragment's redirect and is skipped when a patch
 * reports it supported.
 */
package app.carplay.profile

import app.config5.music.util.ProfileTab
import app.feed.types.base.BaseFragment
import app.feed.util.AppUtils
import app.feed.util.PageChangeListener
import app.log2.EventLogger
import app.profile.fans.BaseAwemeListFragment
import app.profile.listener.ProfileListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Used as a configuration lambda on a PageChangeListener; each invocation assigns a new
 * pageSelectedListener over any earlier one.
 */
class PagerListener(val host: CarPlayProfileFragment) :
    Function1<PageChangeListener, Unit> {

    override fun invoke(receiver: PageChangeListener) {
        if (PatchProxy.proxy(arrayOf<Any>(receiver), this, changeQuickRedirect, false, 130143).isSupported) {
            return
        }
        receiver.pageSelectedListener = PageSelectedCallback(host)
    }

    // Handles a tab selection: logs the swipe, refreshes the tab lists and updates their visibility hints
    class PageSelectedCallback(private val host: CarPlayProfileFragment) : Function1<Int, Unit> {

        override fun invoke(position: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position)), this, changeQuickRedirect, false, 130142).isSupported) {
                return
            }
            // Negative positions and positions at or past the tab count return without any effect,
            // including currentPosition.
            if (position in 0 until host.fragments.size) {
                host.currentPosition = position
                if (!PatchProxy.proxy(arrayOf<Any?>(host, position), null, CarPlayProfileFragment.changeQuickRedirect, true, 130165).isSupported) {
                    if (!PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position)), host, CarPlayProfileFragment.changeQuickRedirect, false, 130179).isSupported) {
                        // Compared with the selected tab: the same index logs slide_left, and one
                        // or two past it logs slide_right. For example, selected 1 and position 3
                        // logs slide_right, while any other position logs nothing.
                        if (position == host.getSelectedTab()) {
                            EventLogger.logEvent(host.getActivity(), "slide_left", "personal_homepage", 0L, 0L)
                        } else if (position == host.getSelectedTab() + 1) {
                            EventLogger.logEvent(host.getActivity(), "slide_right", "personal_homepage", 0L, 0L)
                        } else if (position == host.getSelectedTab() + 2) {
                            EventLogger.logEvent(host.getActivity(), "slide_right", "personal_homepage", 0L, 0L)
                        }
                    }
                }
                if (!PatchProxy.proxy(arrayOf<Any?>(host, position), null, CarPlayProfileFragment.changeQuickRedirect, true, 130148).isSupported) {
                    if (!PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position)), host, CarPlayProfileFragment.changeQuickRedirect, false, 130180).isSupported) {
                        AppUtils.refresh(host.requireActivity())
                        if (!PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position)), host, CarPlayProfileFragment.changeQuickRedirect, false, 130164).isSupported) {
                            // Walks the adapter's pages, not host.fragments. Only pages attached
                            // to a fragment manager are refreshed, and each page is cast to
                            // ProfileTab and then to BaseAwemeListFragment, so every page must be
                            // both.
                            for (index in 0 until host.pagerAdapter.count) {
                                val fragment =
                                    host.pagerAdapter.getItem(index) as ProfileTab
                                if (fragment.getFragmentManager() != null) {
                                    (fragment as BaseAwemeListFragment).onRefresh()
                                }
                            }
                        }
                        for (baseFragment in host.fragments) {
                            (baseFragment as BaseAwemeListFragment).scrollToTop()
                        }
                        // onSuccess is sent only to the selected tab, and only when it reports
                        // isActive.
                        if (!PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position)), host, CarPlayProfileFragment.changeQuickRedirect, false, 130158).isSupported && position >= 0 && position < host.fragments.size) {
                            val profileListener: ProfileListener = host.fragments[position]
                            if (profileListener.isActive) {
                                profileListener.onSuccess()
                            }
                        }
                    }
                }
                if (!PatchProxy.proxy(arrayOf<Any?>(host, position), null, CarPlayProfileFragment.changeQuickRedirect, true, 130156).isSupported) {
                    // The other tabs are hidden before the selected one is shown, so the new tab's
                    // visible hint is the last one set.
                    if (!PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position)), host, CarPlayProfileFragment.changeQuickRedirect, false, 130178).isSupported && host.fragments.size > position) {
                        val selectedFragment: BaseFragment = host.fragments[position]
                        val arrayList: ArrayList<ProfileTab> = ArrayList()
                        for (item in host.fragments) {
                            // Uses != (equals), so any tab equal to the selected one stays out of
                            // the list to hide.
                            if (item != selectedFragment) {
                                arrayList.add(item)
                            }
                        }
                        for (entry in arrayList) {
                            // Only BaseAwemeListFragment entries get the false hint; the selected
                            // fragment gets true whatever its type.
                            if (entry is BaseAwemeListFragment) {
                                entry.setUserVisibleHint(false)
                            }
                        }
                        selectedFragment.setUserVisibleHint(true)
                    }
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
