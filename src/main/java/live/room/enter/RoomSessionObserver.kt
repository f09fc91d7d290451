/*
 * Wraps a RoomSession, exposed read-only as session; it adds no behavior.
 */
package live.room.enter

class RoomSessionObserver(val session: RoomSession)
