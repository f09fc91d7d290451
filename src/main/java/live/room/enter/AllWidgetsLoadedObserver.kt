/*
 * Writes two start-room timing log lines through StartRoomOpt when it gets true, meaning every
 * widget has reported loaded. False or null writes nothing. A non-null changeQuickRedirect is
 * asked first, and a supported proxy result skips the logging.
 */
package live.room.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2
import app.live.roomopt.StartRoomOpt

internal object AllWidgetsLoadedObserver : y_2<Boolean> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onChanged(value: Boolean?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val array = arrayOfNulls<Any>(1)
            array[0] = value
            val proxy = PatchProxy.proxy(array, this, patchRedirect, false, 40462)
            if (proxy.isSupported) {
                return
            }
        }
        if (value == true) {
            StartRoomOpt.logElapsed("all widget loaded ")
            StartRoomOpt.logSinceStart("all widget loaded without enter request ")
        }
    }
}
