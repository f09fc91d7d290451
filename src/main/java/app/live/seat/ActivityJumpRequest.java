package app.live.seat;

import android.os.Bundle;

/**
 * Asks the open live room screen to leave its room for another one; posted on the event bus.
 * extras carries the enter parameters of the target room and is never null.
 */
public class ActivityJumpRequest {
    /** The room to jump to. */
    public long roomId;
    /** The target room's owner, when known. */
    public long ownerId;
    /** The page that starts the jump, e.g. "live_detail". */
    public String enterFrom;
    public String enterMethod;
    public Bundle extras;
    /** Who asked for the jump, for the end-of-room log of the room being left. */
    public String source;
    /** Jump even when the target is the room being watched. */
    public boolean forceJump;
    /** The jump comes from the official channel. */
    public boolean fromOfficialChannel;
    /** The kind of jump, e.g. "jump_source_mic_room" for the mic room's own jumps. */
    public String jumpSource;
    /** The room being left is to be finished by the jump. */
    public boolean finishCurrent;
    /** The enter_live_source of the page that asked for the jump. */
    public String enterLiveSource;

    public ActivityJumpRequest(long roomId) {
        this(roomId, "", new Bundle());
    }

    public ActivityJumpRequest(long roomId, Bundle extras) {
        this(roomId, "", extras);
    }

    public ActivityJumpRequest(long roomId, String enterFrom, Bundle extras) {
        this.roomId = roomId;
        this.enterFrom = enterFrom;
        this.extras = extras != null ? extras : new Bundle();
    }
}
