/*
 * Handles the start of stream pulling when the flag is true. It first notifies the stream
 * controller and then marks the start_pull_stream stage in the stage tracker, in that order.
 */
package live.room.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer
import app.live.linkmode.EnterRoomTracker

class PullStreamObserver(
    val enterController: LiveRoomMetrics
) : Observer<Boolean> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: Boolean?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val argv = arrayOfNulls<Any>(1)
            argv[0] = it
            val proxy = PatchProxy.proxy(argv, this, patchRedirect, false, 40464)
            if (proxy.isSupported) {
                return
            }
        }
        // The double negation equals it == true, so both null and false skip the body.
        if (!(it != true)) {
            enterController.streamController.onStartPullStream()
            enterController.stageTracker.markStage(EnterRoomTracker.Stage.start_pull_stream)
        }
    }
}
