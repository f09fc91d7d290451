package live.sdk.core.base.ui.monitor.live.api;

import android.os.SystemClock;

import app.logging.LogUtils;

/**
 * Notes the start of a room: which room, whose, in which role (audience or anchor) and when.
 */
public final class RoomMonitor {
    public static long roomId;
    public static long ownerId;
    public static String role;
    public static long startTime;

    private RoomMonitor() {
    }

    public static void onStartRoom(long roomId, long ownerId, String role) {
        RoomMonitor.roomId = roomId;
        RoomMonitor.ownerId = ownerId;
        RoomMonitor.role = role;
        RoomMonitor.startTime = SystemClock.elapsedRealtime();
        LogUtils.info("RoomMonitor", "start room " + roomId + ", owner " + ownerId + ", role " + role);
    }

    /** The room is left: the noted room is forgotten. */
    public static void release() {
        roomId = 0;
        ownerId = 0;
        role = null;
        startTime = 0;
    }
}
