/*
 * Reports a rifle_exception monitor event whose fields are all set at construction: a fixed type,
 * the scene and origin URL when non-empty, an extra object with the function and thread names, and
 * then any host AppLog parameters. Reporter.report builds and sends one in a single call.
 */
package rifle.monitor

import android.os.Looper
import org.json.JSONObject
import rifle.base.runtime.HostContextHolder

class ExceptionEvent constructor(scene: String?, originUrl: String?, funcName: String?) : MonitorEvent() {
    override fun getEventName(): String {
        return "rifle_exception"
    }

    var type = ""

    init {
        put("type", "delay_init")

        originUrl?.takeIf { str -> str.isNotEmpty() }?.let { str ->
            put("origin_url", str)
        }

        scene?.takeIf { str -> str.isNotEmpty() }?.let { str ->
            put("scene", str)
        }

        try {
            val extra = JSONObject()
            extra.put("func_name", funcName)
            extra.put("thread_name", Thread.currentThread().name ?: "")
            put("extra", extra)
        }catch (t:Throwable){
            // 构建extra失败时忽略
        }

        // 由宿主的AppLog填充公共参数
        val appLogParams = HashMap<String, Any>()
        HostContextHolder.appLogDepend?.a(appLogParams)
        val extraParams : HashMap<String, Any>? = appLogParams.takeIf { it.isNotEmpty() }
        extraParams?.let {
            for (entry in it.entries) {
                // Host entries are put last, so a host key such as scene replaces the value set
                // above.
                put(entry.key, entry.value)
            }
        }
    }

    companion object Reporter {
        fun report(scene: String? = null, originUrl: String? = null, funcName: String? = null) {
            // Events are created and sent only off the main thread; a call on the main looper does
            // nothing.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ExceptionEvent(scene, originUrl, funcName).apply { send() }
            }
        }
    }
}
