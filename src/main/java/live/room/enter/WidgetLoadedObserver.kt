/*
 * Marks the end of p0 widget loading when it gets true. It records the end_p0_widget_load stage in
 * the stage tracker and then writes elapsed and since-start log lines through StartRoomOpt. False
 * and null do nothing.
 */
package live.room.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer
import app.live.roomopt.StartRoomOpt
import app.live.linkmode.EnterRoomTracker

internal class WidgetLoadedObserver(val enterController: LiveRoomMetrics) : Observer<Boolean> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: Boolean?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            // arrayOf(it) builds a one-element Array<Boolean?>, which does the same job as the
            // arrayOfNulls arrays in the other observers.
            val argv = arrayOf(it)
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40461)
            if ((proxy.isSupported)) {
                return
            }
        }
        if (it == true) {
            enterController.stageTracker.markStage(EnterRoomTracker.Stage.end_p0_widget_load)
            StartRoomOpt.logElapsed("p0 widget loaded ")
            StartRoomOpt.logSinceStart("p0 widget loaded without enter request ")
        }
    }
}
