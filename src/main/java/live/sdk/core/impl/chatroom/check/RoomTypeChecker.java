package live.sdk.core.impl.chatroom.check;

import app.lifecycle.room.RoomContext;
import app.live.room.LiveRoomViewModel;

/**
 * Room types whose screenshots may not become highlights or posters: paid rooms (their content is
 * sold) and media rooms (broadcast content).
 */
public final class RoomTypeChecker {
    private RoomTypeChecker() {
    }

    private static boolean isRestricted(RoomContext context) {
        return isRestricted(context != null ? context.liveSession : null);
    }

    private static boolean isRestricted(LiveRoomViewModel session) {
        return session != null && (session.isPaidLiveRoom() || session.isMediaRoomVisible());
    }

    /** The same checks on the room model itself (the room screen's LiveRoomViewModel). */
    public static boolean blocksHighlight(LiveRoomViewModel session) {
        return isRestricted(session);
    }

    public static boolean blocksPoster(LiveRoomViewModel session) {
        return isRestricted(session);
    }

    public static boolean blocksHighlight(RoomContext context) {
        return isRestricted(context);
    }

    public static boolean blocksPoster(RoomContext context) {
        return isRestricted(context);
    }
}
