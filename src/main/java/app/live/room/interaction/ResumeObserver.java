/*
 * On the first true resume while not playing, stamps the finish time, may record the
 * start-to-resume cost, logs an I-type event and ends the entry flow with code 0.
 */
package app.live.room.interaction;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;
import androidx.lifecycle.Observer;

/**
 * RESUME 回调
 */
public class ResumeObserver implements Observer<Boolean> {

    public final LiveRoomApmMonitor room;

    public ResumeObserver(LiveRoomApmMonitor monitor) {
        this.room = monitor;
    }

    @Override
    public void onChanged(Boolean o) {
        if (Boolean.TRUE.equals(o)) {
            // Playing is set below before finishEnter, so later true values skip this block until
            // something clears it.
            if (!room.enterState.playing) {
                //观看直播终点时间
                room.putDurationParam("point_finish_resume_time", String.valueOf(System.currentTimeMillis()));
                long duration = System.currentTimeMillis() - LiveRoomApmMonitor.startTimeOf(room);
                // A start time of 0 or less fails the first check, and a duration at or above
                // enterRoomTimeout is dropped; for example start 1000 and now 3500 give 2500, kept
                // when the timeout is 10000.
                if (LiveRoomApmMonitor.startTimeOf(room) > 0 && duration < room.config.enterRoomTimeout) {
                    //从开始到resume的耗时
                    room.putWatchDuration("start_to_resume_cost", duration);
                }

                //I 纬度：interaction resume
                LiveRoomApmMonitor.recordEvent(room, LogEventBuilder.create(LogKeys.TraceEventType.I, "interaction resume"));

                room.enterState.playing = true;
                //进直播间总体结束监控时间戳
                room.finishEnter(0, "");
            }
        }
    }
}
