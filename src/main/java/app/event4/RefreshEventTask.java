/*
 * Runnable that forwards diggUri to VoiceCommandRouter unless a patch takes the call. The poster
 * passed to the constructor is ignored.
 */
package app.event4;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RefreshEventTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RefreshEventTask(EventPoster poster) {
    }

    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131014).isSupported) {
            VoiceCommandRouter.handleVoiceCommand(VoiceControlActions.diggUri);
        }
    }
}
