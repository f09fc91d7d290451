/*
 * On a true stopped value, clears atLatest unless the view model is complete, sends true through
 * showLatestEvent, then reports the watch duration, which resets the tracker's start time to -1.
 * False and null values do nothing.
 */
package app.live.playback.progress

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import androidx.lifecycle.Observer

class StoppedObserver<T>(val tracker: ProgressTracker) : Observer<Any?> {
    override fun onChanged( stopped: Any?) {
        val stopped = stopped as Boolean?
        if (PatchProxy.proxy(arrayOf<Any?>(stopped), this, changeQuickRedirect, false,52283).isSupported) {
            return
        }
        if (stopped == true) {
            tracker.run {
                (if (playbackViewModel?.isComplete() == true) null else playbackViewModel)?.run {
                    atLatest?.value = false
                }
                playbackViewModel?.run {
                    showLatestEvent?.send(true)
                }
                ProgressTracker.reportWatchDuration(tracker)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
