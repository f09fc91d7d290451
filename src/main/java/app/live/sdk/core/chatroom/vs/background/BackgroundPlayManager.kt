package app.live.sdk.core.chatroom.vs.background

import androidx.fragment.app.Fragment
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Remembers the video page that is playing (and its data center), so background playback knows
 * what to keep running; reset when the page leaves its episode.
 */
class BackgroundPlayManager private constructor() {
    var dataCenter: DataCenter? = null
    var currentPage: Fragment? = null

    fun reset() {
        dataCenter = null
        currentPage = null
    }

    companion object {
        private val INSTANCE = BackgroundPlayManager()

        @JvmStatic
        fun instance(): BackgroundPlayManager = INSTANCE
    }
}
