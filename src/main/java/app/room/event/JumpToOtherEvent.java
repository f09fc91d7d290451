package app.room.event;

/**
 * Posted when an embedded room page should leave the current room for another one; the live play
 * page ends its room and hands the event on to its room host (RoomHost.handleJumpEvent).
 */
public class JumpToOtherEvent {
}
