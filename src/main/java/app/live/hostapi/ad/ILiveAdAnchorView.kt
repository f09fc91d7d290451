package app.live.hostapi.ad

import android.view.View

/**
 * The ad entry shown in the room's toolbar.
 */
interface ILiveAdAnchorView {
    fun getView(): View?

    fun setEventListener(listener: EventListener?)

    /** Hears the events of the entry. */
    interface EventListener
}
