/*
 * Switches the owner's screen handling when visibility changes. True releases the screen lock,
 * while false and null both reset the video context.
 */
package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VisibilityObserver(val owner: VSVideoFragment) :
    Observer<Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(visible: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf(visible),
                this,
                changeQuickRedirect,
                false,
                52135
            ).isSupported
        ) {
            return
        }
        // Null falls into the reset branch because only an exact true is checked.
        if (visible == true) {
            owner.releaseScreenLock()
        } else {
            owner.resetVideoContext()
        }
    }

}
