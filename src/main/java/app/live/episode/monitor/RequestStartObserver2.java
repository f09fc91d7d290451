/*
 * Observer that stamps the shared RoomEnterMonitor with the wall-clock time at which a request
 * starts, stored as a string data parameter named point_start_request_time.
 */
package app.live.episode.monitor;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RequestStartObserver2 implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RoomEnterMonitor room;

    public RequestStartObserver2(RoomEnterMonitor room) {
        this.room = room;
    }

    @Override
    public void onChanged(Boolean isRequesting) {
        // When a Robust patch handles this call, the patched code replaces this body and the
        // method returns early.
        if (PatchProxy.proxy(new Object[]{isRequesting}, this, changeQuickRedirect, false, 51608).isSupported) {
            return;
        }
        // Boolean.TRUE.equals treats null and false alike, so only a true emission records a time.
        if (Boolean.TRUE.equals(isRequesting)) {
            room.addDataParam("point_start_request_time", String.valueOf(System.currentTimeMillis()));
        }
    }
}
