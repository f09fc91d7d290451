/*
 * Shows the owner's controller when the observed flag turns true and hides it when false; a null
 * value, or a call the Robust proxy handles, changes nothing.
 */
package app.live.vs.tasks

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EpisodeFlagObserver<T>(val owner: RoomCallbacks): Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 53300).isSupported || value == null) return

        if (value) {
            owner.controller.show()
        } else {
            owner.controller.hide()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
