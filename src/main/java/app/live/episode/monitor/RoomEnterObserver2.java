/*
 * When the enter-room signal turns true, enables tracing on the shared RoomEnterMonitor, logs an
 * init event, arms the enter-room timeout and copies timing data from the entry arguments into the
 * monitor. The timeout is a delayed message with what value 2 on room.timeoutHandler, and
 * TimeoutCancelObserver removes that same message. The feed-request and activity-start spans are
 * recorded only when both of their timestamps were passed in.
 */
package app.live.episode.monitor;

import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;
import live.util2.LiveUtils;

public class RoomEnterObserver2 implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RoomEnterMonitor room;

    public RoomEnterObserver2(RoomEnterMonitor room) {
        this.room = room;
    }

    @Override
    public void onChanged(Boolean show) {
        if (PatchProxy.proxy(new Object[]{show}, this, changeQuickRedirect, false, 51609).isSupported) {
            return;
        }
        if (Boolean.TRUE.equals(show)) {
            // Tracing is switched on before the first event is recorded.
            room.switches.traceEnabled = true;
            room.recordEvent(LogEventBuilder.createWithDetail(LogKeys.TraceEventType.ENTER_ROOM, LiveUtils.builder("init room; hashcode=").append(room.hashCode()).toString(), LiveUtils.builder("timeout config=").append(room.config.enterRoomTimeout).toString()));
            if (room.config.enterRoomTimeout > 0) {
                // A timeout of zero or less arms no timer. With a timeout of 5000, message 2 fires
                // 5000 ms later unless it is removed first.
                room.timeoutHandler.sendMessageDelayed(Message.obtain(room.timeoutHandler, 2), room.config.enterRoomTimeout);
            }
            Bundle field = room.enterArguments;
            if (field != null) {
                // A missing type falls back to an empty string, which is still written to both the
                // data and the common params.
                String enterType = field.getString("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE", "");
                room.addDataParam("type", enterType);
                room.addCommonParam("enter_type", enterType);


                // getLong returns 0 for an absent key, so the > 0 checks below skip a span when
                // either of its timestamps is missing.
                long requestFeedStart = field.getLong("live.intent.extra.EXTRA_FEED_REQUEST_START_TIME");
                long requestFeedEnd = field.getLong("live.intent.extra.EXTRA_FEED_REQUEST_END_TIME");
                if (requestFeedEnd > 0 && requestFeedStart > 0) {
                    room.recordEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.ENTER_ROOM, "request_feed_start", requestFeedStart));
                    room.recordEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.ENTER_ROOM, "request_feed_finish", requestFeedEnd));
                    // The duration is end minus start, so start 1000 and end 1350 give load_feed
                    // 350.
                    room.putLongParam("load_feed", requestFeedEnd - requestFeedStart);
                }
                long startActivityBegin = field.getLong("live.intent.extra.EXTRA_BEGIN_START_ACTIVITY_TIME");
                long startActivityEnd = field.getLong("live.intent.extra.EXTRA_ACTIVITY_ON_CREATE_TIME");
                if (startActivityBegin > 0 && startActivityEnd > 0) {
                    room.recordEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.ENTER_ROOM, "activity_start_open", startActivityBegin));
                    room.recordEvent(LogEventBuilder.createAt(LogKeys.TraceEventType.ENTER_ROOM, "activity_created", startActivityEnd));
                    // For example, begin 2000 and created 2600 give start_activity 600.
                    room.putLongParam("start_activity", startActivityEnd - startActivityBegin);
                }
            }
        }
    }
}
