/*
 * Process-wide singleton that queues voice commands onto MainThreadExecutor instead of dispatching
 * them in the caller's frame. sendEvent forwards any URI it is given, and sendDefaultEvent always
 * forwards pausePlayUri. The instance itself holds no state.
 */
package app.event4;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.executor.MainThreadExecutor;

public class EventPoster {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class InstanceHolder {
        /**
         * The instance is created when the holder class is first initialized, on the first
         * getInstance call that a patch does not intercept.
         */
        public static EventPoster INSTANCE = new EventPoster();
    }

    public static EventPoster getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 131027);
        return proxy.isSupported ? (EventPoster) proxy.result : InstanceHolder.INSTANCE;
    }

    public void sendEvent(String uri) {
        if (!PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 131017).isSupported) {
            // The uri is captured by the runnable and read when it later runs, not when sendEvent
            // returns.
            MainThreadExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131006).isSupported) {
                        VoiceCommandRouter.handleVoiceCommand(uri);
                    }
                }
            });
        }
    }

    public void sendDefaultEvent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131022).isSupported) {
            MainThreadExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131011).isSupported) {
                        VoiceCommandRouter.handleVoiceCommand(VoiceControlActions.pausePlayUri);
                    }
                }
            });
        }
    }
}
