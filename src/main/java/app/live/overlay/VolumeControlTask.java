/*
 * Runnable that calls VolumeControlView's static refresh on the captured view, so the refresh can
 * be queued instead of run at once. A call that PatchProxy reports as supported skips it.
 */
package app.live.overlay;

import com.bytedance.android.livesdk.chatroom.view.VolumeControlView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VolumeControlTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VolumeControlView volumeView;

    public VolumeControlTask(VolumeControlView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44348).isSupported) {
            return;
        }
        VolumeControlView.refresh(volumeView);
    }
}
