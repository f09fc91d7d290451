package app.room.event;

/**
 * Posted when an embedded room page should leave the current room for another one; the live play
 * page ends its room and hands the event on to its room host (RoomHost.handleJumpEvent).
 */
public class JumpToOtherEvent {
    /** The room to go to, its anchor, and the enter extras, method and source for it. */
    public long roomId;
    public long anchorId;
    public android.os.Bundle enterExtra = new android.os.Bundle();
    public String enterMethod;
    public String enterFrom;
    /** Jump even when roomId is the current room. */
    public boolean forceJump;
}
