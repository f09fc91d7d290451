/*
 * Click handler for the status view's retry button. It reloads the channel's first page through
 * refreshChannel.
 */
package app.discovery.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Listener for the retry click action.
 */
class RetryClickListener(private val fragment: ChannelFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(v),
                this,
                changeQuickRedirect,
                false,
                132508
            ).isSupported
        ) {
            return
        }
        // The default isFirstRefresh of true applies, and the request still goes through the
        // network check in fetchChannelData.
        ChannelFragment.refreshChannel(fragment)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
