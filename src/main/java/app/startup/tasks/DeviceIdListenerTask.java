/*
 * At the BOOT_FINISH stage, asks AppStartState to add its device-id listener and does nothing
 * else.
 */
package app.startup.tasks;

import android.content.Context;

import app.bootstrap.AppStartState;
import app.flavor.StartupTask;
import app.flavor.TaskType;

public class DeviceIdListenerTask extends StartupTask {
    @Override
    public TaskType type() {
        return TaskType.BOOT_FINISH;
    }

    @Override
    public void run(Context context) {
        AppStartState.addDeviceIdListener();
    }
}
