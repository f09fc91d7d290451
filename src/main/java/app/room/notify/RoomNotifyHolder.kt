/*
 * Holds one RoomNotifyMessage in a read-only property.
 */
package app.room.notify

import app.live.message.RoomNotifyMessage

class RoomNotifyHolder(val message: RoomNotifyMessage)
