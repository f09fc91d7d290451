/*
 * Timer task that, when fired, reports its name and session id back to the owning VodController
 * through onTimerFired.
 */
package vod.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimerTask;

public class ScheduledCallTask extends TimerTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VodController owner;
    public final String sessionId;
    public final String name;

    public ScheduledCallTask(VodController owner, String name, String sessionId) {
        this.owner = owner;
        this.name = name;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120537).isSupported) {
            VodController vodController = this.owner;
            String taskName = this.name;
            String session = this.sessionId;
            // A second hook check uses VodController's own redirect and identifier, so a patch can
            // take over the forwarding step separately from this task's run method. The fields are
            // read into locals first because they form that hook's argument array.
            if (!PatchProxy.proxy(new Object[]{vodController, taskName, session}, (Object) null, VodController.changeQuickRedirect, true, 120543).isSupported) {
                vodController.onTimerFired(taskName, session);
            }
        }
    }
}
