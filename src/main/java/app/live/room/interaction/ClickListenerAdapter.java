package app.live.room.interaction;

import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.live.trace.LogKeys;

/**
 * Forwards every non-null LogKeys update to the LiveRoomApmMonitor as an event; null updates are dropped.
 */
public class ClickListenerAdapter implements Observer<LogKeys> {

	final public LiveRoomApmMonitor floatView;

	public ClickListenerAdapter(LiveRoomApmMonitor floatView) {
		this.floatView = floatView;
	}
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onChanged(LogKeys logKeys) {
		if (PatchProxy.proxy(new Object[]{logKeys}, this, changeQuickRedirect, false, 40665).isSupported) {
			return;
		}
		if (logKeys != null) {
			LiveRoomApmMonitor.recordEvent(floatView,logKeys);
		}
	}
}
