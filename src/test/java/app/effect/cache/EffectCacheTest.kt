/*
 * Tests EffectCache with a task queue whose executor runs each task at once on the calling thread,
 * so only main-looper posts need idling. loadedCache puts the given id-to-time pairs straight into
 * the cache's map.
 */
package app.effect.cache

import android.os.Looper
import app.collection.CacheMap
import app.effect.callback.Callback2
import app.effect.callback.DoneCallback
import app.effect.channel.EffectConfig
import app.effect.task.TaskQueue
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class EffectCacheTest {

    private class Answers : Callback2<Boolean> {
        val values = mutableListOf<Boolean>()
        override fun onSuccess(response: Boolean) {
            values += response
        }
    }

    private fun loadedCache(vararg entries: Pair<String, String>): EffectCache {
        val cache = EffectCache(EffectConfig(taskQueue = TaskQueue(Executor { it.run() })))
        cache.cache.value = CacheMap<String, String>(true).apply { putAll(mapOf(*entries)) }
        return cache
    }

    @Test
    fun checkUpdateReportsAnUpdateOnlyForANewerOrUnknownEffect() {
        val answers = Answers()
        EffectCache(EffectConfig()).checkUpdate("a", "200", answers)
        val cache = loadedCache("a" to "150", "b" to "oops")
        // Against a stored "150", "200" gives true, "150" gives false and a non-numeric "x" gives
        // false. A stored "oops" also gives false, while an id with no entry gives true.
        cache.checkUpdate("a", "200", answers)
        cache.checkUpdate("a", "150", answers)
        cache.checkUpdate("a", "x", answers)
        cache.checkUpdate("b", "x", answers)
        cache.checkUpdate("missing", "1", answers)
        // no cache loaded, newer, equal, bad local time, both bad, unknown id
        assertEquals(listOf(true, true, false, false, false, true), answers.values)
    }

    @Test
    fun cacheAndFetchSavesTheMapAndCallsBackOnceSaved() {
        val cache = loadedCache("a" to "150")
        var done = 0
        cache.cacheAndFetch("task1", "b", "300", object : DoneCallback {
            override fun onDone() {
                done++
            }
        })
        // The done callback is posted to the main looper, so it has not run before idle.
        assertEquals(0, done)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, done)
        // The merged map is saved as JSON under updatetime in the config source, holding the old
        // entry plus the new b at 300.
        val saved = cache.config.configSource.value!!["updatetime"]!!
        @Suppress("UNCHECKED_CAST")
        val map = Gson().fromJson(saved, Map::class.java) as Map<String, String>
        assertEquals(mapOf("a" to "150", "b" to "300"), map)
        // The task's callback is removed from the registry once the task is done.
        assertTrue(cache.config.registry.callbackFor("task1") == null)
    }
}
