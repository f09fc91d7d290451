package app.effect.task

import app.effect.cache.ChannelHolder
import app.effect.channel.EffectConfig
import app.effect.channel.SourceHolder
import app.effect.exception.TaskException

/**
 * The update check of a panel (with its category and sort order): the panel needs an update when
 * nothing of it is stored yet or the source's version differs from the stored one. With no answer
 * from the source, a stored panel counts as up to date and a missing one fails with 10009. The
 * result (a Boolean) goes to the callback registered under the task id, on the UI thread.
 */
class EffectFetchTask(
    private val config: EffectConfig,
    taskId: String,
    @JvmField val panel: String,
    @JvmField val categoryKey: String?,
    @JvmField val sortType: Int,
    @JvmField val extraQueries: Map<String, String>?,
) : BaseTask(taskId, config.registry) {
    private val fetchTaskId = taskId

    override fun execute() {
        val holder = ChannelHolder(config)
        val stored = holder.storedChannel(panel)
        val remote = try {
            holder.parse(SourceHolder.source?.resolve(panel))
        } catch (e: Exception) {
            null
        }
        if (remote == null) {
            if (stored != null) deliver(false) else fail(TaskException(10009))
            return
        }
        deliver(stored == null || stored.version != remote.version)
    }

    private fun deliver(needUpdate: Boolean) {
        post {
            config.registry.callbackFor(fetchTaskId)?.onSuccess(needUpdate)
            config.registry.remove(fetchTaskId)
        }
    }

    private fun fail(error: TaskException) {
        post {
            config.registry.callbackFor(fetchTaskId)?.onError(null, error)
            config.registry.remove(fetchTaskId)
        }
    }

    override fun release() {
        post { config.registry.remove(fetchTaskId) }
    }
}
