/*
 * Handles a failed room fetch. On every emission, null included, it sets the exit reporter's
 * enterErrorType to 1 and reports a fetch_room_error push error. It then reports show-next-room
 * with "0" and the current room id, and stores the EnterResult as the controller's pullInfo.
 */
package live.room.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer
import app.live.trace.EnterResult

class RoomFetchErrorObserver(val controller: LiveRoomMetrics) : Observer<EnterResult> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: EnterResult?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val argv = arrayOfNulls<Any>(1)
            argv[0] = it
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40465)
            if (proxy.isSupported) {
                return
            }
        }
        val controller = controller
        val exitReporter = controller.exitReporter
        exitReporter.enterErrorType = 1
        controller.reportPushError("fetch_room_error")
        controller.reportShowNextRoom("0", controller.session.roomId)
        // A null emission also overwrites pullInfo with null, since no check guards this
        // assignment.
        this@RoomFetchErrorObserver.controller.pullInfo = it
    }
}
