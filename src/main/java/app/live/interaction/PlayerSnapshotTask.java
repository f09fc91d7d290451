/*
 * Captures a still frame of the current live player when run as a Callable, returning a Bitmap or
 * null. It asks the player client for its own bitmap first and falls back to the bitmap of the
 * client's render view. With no current client, or when neither source gives a bitmap, the result
 * is null.
 */
package app.live.interaction;

import android.graphics.Bitmap;

import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.player.api.PlayerManager;

import java.util.concurrent.Callable;

public class PlayerSnapshotTask implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayerSnapshotTask(InteractionFragmentBase absInteractionFragment) {
    }

    @Override
    public Object call() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41802);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        ILivePlayerClient currentClient = PlayerManager.getCurrentClient();
        if (currentClient != null) {
            Bitmap bitmap = currentClient.getBitmap();
            if (bitmap != null) {
                return bitmap;
            }
            if (currentClient.getRenderView() != null) {
                return currentClient.getRenderView().getBitmap();
            }
        }
        return null;
    }
}
