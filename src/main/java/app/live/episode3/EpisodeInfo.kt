/*
 * Holds an episode id and stage and serialises them as a JSON object string, which
 * AudioMessageSender sends as episode_info_str.
 */
package app.live.episode3

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class EpisodeInfo(val episodeId: Long, val stage: Int) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun toJson(): String {
        val proxy = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 69995)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        val obj = JSONObject()
        obj.put("episode_id", episodeId)
        obj.put("stage", stage)
        // For episodeId 5 and stage 2 the result is a string such as {"episode_id":5,"stage":2},
        // with both values written as JSON numbers.
        return obj.toString()
    }
}
