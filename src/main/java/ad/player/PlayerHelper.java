/*
 * Routes a play action through an optional global listener. playWithListener hands the Runnable to
 * playerListener, which then decides when to call it, or runs it at once when no listener is set.
 * removeListener tells the current listener to remove itself but leaves the static field assigned.
 */
package ad.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melveren.org.chromium.base.Logger;

public class PlayerHelper {
    public static PlayerListener playerListener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface PlayerListener {
        void play(Runnable realPlay);

        void remove();
    }

    public static void playWithListener(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 128779).isSupported) {
            return;
        }
        if (playerListener == null) {
            Logger.i("c", "playerListener is null");
            // Without a listener the action runs synchronously on the caller's thread before this
            // method returns.
            runnable.run();
            return;
        }
        Logger.i("c", "playerListener play");
        playerListener.play(runnable);
    }

    public static void removeListener() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 128780).isSupported) {
            return;
        }
        Logger.i("c", "helper remove");
        if (playerListener != null) {
            Logger.i("c", "playerListener remove");
            playerListener.remove();
        }
    }
}
