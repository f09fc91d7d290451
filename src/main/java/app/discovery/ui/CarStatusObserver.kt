/*
 * Maps each Int code this observer receives onto the ChannelFragment's status view: 0 resets it,
 * -2 shows the error state and -1 the empty state. -3 calls ChannelFragment.refreshChannel with
 * true, and null or any other code does nothing.
 */
package app.discovery.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CarStatusObserver(private val fragment: ChannelFragment) : Observer<Int?> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(value: Int?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 132512).isSupported) {
            return
        }
        when (value) {
            0 -> fragment.statusView?.reset()
            -2 -> fragment.statusView?.showError()
            -1 -> fragment.statusView?.showEmpty()

            -3 -> ChannelFragment.refreshChannel(fragment, true)
        }
    }
}
