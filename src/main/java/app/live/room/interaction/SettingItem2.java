/*
 * Resets the shared LiveRoomApmMonitor's per-entry state on every change of the observed Boolean,
 * whatever its value, then logs a "scroll to this room" event. Events, JSON sections, counters,
 * enter time and EnterState get fresh values.
 */
package app.live.room.interaction;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONObject;

public class SettingItem2 implements Observer<Boolean> {

	final public LiveRoomApmMonitor floatView;

	public SettingItem2(LiveRoomApmMonitor floatView) {
		this.floatView = floatView;
	}
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onChanged(Boolean isRoomFinish) {
		if (PatchProxy.proxy(new Object[]{isRoomFinish}, this, changeQuickRedirect, false, 40664).isSupported) {
			return;
		}
		floatView.events = new LinkedList<>();
		floatView.categoryJson = new JSONObject();
		floatView.extraJson = new JSONObject();
		floatView.metricJson = new JSONObject();
		floatView.lastEnterParams = new HashMap<>();

		Bundle bundle = new Bundle();
		// Reads the old enterBundle before it is replaced below, so enterBundle must be non-null
		// here; only the entry type survives, and the timestamps ChallengeManager reads are
		// dropped.
		bundle.putString("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE", floatView.enterBundle.getString("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE", ""));
		bundle.putLong("live.intent.extra.EXTRA_ENTER_ROOM_STAR_TIME", System.currentTimeMillis());
		floatView.enterBundle = bundle;
		floatView.enterCount = 0;
		floatView.exitCount = 0;
		floatView.enterSuccessTime = 0L;
		floatView.enterState = new LiveRoomApmMonitor.EnterState();
		LiveRoomApmMonitor.recordEvent(floatView, LogEventBuilder.create(LogKeys.TraceEventType.INTERACTION, "scroll to this room"));
		// Upload extensions are cleared only when this setting is on and a session monitor exists.
		if(LiveConfigSettingKeys.LIVE_ROOM_SLARDAR_EXTENSION_ENTER.getValue().booleanValue()){
			if(floatView.sessionEnterMonitor != null){
				floatView.sessionEnterMonitor.clearUploadExtension();
			}
		}
	}
}
