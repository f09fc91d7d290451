/*
 * Observer of a Boolean flag that posts a "hide interaction" trace event to the shared
 * LiveRoomApmMonitor only when the flag is true; false and null record nothing.
 */
package app.live.room.interaction;

import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

public class SelectedMusicHolder implements Observer<Boolean> {

	final public LiveRoomApmMonitor floatView;

	public SelectedMusicHolder(LiveRoomApmMonitor floatView) {
		this.floatView = floatView;
	}
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onChanged(Boolean isRoomFinish) {
		// When PatchProxy reports the call as supported, the method returns without running the
		// body.
		if (PatchProxy.proxy(new Object[]{isRoomFinish}, this, changeQuickRedirect, false, 40661).isSupported) {
			return;
		}
		if(Boolean.TRUE.equals(isRoomFinish)){
			LiveRoomApmMonitor.recordEvent(floatView, LogEventBuilder.create(LogKeys.TraceEventType.INTERACTION, "hide interaction"));
		}
	}
}
