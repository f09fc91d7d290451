/*
 * Turns the load-more state codes it receives into ChannelFragment actions: -1 calls
 * updateLoadMore(false), 0 resets the load-more state and -2 shows the load-more error. Null and
 * any other code are ignored.
 */
package app.discovery.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabStateObserver(private val fragment: ChannelFragment) : Observer<Int?> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(state: Int?) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 132513).isSupported) {
            return
        }
        when (state) {
            -1 -> fragment.updateLoadMore(false)
            0 -> ChannelFragment.resetLoadMoreState(fragment)
            -2 -> ChannelFragment.showLoadMoreError(fragment)
        }
    }
}
