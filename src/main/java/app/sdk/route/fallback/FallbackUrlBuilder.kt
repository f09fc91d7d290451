package app.sdk.route.fallback

import android.content.Context
import app.flavor.StartupTask
import app.flavor.TaskType

/**
 * A start-up task of AwemeApplication's first chain, after the Fresco task. Its own code is not in
 * the project and neither its callers nor its neighbours tell what it set up, so it runs, as a
 * background task, nothing of its own.
 */
class FallbackUrlBuilder : StartupTask() {
    override fun type(): TaskType = TaskType.BACKGROUND

    override fun run(application: Context) {
    }
}
