/*
 * On every emission, whatever the value, reads the enter-room bundle from the controller's extras
 * into the stage tracker. It then records that a stream address exists.
 */
package live.room.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

class RoomReadyObserver(val controller: LiveRoomMetrics) : Observer<Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: Boolean?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val argv = arrayOfNulls<Any>(1)
            argv[0] = it
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40466)
            if (proxy.isSupported) {
                return
            }
        }
        val controller = controller
        controller.stageTracker.readEnterRoomBundle(controller.extras)
        // The flag is set only after the bundle has been read, and nothing here ever sets it back
        // to false.
        controller.stageTracker.hasStreamAddr = true
    }
}
