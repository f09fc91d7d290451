package app.startup.tasks

import android.content.Context
import app.flavor.StartupTask
import app.flavor.TaskType

/**
 * A start-up task of AwemeApplication's second chain, after LogInitTask. Its own code is not in the
 * project and neither its callers nor its neighbours tell what it set up (the router itself is
 * set up by StorageInitTask), so it runs, as a background task, nothing of its own.
 */
class RouterComponent : StartupTask() {
    override fun type(): TaskType = TaskType.BACKGROUND

    override fun run(application: Context) {
    }
}
