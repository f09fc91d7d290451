package live.sdk.core.room.timing;

/** When the last room page started its room (System.currentTimeMillis), 0 before. */
public final class EnterRoomTimer {
    public static long startTime;

    private EnterRoomTimer() {
    }
}
