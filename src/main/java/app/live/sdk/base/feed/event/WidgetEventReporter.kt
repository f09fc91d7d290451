package app.live.sdk.base.feed.event

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.perf.WidgetEventTracker

/**
 * Times the scroll gestures of a feed list: a trace under the stage name starts when the list
 * leaves idle (dropped if the owner's lifecycle ends first) and is logged with its duration when
 * the list is idle again.
 */
object WidgetEventReporter {
    private val scrolling = HashSet<String>()

    @JvmStatic
    fun onScroll(name: String, owner: LifecycleOwner, context: Context, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (scrolling.remove(name)) {
                WidgetEventTracker.track(name, WidgetEventTracker.createParams("state", newState.toString()))
            }
        } else if (scrolling.add(name)) {
            WidgetEventTracker.start(name, owner.lifecycle, context)
        }
    }
}
