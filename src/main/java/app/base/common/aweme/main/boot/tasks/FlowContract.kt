package app.base.common.aweme.main.boot.tasks

import android.content.Context
import app.evravio.EvraVioAwemeManager
import app.flavor.StartupTask
import app.flavor.TaskType

/**
 * The cold-boot video cache task (AwemeApplication.evraVioTask): loads EvraVioAwemeManager off the
 * main thread, which drops a cache written in the other orientation or with the cache turned off,
 * and logs whether the kept cache has expired.
 */
class FlowContract : StartupTask() {
    override fun type(): TaskType = TaskType.BACKGROUND

    override fun run(application: Context) {
        if (EvraVioAwemeManager.isConfigEnabled) {
            EvraVioAwemeManager.isCacheExpired()
        }
    }
}
