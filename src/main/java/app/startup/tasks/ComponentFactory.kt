package app.startup.tasks

import android.content.Context
import app.flavor.StartupTask
import app.flavor.TaskType

/**
 * Makes the account component's start-up task. AwemeApplication puts one in its start chain; the
 * sign-in screens make sure one has run (LegoRegistry.ServiceLocator.initialize / register) before
 * they call the passport APIs. Its own set-up code is not in the project, so the task records only
 * that the component was started.
 */
object ComponentFactory {
    @JvmStatic
    val instance: ComponentFactory
        get() = this

    @Volatile
    @JvmStatic
    var started = false
        private set

    @JvmStatic
    fun create(): StartupTask = AccountComponentTask()

    class AccountComponentTask : StartupTask() {
        override fun type(): TaskType = TaskType.MAIN

        override fun run(application: Context) {
            started = true
        }
    }
}
