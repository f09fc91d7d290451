package app.live.vs.tasks

import androidx.lifecycle.Observer

/** The stream has started: one of the two flags that the room's play report waits for. */
class StreamStateObserver(val owner: RoomCallbacks) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) owner.maybeReportBackground(true, false)
    }
}
