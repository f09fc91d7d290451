/*
 * Holds the RoomInfo for a room as one read-only value.
 */
package app.live.cyvalia

import valvodor.model.RoomInfo

class RoomDataHolder(val roomData: RoomInfo)
