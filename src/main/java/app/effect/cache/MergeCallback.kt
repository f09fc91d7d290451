/*
 * Merges a loaded map into an EffectCache and then asks checkUpdate whether key needs updating. On
 * error it still creates an empty map and reports true, so a failed load counts as needing an
 * update.
 */
package app.effect.cache

import app.collection.CacheMap
import app.effect.callback.Callback2
import app.effect.error.TaskException
import app.util.EventParamUtils

class MergeCallback(val cache: EffectCache, val key: String, val timestamp: String, val callback: Callback2<Boolean>?) : Callback2<HashMap<String, String>> {
    override fun onSuccess(response: HashMap<String, String>) {
        if (cache.cache.value == null) {
            EventParamUtils.mutate(cache.cache, CacheMap<String, String>(true))
        }
        cache.cache.value?.let { it.putAll(response) }
        cache.checkUpdate(key, timestamp, callback)
    }

    override fun onError(response: HashMap<String, String>?, exception: TaskException) {
        if (cache.cache.value == null) {
            EventParamUtils.mutate(cache.cache, CacheMap<String, String>(true))
        }
        if (callback != null) {
            callback.onSuccess(true)
        }
    }
}
