/*
 * Holds shared video-playback state as observable fields of a view model, which getInstance finds
 * under the "VideoPlay" key.
 */
package app.live.room

import app.event3.CompletableViewModel
import app.event3.DataFactory
import app.event3.findViewModel
import com.bytedance.android.livesdk.config.LiveSettingKeys

class VideoPlayController : CompletableViewModel() {

    companion object {

        val maxPlaySize = LiveSettingKeys.VIDEO_PLAY_MAX_SIZE.value

        // Returns the shared instance registered under "VideoPlay", if there is one.
        fun getInstance(): VideoPlayController? {
            return findViewModel("VideoPlay") as? VideoPlayController
        }
    }

    /**
     * Each state starts from its given default (an empty list, 2, false), while videoPlaying is
     * created without one.
     */
    val playList by DataFactory.nonNullState(this, emptyList<Any>())

    val playState by DataFactory.nonNullState(this, 2)

    val videoPlaying by DataFactory.nullableState(this)

    val isMute by DataFactory.nonNullState(this, false)
}
