package app.effect.task

import app.collection.CacheMap
import app.effect.channel.EffectConfig
import app.effect.exception.TaskException
import com.google.gson.Gson

/**
 * Saves the cached effect update times into the config's record (as JSON under "updatetime", the
 * entry that LocalLoadTask reads back), then tells the callback registered under the task id on
 * the UI thread: onSuccess with the saved JSON, or onError when it could not be written.
 */
class SaveTask(
    private val config: EffectConfig,
    taskId: String,
    private val cache: CacheMap<String, String>,
) : BaseTask(taskId, config.registry) {
    private val saveTaskId = taskId

    override fun execute() {
        try {
            val json = (config.jsonParser?.parser ?: Gson()).toJson(HashMap(cache.data))
            val record = config.configSource.value ?: HashMap<String, String>().also { config.configSource.value = it }
            record["updatetime"] = json
            post {
                config.registry.callbackFor(saveTaskId)?.onSuccess(json)
                config.registry.remove(saveTaskId)
            }
        } catch (e: Exception) {
            post {
                config.registry.callbackFor(saveTaskId)?.onError(null, TaskException(e))
                config.registry.remove(saveTaskId)
            }
        }
    }

    override fun release() {
        post { config.registry.remove(saveTaskId) }
    }
}
