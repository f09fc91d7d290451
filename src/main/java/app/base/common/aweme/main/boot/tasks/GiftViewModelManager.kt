package app.base.common.aweme.main.boot.tasks

import android.content.Context
import app.flavor.ConditionalStartupTask
import app.flavor.TaskType
import app.startup.tasks.JatoTask

/**
 * The runtime-optimiser task of the start chain, right after crash reporting: runs JatoTask, which
 * nothing else starts.
 */
class GiftViewModelManager : ConditionalStartupTask() {
    private val jato = JatoTask()

    override fun type(): TaskType = jato.type()

    override fun run(application: Context) = jato.run(application)
}
