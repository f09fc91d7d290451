package app.video.stats

import app.player.flow.VideoUrlSource
import com.meituan.robust.ChangeQuickRedirect

/**
 * Every field starts at -1, which marks it as not yet set.
 */
class PlayTimingState(val urlProvider: VideoUrlSource) {
    var startTime: Long = -1
    var state:Int = -1
    var cost:Long = -1
    var errorCode:Int = -1
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
