/*
 * Records an I-type player-reset trace event on the monitor when the observed flag is true.
 */
package app.live.room.interaction;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;
import androidx.lifecycle.Observer;

/**
 * 播放器重置回调
 */
public class PlayerResetObserver implements Observer<Boolean> {
    public final LiveRoomApmMonitor room;

    public PlayerResetObserver(LiveRoomApmMonitor monitor) {
        this.room = monitor;
    }

    @Override
    public void onChanged(Boolean o) {
        // Boolean.TRUE.equals returns false for null, so null and false are both ignored without a
        // separate null check.
        if (Boolean.TRUE.equals(o)) {
            // I 信息：播放器重置
            LiveRoomApmMonitor.recordEvent(room, LogEventBuilder.create(LogKeys.TraceEventType.I, "player reset"));
        }
    }
}
