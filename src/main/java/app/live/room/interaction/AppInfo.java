/*
 * Observer of a Boolean load flag that, on a true value, cancels the pending timeout message 2
 * that ChallengeManager schedules on the shared monitor's handler.
 */
package app.live.room.interaction;

import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppInfo implements Observer<Boolean> {

	final public LiveRoomApmMonitor floatView;

	public AppInfo(LiveRoomApmMonitor floatView) {
		this.floatView = floatView;
	}
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onChanged(Boolean isLoaded) {
		if (PatchProxy.proxy(new Object[]{isLoaded}, this, changeQuickRedirect, false, 40663).isSupported) {
			return;
		}
		// Boolean.TRUE.equals treats a null update as false instead of failing on unboxing.
		if(Boolean.TRUE.equals(isLoaded)){
			// cancel the pending timeout message (what = 2)
			floatView.timeoutHandler.removeMessages(2);
		}
	}
}
