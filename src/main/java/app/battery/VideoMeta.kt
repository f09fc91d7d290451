package app.battery

import app.live.model3.LiveMode
import java.util.concurrent.atomic.AtomicLong

/**
 * Most fields start at -1 or an empty string to mark "not set yet", so zero stays a real value.
 */
class VideoMeta {
    var episodeId: String = ""
    var sessionId: String? = null
    var title: String = ""
    var author: String = ""
    var category: String = ""
    var duration: Long = -1
    var position: Long = -1
    var width: Long = -1
    var height: Long = -1
    var bitrate: Double = -1.0
    var fps: Double = -1.0
    var volume: Double = -1.0
    var speed: Float = -1f
    var quality: Int = -1
    var isLive: Boolean = false
    var isVisible: Boolean = false
    var isFullScreen: Boolean = false
    var isPaused: Boolean = false
    var startTime: Long = -1
    var endTime: Long = -1
    var bufferTime: Long = -1
    var stallCount: Long = -1
    var seekCount: Long = -1
    var errorCode: Int = -1
    var loadTime: Long = -1
    var firstFrameTime: Long = -1
    var lastTime: Long = -1
    var rank: Int = -1
    var tag: String = ""
    var sizeBytes: Long = -1
    var ratio: Double = -1.0
    var rotation: Float = -1f
    var updatedAt: Long = -1
    var retryCount: Int = -1
    var pauseTime: Long = -1
    var extras: Map<String, String>? = null
    var priority: Int = -1
    var offsetX: Float = -1f
    var offsetY: Float = -1f
    var score: Double = -1.0
    var decodeTime: Long = -1
    var renderTime: Long = -1
    var resumeTime: Long = -1
    var frameCount: Long = -1
    var dropCount: Long = -1
    var scale: Double = -1.0
    var latitude: Double = -1.0
    var longitude: Double = -1.0
    var timestamp: Long = -1
    var progress: Float = -1f
    var createdAt: Long = -1
    var brightness: Float = -1f
    var weight: Double = -1.0
    var rate: Double = -1.0
    var alpha: Float = -1f
    var type: Int = -1
    var angle: Float = -1f
    var scaleX: Float = -1f
    var scaleY: Float = -1f
    var pivotX: Float = -1f
    var level: Int = -1
    /**
     * Starts at zero; incrementCounter bumps the same AtomicLong atomically, so concurrent calls
     * never lose a count.
     */
    @Volatile
    var playCounter: AtomicLong = AtomicLong(0)

    fun incrementCounter() {
        playCounter.getAndIncrement()
    }

    /**
     * Exact, case-sensitive match; the default empty episodeId gives false.
     */
    fun hasVsEpisode(): Boolean {
        return "vs_episode" == episodeId
    }

    companion object SourceLabels {
        /**
         * A null or unlisted mode falls back to "video", the same label as AUTO.
         */
        fun toLabel(mode: LiveMode?): String {
            return when (mode) {
                LiveMode.AUTO -> "video"
                LiveMode.PINCH -> "media"
                LiveMode.GAME -> "game"
                LiveMode.SCREEN -> "official"
                LiveMode.MUSIC -> "audio"
                LiveMode.MIX -> "third_party"
                LiveMode.FOLLOW -> "acquaintance"
                else -> "video"
            }
        }
    }
}
