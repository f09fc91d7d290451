/*
 * Starts tracing for an episode visit when a true value arrives. It enables traceEnabled, queues
 * the enter timeout, and copies the enter type and the feed and activity timings from the
 * monitor's enter bundle into params and timed trace events.
 */
package app.live.episode.monitor;

import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

public class RoomInitObserver implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EpisodeApmMonitor monitor;

    public RoomInitObserver(EpisodeApmMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onChanged(Boolean init) {
        if (PatchProxy.proxy(new Object[]{init}, this, changeQuickRedirect, false, 51572).isSupported) {
            return;
        }
        // Null or false values change nothing.
        if (!Boolean.TRUE.equals(init)) {
            return;
        }

        // traceEnabled is what later lets onEpisodeSelected send the exit report.
        monitor.switches.traceEnabled = true;
        monitor.recordEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.I, LiveUtils.createBuilder("init room; hashcode=").append(monitor.hashCode()).toString(), LiveUtils.createBuilder("timeout config=").append(monitor.config.enterRoomTimeout).toString()));
        // A zero or negative timeout queues no message, so entry can then finish only through a
        // real result.
        if (monitor.config.enterRoomTimeout > 0) {
            monitor.timeoutHandler.sendMessageDelayed(Message.obtain(monitor.timeoutHandler, 2), monitor.config.enterRoomTimeout);
        }

        Bundle bundle = monitor.enterBundle;
        if (bundle == null) {
            return;
        }

        //pv 进入直播间方式;
        String enterWay = bundle.getString("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE", "");
        // A missing key gives an empty string, which is still written to both params.
        monitor.addDataParam("type", enterWay);
        monitor.addCommonParam("enter_type", enterWay);

        // 标记feed流请求时间
        long requestFeedStartTime = bundle.getLong("live.intent.extra.EXTRA_FEED_REQUEST_START_TIME");
        // Bundle.getLong returns 0 for an absent key, so a feed duration is stored only when both
        // times are positive. For example, a start at 1,000 and an end at 1,800 give load_feed
        // 800.
        long requestFeedEndTime = bundle.getLong("live.intent.extra.EXTRA_FEED_REQUEST_END_TIME");
        if (requestFeedEndTime > 0 && requestFeedStartTime > 0) {
            monitor.recordEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.I, "request_feed_start", requestFeedStartTime));
            monitor.recordEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.I, "request_feed_finish", requestFeedEndTime));
            monitor.putLongParam("load_feed", requestFeedEndTime - requestFeedStartTime);
        }

        //标记 activity 打开时间
        long activityStartTime = bundle.getLong("live.intent.extra.EXTRA_BEGIN_START_ACTIVITY_TIME");
        // The same rule holds for the activity: begin at 2,000 and on-create at 2,300 give
        // start_activity 300. These two keys are also the first two that getStartTime checks.
        long activityCreatedTime = bundle.getLong("live.intent.extra.EXTRA_ACTIVITY_ON_CREATE_TIME");
        if (activityStartTime > 0 && activityCreatedTime > 0) {
            monitor.recordEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.I, "activity_start_open", activityStartTime));
            monitor.recordEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.I, "activity_created", activityCreatedTime));
            monitor.putLongParam("start_activity", activityCreatedTime - activityStartTime);
        }
    }
}
