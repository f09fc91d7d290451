/*
 * Decides from an optional map of stored time strings whether a task needs an update, and stores
 * new entries by queuing a save whose outcome reaches a done callback. A null holder means no
 * cache is loaded: checks then answer true, and stores finish at once without saving.
 */
package app.effect.cache

import app.collection.CacheMap
import app.effect.callback.Callback2
import app.effect.callback.DoneCallback
import app.effect.channel.EffectConfig
import app.effect.error.TaskException
import app.effect.task.SaveTask
import app.ref.Holder

class EffectCache(val config: EffectConfig) {


    abstract class StringCallback : Callback2<String>

    /**
     * Stays null until a map is installed, as PutCallback does through EventParamUtils.mutate.
     */
    var cache = Holder<CacheMap<String, String>?>(null)

    fun checkUpdate(taskId: String, updatetime: String?, callback: Callback2<Boolean>?) {
        if (cache.value == null) {
            if (callback != null) {
                callback.onSuccess(true)
            }
        }
        cache.value?.let { map ->
            if (map.data.containsKey(taskId)) {
                var localTime = -1L
                var cacheTime = -1L
                if (!updatetime.isNullOrEmpty()) {
                    try {
                        localTime = updatetime!!.toLong()
                    } catch (e: Exception) {
                    }
                }
                val cacheTimeStr = map.data[taskId]
                if (!cacheTimeStr.isNullOrEmpty()) {
                    try {
                        cacheTime = cacheTimeStr!!.toLong()
                    } catch (e: Exception) {
                    }
                }
                // Both times are compared as longs, with -1 for a missing or unparsable value. For
                // example, updatetime "200" against a stored "150" gives true, while two
                // unparsable values give -1 > -1, which is false.
                if (localTime > cacheTime) {
                    if (callback != null) {
                        callback.onSuccess(true)
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(false)
                    }
                }
            } else {
                // A task id with no stored time always counts as needing an update.
                if (callback != null) {
                    callback.onSuccess(true)
                }
            }
        }
    }

    /**
     * With no cache loaded the callback fires at once and nothing is saved; otherwise it fires
     * once the save task reports success or failure.
     */
    fun cacheAndFetch(taskId: String, key: String, json: String, callback: DoneCallback?) {
        if (cache.value == null) {
            if (callback != null) {
                callback.onDone()
            }
        }
        cache.value?.let { map ->
            map.put(key, json)
            // The listener is registered under the task id before the save is queued, so it is in
            // place when the task reports back.
            config.registry!!.callbacks[taskId] = CacheListener(callback)
            config.taskQueue?.enqueue(SaveTask(config, taskId, map))
        }
    }

    /**
     * Relays either outcome of the save to the DoneCallback and ignores the response text.
     */
    class CacheListener(private val done: DoneCallback?) : StringCallback() {
        override fun onSuccess(response: String) {
            done?.onDone()
        }

        /**
         * A failed save still calls the callback, so the caller is not left waiting.
         */
        override fun onError(response: String?, exception: TaskException) {
            done?.onDone()
        }
    }
}
