/*
 * On a true room-finish flag, logs room initialization to the shared LiveRoomApmMonitor and arms
 * the enter-room timeout (message 2, which AppInfo cancels once loaded). It then copies the entry
 * type and the feed-request and activity-start timestamps from the monitor's enterBundle into
 * duration params, status and trace events. A false or null flag does nothing.
 */
package app.live.room.interaction;

import android.os.Message;

import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

public class ChallengeManager implements Observer<Boolean> {

	final public LiveRoomApmMonitor floatView;

	public ChallengeManager(LiveRoomApmMonitor floatView) {
		this.floatView = floatView;
	}
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onChanged(Boolean isRoomFinish) {
		if (PatchProxy.proxy(new Object[]{isRoomFinish}, this, changeQuickRedirect, false, 40662).isSupported) {
			return;
		}
		if(Boolean.TRUE.equals(isRoomFinish)){
			// The hash code in the event tells apart LiveRoomApmMonitor instances in the trace.
			LiveRoomApmMonitor.recordEvent(floatView, LogEventBuilder.createWithDetail(LogKeys.TraceEventType.INTERACTION, "init room; hashcode=" + floatView.hashCode(), "timeout config=" + floatView.config.enterRoomTimeout));

			// schedule the timeout message (what = 2) when a timeout is configured
			if (floatView.config.enterRoomTimeout > 0) {
				// sendMessageDelayed takes milliseconds, so an enterRoomTimeout of 8000 fires
				// message 2 eight seconds later unless AppInfo removes it first.
				floatView.timeoutHandler.sendMessageDelayed(Message.obtain(floatView.timeoutHandler, 2), floatView.config.enterRoomTimeout);
			}
			// Without an enterBundle, only the log and timeout above happen.
			if (floatView.enterBundle != null) {
				// An absent entry type becomes the empty string, which is still stored as both the
				// duration param and the status.
				String enterType = floatView.enterBundle.getString("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE", "");
				floatView.putDurationParam("type", enterType);
				floatView.putStatus("enter_type", enterType);

				// getLong returns 0 for an absent key, so the > 0 checks below skip a pair when
				// either timestamp is missing.
				long requestStart = floatView.enterBundle.getLong("live.intent.extra.EXTRA_FEED_REQUEST_START_TIME");
				long requestFinish = floatView.enterBundle.getLong("live.intent.extra.EXTRA_FEED_REQUEST_END_TIME");
				if (requestFinish > 0 && requestStart > 0) {
					LiveRoomApmMonitor.recordEvent(floatView,    LogEventBuilder.createAt(LogKeys.TraceEventType.INTERACTION, "request_feed_start", requestStart));
					LiveRoomApmMonitor.recordEvent(floatView,    LogEventBuilder.createAt(LogKeys.TraceEventType.INTERACTION, "request_feed_finish", requestFinish));
					// The duration is finish minus start; e.g. 1350 and 1000 store a load_feed
					// value of 350.
					floatView.putWatchDuration("load_feed", requestFinish - requestStart);
				}
				long activityStart = floatView.enterBundle.getLong("live.intent.extra.EXTRA_BEGIN_START_ACTIVITY_TIME");
				long activityCreate = floatView.enterBundle.getLong("live.intent.extra.EXTRA_ACTIVITY_ON_CREATE_TIME");

				if (activityStart > 0 && activityCreate > 0) {
					LiveRoomApmMonitor.recordEvent(floatView,   LogEventBuilder.createAt(LogKeys.TraceEventType.INTERACTION, "activity_start_open", activityStart));
					LiveRoomApmMonitor.recordEvent(floatView,    LogEventBuilder.createAt(LogKeys.TraceEventType.INTERACTION, "activity_created", activityCreate));
					// Same pattern: e.g. a create time of 2400 and an activity-start time of 2100
					// store a start_activity value of 300.
					floatView.putWatchDuration("start_activity", activityCreate - activityStart);
				}
			}
		}
	}
}
