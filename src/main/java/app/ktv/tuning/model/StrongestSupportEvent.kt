/*
 * Event pairing a show, hide or dummy state with an optional song panel.
 */
package app.ktv.tuning.model

import app.live.message.AccompanimentSong

data class StrongestSupportEvent(val state: EventState, val musicPanel: AccompanimentSong?) {
    enum class EventState {
        DUMMY, SHOW, HIDE
    }
}
