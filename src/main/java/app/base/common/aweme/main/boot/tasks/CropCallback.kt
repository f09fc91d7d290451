package app.base.common.aweme.main.boot.tasks

import android.content.Context
import app.flavor.StartupTask
import app.flavor.TaskType
import app.startup.tasks.HostAbilityTask

/**
 * Registers the host ability of the live SDK through HostAbilityTask, which nothing else starts.
 */
class CropCallback : StartupTask() {
    private val task = HostAbilityTask()

    override fun type(): TaskType = task.type()

    override fun run(application: Context) = task.run(application)
}
