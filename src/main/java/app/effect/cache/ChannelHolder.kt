package app.effect.cache

import app.effect.callback.Callback2
import app.effect.channel.EffectConfig
import app.effect.channel.SourceHolder
import app.effect.exception.TaskException
import app.effect.task.BaseTask
import com.google.gson.Gson
import com.ss.ugc.effectplatform.model.EffectChannelResponse

/**
 * The panels of one effect channel: a panel is read from the host's source
 * ([SourceHolder.source], its JSON by panel name) and stored in the channel's store under
 * "effectchannel" + panel + the channel's key, where later cached reads find it.
 */
class ChannelHolder(@JvmField val config: EffectConfig) {

    private val gson: Gson
        get() = config.jsonParser?.parser ?: Gson()

    fun storeKey(panel: String): String = "effectchannel$panel${config.key}"

    /** The stored response of the panel, null when none is stored (or it cannot be read). */
    fun storedChannel(panel: String): EffectChannelResponse? {
        val json = config.store.value?.get(storeKey(panel)) ?: return null
        return parse(json)
    }

    /** The stored JSON of the panel, null when none is stored. */
    fun storedJson(panel: String): String? = config.store.value?.get(storeKey(panel))

    fun parse(json: String?): EffectChannelResponse? {
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, EffectChannelResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fetches a panel on the channel's queue and tells [callback] on the UI thread: from the store
     * when [fromCache] (failing with 10009 when nothing is stored), else from the source, whose
     * answer is then stored. [extra] are the request's extra queries.
     */
    fun fetchChannel(panel: String, fromCache: Boolean, extra: Map<String, String>?, callback: Callback2<EffectChannelResponse>?) {
        val task = FetchTask(panel, fromCache, callback)
        val queue = config.taskQueue
        if (queue != null) queue.submit(task) else task.run()
    }

    private inner class FetchTask(
        private val panel: String,
        private val fromCache: Boolean,
        private val callback: Callback2<EffectChannelResponse>?,
    ) : BaseTask(null) {
        override fun execute() {
            if (fromCache) {
                val stored = storedChannel(panel)
                if (stored != null) post { callback?.onSuccess(stored) }
                else post { callback?.onFailure(null, TaskException(10009)) }
                return
            }
            val json = try {
                SourceHolder.source?.resolve(panel)
            } catch (e: Exception) {
                post { callback?.onFailure(null, TaskException(e)) }
                return
            }
            val response = parse(json)
            if (response == null) {
                post { callback?.onFailure(null, TaskException(IllegalStateException("no effect channel for panel $panel"))) }
                return
            }
            val store = config.store.value ?: HashMap<String, String>().also { config.store.value = it }
            store[storeKey(panel)] = json!!
            post { callback?.onSuccess(response) }
        }

        override fun release() {
        }
    }
}
