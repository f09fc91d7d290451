package app.carplay.cache

import android.content.Context
import app.flavor.StartupTask
import app.flavor.TaskType

/**
 * Loads the shared carplay cache from its preferences off the main thread, once the context has
 * been bound into it.
 */
class CarplayCacheInitializer(private val cache: SharePrefCache) : StartupTask() {
    override fun type(): TaskType = TaskType.BACKGROUND

    override fun run(application: Context) {
        if (cache.context == null) {
            cache.context = application
        }
        cache.init()
    }
}
