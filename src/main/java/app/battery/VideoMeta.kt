/*
 * Mutable holder of playback, display and device metrics for one video, exposed as public JVM
 * fields that Java and Kotlin code read and write with no checks. Most numeric fields start at -1,
 * strings at empty, flags at false and extras at null, so each reader must treat those defaults as
 * unset. A separate atomic play counter is bumped via incrementCounter, and a named companion maps
 * LiveMode values to short source labels.
 */
package app.battery

import app.live.model3.LiveMode
import java.util.concurrent.atomic.AtomicLong

class VideoMeta {
    @JvmField
    var episodeId: String = ""
    @JvmField
    var sessionId: String? = null
    @JvmField
    var title: String = ""
    @JvmField
    var author: String = ""
    @JvmField
    var category: String = ""
    @JvmField
    var duration: Long = -1
    @JvmField
    var position: Long = -1
    @JvmField
    var width: Long = -1
    @JvmField
    var height: Long = -1
    @JvmField
    var bitrate: Double = -1.0
    @JvmField
    var fps: Double = -1.0
    @JvmField
    var volume: Double = -1.0
    @JvmField
    var speed: Float = -1f
    @JvmField
    var quality: Int = -1
    @JvmField
    var isLive: Boolean = false
    @JvmField
    var isVisible: Boolean = false
    @JvmField
    var isFullScreen: Boolean = false
    @JvmField
    var isPaused: Boolean = false
    @JvmField
    var startTime: Long = -1
    @JvmField
    var endTime: Long = -1
    @JvmField
    var bufferTime: Long = -1
    @JvmField
    var stallCount: Long = -1
    @JvmField
    var seekCount: Long = -1
    @JvmField
    var errorCode: Int = -1
    @JvmField
    var loadTime: Long = -1
    @JvmField
    var firstFrameTime: Long = -1
    @JvmField
    var lastTime: Long = -1
    @JvmField
    var rank: Int = -1
    @JvmField
    var tag: String = ""
    @JvmField
    var sizeBytes: Long = -1
    @JvmField
    var ratio: Double = -1.0
    @JvmField
    var rotation: Float = -1f
    @JvmField
    var updatedAt: Long = -1
    @JvmField
    var retryCount: Int = -1
    @JvmField
    var pauseTime: Long = -1
    @JvmField
    var extras: Map<String, String>? = null
    @JvmField
    var priority: Int = -1
    @JvmField
    var offsetX: Float = -1f
    @JvmField
    var offsetY: Float = -1f
    @JvmField
    var score: Double = -1.0
    @JvmField
    var decodeTime: Long = -1
    @JvmField
    var renderTime: Long = -1
    @JvmField
    var resumeTime: Long = -1
    @JvmField
    var frameCount: Long = -1
    @JvmField
    var dropCount: Long = -1
    @JvmField
    var scale: Double = -1.0
    @JvmField
    var latitude: Double = -1.0
    @JvmField
    var longitude: Double = -1.0
    @JvmField
    var timestamp: Long = -1
    @JvmField
    var progress: Float = -1f
    @JvmField
    var createdAt: Long = -1
    @JvmField
    var brightness: Float = -1f
    @JvmField
    var weight: Double = -1.0
    @JvmField
    var rate: Double = -1.0
    @JvmField
    var alpha: Float = -1f
    @JvmField
    var type: Int = -1
    @JvmField
    var angle: Float = -1f
    @JvmField
    var scaleX: Float = -1f
    @JvmField
    var scaleY: Float = -1f
    @JvmField
    var pivotX: Float = -1f
    @JvmField
    var level: Int = -1
    @JvmField
    var chargePlugged: Int = -1
    // Stall-run values read by LiveMkStallManager's threshold check (first-frame rate, load
    // progress and the p1/p2 load durations); -1 while unset, like the fields above.
    @JvmField
    var p0Loaded: Float = -1f
    @JvmField
    var loadProgress: Float = -1f
    @JvmField
    var p1Duration: Float = -1f
    @JvmField
    var p2Duration: Float = -1f
    @Volatile
    var playCounter: AtomicLong = AtomicLong(0)

    /**
     * The previous count returned by getAndIncrement is dropped; past Long.MAX_VALUE the counter
     * wraps to Long.MIN_VALUE.
     */
    fun incrementCounter() {
        playCounter.getAndIncrement()
    }

    /**
     * With the default empty episodeId this returns false.
     */
    fun hasVsEpisode(): Boolean {
        return "vs_episode" == episodeId
    }

    /**
     * Named companion, so Java calls it as VideoMeta.SourceLabels.toLabel(...).
     */
    companion object SourceLabels {
        /**
         * A null or unlisted mode falls back to "video", the same label as VIDEO.
         */
        fun toLabel(mode: LiveMode?): String {
            // For example GAME gives "game" while OFFICIAL_ACTIVITY is shortened to "official";
            // labels are lowercase with underscores.
            return when (mode) {
                LiveMode.VIDEO -> "video"
                LiveMode.MEDIA -> "media"
                LiveMode.GAME -> "game"
                LiveMode.OFFICIAL_ACTIVITY -> "official"
                LiveMode.AUDIO -> "audio"
                LiveMode.THIRD_PARTY -> "third_party"
                else -> "video"
            }
        }
    }
}
