package vod.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Stand-in for the video engine's session controller (the VOD SDK, not in the code): it hears the
 * timers that ScheduledCallTask fires for a session and logs them through VodLog.
 */
public class VodController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onTimerFired(String name, String sessionId) {
        VodLog.logInfo("VodController", name + " fired for session " + sessionId);
    }
}
