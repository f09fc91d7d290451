/*
 * Attaches or detaches the owner's inner fragment from a Boolean signal. True runs the owner's
 * verification step, false detaches the fragment, and null leaves it untouched.
 */
package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlaybackStateObserver(val owner: VSVideoFragment) :
    Observer<Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(show: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf(show),
                this,
                changeQuickRedirect,
                false,
                52134
            ).isSupported
        ) {
            return
        }
        // Null is skipped explicitly, so only a real false triggers detachment.
        if (show != null) {
            if (show) {
                owner.verifyFragment()
            } else {
                owner.detachInnerFragment()
            }
        }
    }

}
