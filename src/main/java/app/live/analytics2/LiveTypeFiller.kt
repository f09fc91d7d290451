/*
 * Keeps the last request given to setData and, on fill, tags a media-mode request with live_type
 * and its tag as live_status.
 */
package app.live.analytics2

import app.live.model3.LiveMode
import live.search.params.PageRequest

class LiveTypeFiller : BaseFiller<PageRequest>() {
    var liveInfo: PageRequest? = null

    override fun setData(log: PageRequest?) {
        liveInfo = log
    }

    override fun fill(map: MutableMap<String, String>?) {
        super.fill(map)
        var status: String? = null
        var liveType: String? = null
        liveInfo?.let {
            if (it.model == LiveMode.MEDIA) {
                liveType = "media"
                status = it.tag
            }
        }
        // Non-media or absent requests add nothing, and a null tag omits only live_status.
        liveType?.let {
            map?.put("live_type", it)
            status?.let { s ->
                map?.put("live_status", s)
            }
        }
    }
}
