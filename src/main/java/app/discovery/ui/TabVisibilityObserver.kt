/*
 * Drives the discovery screen's tab layout, pager and status view from an integer state passed as
 * T. The first branch sets the visibility of the tabs and pager, and the second picks the status
 * view's mode.
 */
package app.discovery.ui

import android.view.View
import com.bytedance.dux.tabs.DuxTabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView
import com.ss.android.ugc.aweme.views.RtlViewPager
import k.o.y_2

/**
 * Shows the tabs and pager only for state 0 and updates the status view for the state.
 */
class TabVisibilityObserver<T>(
    val discoveryFragment: DiscoveryFragment2?
) : y_2<T> {
    /**
     * The parameter named visible carries the state value, not a Boolean.
     */
    override fun onChanged(visible: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(visible), this, changeQuickRedirect,
                false, 132556
            ).isSupported
        ) {
            return
        }
        // A null or any nonzero value hides both views. A non-null value that is not an Int throws
        // ClassCastException at the cast.
        if (visible == null || visible as Int != 0) {
            val tab_layout = discoveryFragment!!.requireView()
                .findViewById<DuxTabLayout>(R.id.discoveryTabLayout)
            tab_layout.visibility = View.GONE
            val pager =
                discoveryFragment.requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager)
            pager.visibility = View.GONE
        } else {
            val tab_layout = discoveryFragment!!.requireView()
                .findViewById<DuxTabLayout>(R.id.discoveryTabLayout)
            tab_layout.visibility = View.VISIBLE
            val pager =
                discoveryFragment.requireView().findViewById<RtlViewPager>(R.id.discoveryViewPager)
            pager.visibility = View.VISIBLE
        }
        // A state of -2 shows the error and 0 resets the status view. Everything else, null
        // included, shows loading, so -2 and 1 both hide the tabs but show different status.
        if (visible != null && visible as Int == -2) {
            discoveryFragment!!.requireView()
                .findViewById<CarStatusView>(R.id.discoveryStatusView).showError()
        } else if (visible != null && visible as Int == 0) {
            discoveryFragment!!.requireView()
                .findViewById<CarStatusView>(R.id.discoveryStatusView).reset()
        } else {
            discoveryFragment!!.requireView()
                .findViewById<CarStatusView>(R.id.discoveryStatusView).showLoading()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
