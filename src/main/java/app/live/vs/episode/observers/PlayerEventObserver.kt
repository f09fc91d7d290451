package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import app.live.stats.RoomParamsReporter
import org.json.JSONObject

/**
 * Traces each player event of the video page (its event_key) in the room log.
 */
class PlayerEventObserver(val owner: VSVideoFragment) : Observer<JSONObject> {
    override fun onChanged(value: JSONObject?) {
        val eventKey = value?.optString("event_key") ?: return
        RoomParamsReporter.getInstance().reportInfo("garvinia_room", "player event:$eventKey")
    }
}
