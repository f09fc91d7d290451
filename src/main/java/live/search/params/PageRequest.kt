package live.search.params

import app.live.model3.LiveMode

/**
 * Data of the page that requested a room: the room's live mode and a status tag. LiveTypeFiller
 * reads both (live_type / live_status for media rooms).
 */
class PageRequest {
    var model: LiveMode? = null
    var tag: String? = null
}
