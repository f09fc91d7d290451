/*
 * Resets the controller's ready state on every refresh emission by calling updateReadyState(false,
 * false). The emitted value, whether null or true, is never looked at.
 */
package live.room.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

class RoomRefreshObserver(val controller: LiveRoomMetrics) : Observer<Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: Boolean?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val argv = arrayOfNulls<Any>(1)
            argv[0] = it
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40463)
            if (proxy.isSupported) {
                return
            }
        }
        controller.updateReadyState(false, false)
    }
}
