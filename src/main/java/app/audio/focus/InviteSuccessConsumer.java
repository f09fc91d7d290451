/*
 * Handles an Rx emission of a Long by logging a "livesdk_watch_ten_seconds" event and then
 * disposing the watch subscription held by a LoadFinishListener; the emitted value itself is
 * ignored. The event is tagged with an issue id taken from that listener's room arguments. The
 * listener is fixed at construction, and the object keeps no other state.
 */
package app.audio.focus;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.stats.EventTracker;
import live.search.params.EventParams;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class InviteSuccessConsumer implements Consumer<Long> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoadFinishListener listener;

    public InviteSuccessConsumer(LoadFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Long aLong) {
        // Each PatchProxy check hands the call to a patch when one supports it and then skips the
        // rest of the body; the second and third checks use the listener's own redirect, one
        // static and one on the instance.
        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 37254).isSupported) {
            return;
        }
        LoadFinishListener listener = this.listener;
        if (PatchProxy.proxy(new Object[]{listener}, null, LoadFinishListener.changeQuickRedirect, true, 37267).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], listener, LoadFinishListener.changeQuickRedirect, false, 37279).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // A missing key gives an empty issue_id rather than null, so the map never holds a null
        // value.
        map.put("issue_id", listener.roomArgs.getString("bubble_issue_id", ""));
        EventTracker.getInstance().sendLog("livesdk_watch_ten_seconds", map, EventParams.class, Room.class);
        // Stop the watch timer once the event has been sent
        Disposable disposable = listener.watchDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            listener.watchDisposable.dispose();
        }
    }
}
