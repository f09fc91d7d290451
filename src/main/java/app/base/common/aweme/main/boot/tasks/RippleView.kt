package app.base.common.aweme.main.boot.tasks

import android.content.Context
import app.flavor.StartupTask
import app.flavor.TaskType

/**
 * A start-up task of AwemeApplication's second chain (between FirstLaunchTask and BootFinishTask)
 * whose own code is not in the project: neither its callers nor its neighbours tell what it set
 * up, so it runs, as an idle task, nothing of its own.
 */
class RippleView : StartupTask() {
    override fun type(): TaskType = TaskType.IDLE

    override fun run(application: Context) {
    }
}
