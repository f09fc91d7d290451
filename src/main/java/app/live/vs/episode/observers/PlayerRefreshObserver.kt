/*
 * Releases the room's player controller on every emission, whatever the value, including null and
 * false. The redirect hook can take over first. Any change posted to the observed data therefore
 * triggers a release.
 */
package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayerRefreshObserver(val owner: VSVideoFragment) :
    Observer<Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf(value),
                this,
                changeQuickRedirect,
                false,
                52138
            ).isSupported
        ) {
            return
        }
        owner.getRoomHost().playerController.release()
    }

}
