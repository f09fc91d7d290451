/*
 * Stamps the current wall-clock time as the request start point on the monitor when a true value
 * arrives.
 */
package app.live.room.interaction;

import androidx.lifecycle.Observer;

/**
 * 开始请求回调
 */
public class StartRequestObserver implements Observer<Boolean> {

    public final LiveRoomApmMonitor room;

    public StartRequestObserver(LiveRoomApmMonitor monitor) {
        this.room = monitor;
    }

    @Override
    public void onChanged(Boolean o) {
        // Null and false are ignored; each true value stamps the time again.
        if (Boolean.TRUE.equals(o)) {
            //设置观看直播起始点时间
            room.putDurationParam("point_start_request_time", String.valueOf(System.currentTimeMillis()));
        }
    }
}
