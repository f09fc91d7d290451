package app.search.stats

import android.view.View
import app.music.model.MusicInfo
import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONException
import org.json.JSONObject

/** The events of the search result rows, sent to the event log. */
object SearchStatistics {

    /**
     * A click on a music row: its place in the list, the keyword, the tab (3 general, 1 music), the
     * request id, the music and how the search was entered.
     */
    @JvmStatic
    fun sendMusicClick(
        itemView: View?,
        order: Int,
        keyword: String?,
        tabType: Int,
        requestId: String?,
        music: MusicInfo,
        enterMethod: String,
    ) {
        val params = JSONObject()
        try {
            params.put("search_keyword", keyword ?: "")
            params.put("order", order)
            params.put("tab_type", tabType)
            params.put("request_id", requestId ?: "")
            params.put("music_id", music.mid ?: "")
            params.put("enter_method", enterMethod)
        } catch (e: JSONException) {
            return
        }
        AppLogNewUtils.onEventV3("search_music_click", params)
    }
}
