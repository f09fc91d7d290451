/*
 * When FirstLaunchState.isEnabled is true, this SPARSE task writes false under is_first_launch in
 * FirstLaunchState.prefs, so later reads of that key see the first launch as done.
 */
package app.startup.tasks

import android.content.Context
import androidx.core.content.edit
import app.flavor.StartupTask
import app.flavor.TaskType
import app.util.FirstLaunchState

class FirstLaunchTask : StartupTask() {
    override fun run(context: Context) {
        if (FirstLaunchState.isEnabled) {
            FirstLaunchState.prefs.edit {
                putBoolean("is_first_launch", false)
            }
        }
    }

    override fun type() : TaskType {
        return TaskType.SPARSE
    }
}
