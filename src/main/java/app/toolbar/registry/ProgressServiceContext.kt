package app.toolbar.registry

import android.graphics.Bitmap
import android.view.View
import app.event3.CompletableViewModel
import app.event3.event
import app.event3.findViewModel
import app.event3.nullableProperty
import app.event3.property
import app.event3.share
import app.player.thumb.anim.BasePlayerLayer
import app.video.model.VideoSource
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegments
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Shared progress state for one data center; lookups add the fixed offset to the data center hash,
 * so two data centers with equal hash codes resolve to the same instance.
 */
class ProgressServiceContext : CompletableViewModel() {
    companion object {
        @JvmStatic
        fun fromDataCenter(dataCenter: DataCenter): ProgressServiceContext? {
            // instances are registered under the data center's hash plus a fixed offset
            return findViewModel(dataCenter.hashCode() + 483071972) as? ProgressServiceContext
        }
    }

    val playEntity by property<VideoSource>(VideoSource())

    /**
     * Starts true, so a fresh context counts as being at the latest position until told otherwise.
     */
    val atLatest by property<Boolean>(true)

    val progress by property<Float>(0.0f)

    val currentTime by property<Long>(0)

    val currentDisplayTime by property<Long>(0)

    val isSeekbarOnTracking by property<Boolean>(false)

    val seekEvent by event<Long>()

    val playOrPauseEvent by event<Boolean>()

    val showLatestEvent by event<Boolean>()

    val xVelocity by property<Float>(0.0f)

    /**
     * Plain field, not a property, so changes to it emit nothing to observers.
     */
    var pendingFlag: Boolean?= null

    /** Set when a cast screen session mutes or unmutes the phone player for casting. */
    val castingState by property<Boolean>(false)
    val totalTime by property<Long>(0)

    val playTimeInfo by nullableProperty<VSPlayTimeInfo>()

    val progressGestureEvent by event<VSProgressGestureEvent>()

    val blurBackgroundState by event<Bitmap>()

    val thumbProcessEnable by property<Boolean>(false)

    val thumbProcessVisibility by property(View.GONE)

    val thumbTitle by property<String>("")

    val thumbHotLabel by property<Boolean>(false)

    /**
     * Whether the player is shown full screen, and in which full-screen form; the thumb holder
     * keeps its time texts and hot label as they are in a full screen other than landscape.
     */
    val isFullScreen by property<Boolean>(false)

    val baseMode by property<BasePlayerLayer.FullScreenMode>(BasePlayerLayer.FullScreenMode.LANDSCAPE)

    /**
     * Held directly rather than as a property; observers subscribe on the stack itself.
     */
    val stateStack = StateStack()

    val highLightList by nullableProperty<List<EpisodeHighLight>>()

    val selectedOnlyTaSegment by nullableProperty<EpisodeOnlyTaSegments>()



    init {
        // Registered under two share keys, so lookups by either name reach this same instance.
        share("VSProgressServiceContext")
        share("${ProgressServiceContext::class.java.name}")
    }
}
