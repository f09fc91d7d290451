/*
 * Handles the result of fetching stored entries before a put. It makes sure a cache map exists and
 * merges any fetched entries, then hands the new key and value to EffectCache.cacheAndFetch to
 * store and save.
 */
package app.effect.cache

import app.collection.CacheMap
import app.effect.callback.Callback2
import app.effect.callback.DoneCallback
import app.effect.error.TaskException
import app.util.EventParamUtils

class PutCallback(val cache: EffectCache, val taskId: String, val key: String, val value: String, val callback: DoneCallback?) : Callback2<HashMap<String, String>> {

    /**
     * A failed fetch installs an empty cache if none exists, then stores key and value and saves.
     */
    override fun onError(response: HashMap<String, String>?, exception: TaskException) {
        if (cache.cache.value == null) {
            EventParamUtils.mutate(cache.cache, CacheMap<String, String>(true))
        }
        cache.cacheAndFetch(taskId, key, value, callback)
    }

    override fun onSuccess(response: HashMap<String, String>) {
        if (cache.cache.value == null) {
            EventParamUtils.mutate(cache.cache, CacheMap<String, String>(true))
        }
        // The response is merged before the put, so the new value wins if the response holds the
        // same key.
        cache.cache.value?.let { it.putAll(response) }
        cache.cacheAndFetch(taskId, key, value, callback)
    }

}
