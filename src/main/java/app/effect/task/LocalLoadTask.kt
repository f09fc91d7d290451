package app.effect.task

import app.effect.channel.EffectConfig
import app.effect.error.TaskException
import app.util.EventParamUtils

class LocalLoadTask(private val config: EffectConfig, taskId: String) : BaseTask(taskId) {
    private val localTaskId = taskId

    override fun execute() {
        // The record's "updatetime" entry holds the whole cached map as JSON, not only a time.
        val record = EventParamUtils.configRecord(config.configSource)
        val cachedUpdatetime: String? = record?.get("updatetime")

        if (cachedUpdatetime == null) {
            // No stored record means no local cache; 10009 reports that to the callback.
            fail(TaskException(10009))
            return
        }

        try {
            var cache: HashMap<String, String>? = config.jsonParser?.let { it.parser.fromJson(cachedUpdatetime, HashMap::class.java) } as HashMap<String, String>?

            if (cache != null) {
                // The callback runs on the UI thread and is removed as it is delivered, so it
                // fires at most once; removing it first keeps a follow-up task that the callback
                // registers under the same id (a put's save) in place.
                post {
                    val callback = config.registry.callbackFor(localTaskId)
                    config.registry.remove(localTaskId)
                    if (callback != null) {
                        callback.onSuccess(cache)
                    }
                }
            } else {
                // Parsing to null is treated as a damaged local file.
                fail(TaskException(IllegalStateException("local file destroy")))
            }
        } catch (e: Exception) {
            fail(TaskException(e))
            return
        }
    }

    override fun release() {
        post { config.registry.remove(localTaskId) }
    }

    fun fail(error: TaskException) {
        post {
            val callback = config.registry.callbackFor(localTaskId)
            config.registry.remove(localTaskId)
            if (callback != null) {
                callback.onError(null, error)
            }
        }
    }
}
