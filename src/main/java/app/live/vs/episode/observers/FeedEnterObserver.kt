/*
 * Reacts to a feed-enter signal. On true it records the time elapsed since the owner was created
 * and tracks "feed_enter_room". It then notifies the room host's play callback and puts the play
 * item holder on stage.
 */
package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import app.live.stats.EventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedEnterObserver(
    val owner: VSVideoFragment
) : Observer<Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf(value),
                this,
                changeQuickRedirect,
                false,
                52136
            ).isSupported
        ) {
            return
        }
        // A false or null value does nothing.
        if (value == true) {
            val result = owner.extraParams
            // Elapsed milliseconds as text; an owner created 1500 ms earlier gives "1500".
            result["time"] = (System.currentTimeMillis() - owner.createTime).toString()
            result["location"] = " after onPlayDisplayed"
            EventTracker.of(owner.dataCenter).track("feed_enter_room", result)
            owner.getRoomHost().playCallback?.notifyReady()
            owner.playItemHolder?.onStage(true, false)
        }
    }

}
