/*
 * Retry action for the discovery status view's error state. A click reloads the channels through
 * DiscoveryFragment2.refreshChannel, using its default age-based type and no cache refresh.
 */
package app.discovery.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RefreshClickListener(private val discoveryFragment: DiscoveryFragment2) : View.OnClickListener {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 132551).isSupported) {
            return
        }
        discoveryFragment.refreshChannel()
    }
}
