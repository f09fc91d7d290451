/*
 * Forwards a Boolean flag to the owner's controller, calling enableFlag(true) for true and
 * disableFlag(true) for false; null values, and calls the Robust proxy reports as supported, are
 * ignored.
 */
package app.live.vs.tasks

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoomFlagObserver<T>(val owner: RoomCallbacks): Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 53299).isSupported || value == null) return

        if (value) {
            owner.controller.enableFlag(true)
        } else {
            owner.controller.disableFlag(true)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
