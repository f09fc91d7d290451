package app.live.room.interaction;

import androidx.lifecycle.Observer;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

/**
 * Observer of Room updates that posts a "show interaction" trace event to the shared LiveRoomApmMonitor on
 * every change, regardless of the room value.
 */
public class AbTestDialog implements Observer<Room> {

	final public LiveRoomApmMonitor floatView;

	public AbTestDialog(LiveRoomApmMonitor floatView) {
		this.floatView = floatView;
	}
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onChanged(Room update) {
		// When a hot patch supports this method, the patched body runs instead and nothing below
		// executes.
		if (PatchProxy.proxy(new Object[]{update}, this, changeQuickRedirect, false, 40660).isSupported) {
			return;
		}
		LiveRoomApmMonitor.recordEvent(floatView, LogEventBuilder.create(LogKeys.TraceEventType.INTERACTION, "show interaction"));
	}
}
