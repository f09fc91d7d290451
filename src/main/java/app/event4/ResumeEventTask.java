/*
 * Runnable that forwards previousFeedUri to VoiceCommandRouter unless a patch takes the call. The
 * poster passed to the constructor is ignored.
 */
package app.event4;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResumeEventTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ResumeEventTask(EventPoster poster) {
    }

    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131010).isSupported) {
            VoiceCommandRouter.handleVoiceCommand(VoiceControlActions.previousFeedUri);
        }
    }
}
