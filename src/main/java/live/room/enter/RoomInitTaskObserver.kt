package live.room.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer
import app.live.roomopt.StartRoomOpt

/**
 * Unlike the widget observers, any non-null value starts the task, so a false emission also
 * starts the enter stats (once; see LiveRoomMetrics.startEnterStats).
 */
internal class RoomInitTaskObserver(val controller: LiveRoomMetrics) : Observer<Boolean> {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: Boolean?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val argv = arrayOfNulls<Any>(1)
            argv[0] = it
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40452)
            if (proxy.isSupported) {
                return
            }
        }
        if (it != null) {
            // The stats start runs before the log line, so the logged elapsed time includes the task
            // start call.
            controller.startEnterStats(controller.session, false)
            StartRoomOpt.logElapsed("init room task start ")
        }
    }
}
