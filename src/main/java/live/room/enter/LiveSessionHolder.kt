/*
 * Marker type for media state; the session argument is accepted but not stored.
 */
package live.room.enter

import app.media.model.MediaStateMarker

class LiveSessionHolder(session: RoomSession) : MediaStateMarker {

}
