package app.effect.channel

import app.effect.callback.TaskRegistry
import app.effect.task.TaskQueue
import app.ref.Holder
import com.google.gson.Gson

/**
 * What the effect tasks of one channel share: the callback registry, the queue they run on, the
 * saved record of the effect update times ([configSource]: its "updatetime" entry holds the cached
 * map as JSON), the JSON parser, the channel's key and the store of cached panels.
 */
class EffectConfig(
    val registry: TaskRegistry = TaskRegistry(),
    val taskQueue: TaskQueue? = TaskQueue(),
    val configSource: Holder<MutableMap<String, String>?> = Holder(null),
    val jsonParser: JsonParser? = JsonParser(),
    val key: String = "",
    val store: Holder<MutableMap<String, String>?> = Holder(null),
) {
    class JsonParser(val parser: Gson = Gson())
}
