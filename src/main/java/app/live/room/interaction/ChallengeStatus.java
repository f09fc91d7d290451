package app.live.room.interaction;

import androidx.lifecycle.Observer;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

/**
 * Observer of Room updates that posts a "pre show interaction" trace event to the shared LiveRoomApmMonitor
 * on every change, including a null room.
 */
public class ChallengeStatus implements Observer<Room> {

	final public LiveRoomApmMonitor floatView;

	public ChallengeStatus(LiveRoomApmMonitor floatView) {
		this.floatView = floatView;
	}

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onChanged(Room room) {
		// When a hot patch supports this method, the patched body replaces the rest entirely.
		if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 40659).isSupported) {
			return;
		}
		LiveRoomApmMonitor.recordEvent(floatView, LogEventBuilder.create(LogKeys.TraceEventType.INTERACTION, "pre show interaction"));
	}
}
