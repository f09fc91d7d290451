package app.live.vs.tasks

import androidx.lifecycle.Observer

/** The room is entered: the other flag that the room's play report waits for. */
class EnterResultObserver(val owner: RoomCallbacks) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) owner.maybeReportBackground(false, true)
    }
}
