/*
 * Initialises Monitor on the main stage and registers a listener that, once device and install ids
 * are available, hands them to Monitor and sends two reports. It then reports a launch-mode code,
 * either at once when the privacy policy is already agreed or later through a listener added to
 * PrivacyPolicyHelper.
 */
package app.startup.tasks;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.flavor.StartupTask;
import app.flavor.TaskType;
import app.monitor.Monitor;
import app.patch6.PrivacyPolicyHelper;
import app.teen.mode.TeenMode;

public class MetaSecTask extends StartupTask {
    @Override
    public void run(Context context) {
        Monitor.init();

        AwemeApplication.getInstance().registerDidAvailableListener(new AwemeApplication.DidAvailableListener() {
            @Override
            public void onDidAvailable(String did, String iid) {
                Monitor.setDeviceParams(did, iid);
                Monitor.report("cold_start");
                Monitor.report("did-iid-update");
            }
        });

        if (PrivacyPolicyHelper.agreed) {
            applyLaunchMode();
        } else {
            // This code is sent only on the not-yet-agreed path, before the deferred listener is
            // added.
            Monitor.report(290);
            PrivacyPolicyHelper.INSTANCE.addListener(this::applyLaunchMode);
        }
    }

    public final void applyLaunchMode() {
        // Each call sends exactly one of two codes, chosen by teen mode.
        if (TeenMode.isTeenMode()) {
            Monitor.report(280);
        } else {
            Monitor.report(99999);
        }
    }

    @Override
    public TaskType type() {
        return TaskType.MAIN;
    }
}
