package app.live.vs.tasks

import androidx.lifecycle.MutableLiveData
import app.live.trace.EnterResult
import com.bytedance.android.livesdkapi.depend.live.vs.IVideoEventHub
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.NextLiveData
import org.json.JSONObject

/**
 * These are the shared player and room event streams for one VS room. Observers attach to these
 * instances, so they must not be reassigned.
 */
class VsEventHub : IVideoEventHub {

    override val playPrepared: NextLiveData<Boolean> = NextLiveData()

    override val firstFrame: NextLiveData<Boolean> = NextLiveData()

    override val videoSizeChanged: NextLiveData<Pair<Int, Int>> = NextLiveData()

    override val playerMediaError: NextLiveData<String> = NextLiveData()

    /**
     * playing, finished, ended and autoPlay start at false, so observers receive false before any
     * player event arrives.
     */
    override val playing: NextLiveData<Boolean> = NextLiveData<Boolean>().apply {
        value = false
    }

    override val playerMute: MutableLiveData<Boolean> = MutableLiveData()

    val muteChanged: MutableLiveData<Boolean> = MutableLiveData()
    val pauseChanged: MutableLiveData<Boolean> = MutableLiveData()
    val loadingChanged: NextLiveData<Boolean> = NextLiveData()
    val roomChanged: MutableLiveData<Room> = MutableLiveData()
    /**
     * Orientation starts at 0. This differs from the session's screenOrientation, which defaults
     * to 1.
     */
    val orientation: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = 0
    }
    val playerState: MutableLiveData<EnterResult> = MutableLiveData()
    val fullScreen: MutableLiveData<Boolean> = MutableLiveData()
    val pageChanged: MutableLiveData<Boolean> = MutableLiveData()
    val finished: NextLiveData<Boolean> = NextLiveData<Boolean>().apply {
        value = false
    }
    val episodeChanged: MutableLiveData<Episode> = MutableLiveData()
    val nextEpisode: MutableLiveData<Episode> = MutableLiveData()
    val prevEpisode: MutableLiveData<Episode> = MutableLiveData()
    val bufferingChanged: MutableLiveData<Boolean> = MutableLiveData()
    val seekDone: MutableLiveData<Boolean> = MutableLiveData()
    val resumed: MutableLiveData<Boolean> = MutableLiveData()
    val ended: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    val progress: MutableLiveData<Long> = MutableLiveData()
    val title: MutableLiveData<String> = MutableLiveData()
    val controlsVisible: MutableLiveData<Boolean> = MutableLiveData()
    val dismissed: NextLiveData<Boolean> = NextLiveData()
    val shareVisible: MutableLiveData<Boolean> = MutableLiveData()
    val lockChanged: MutableLiveData<Boolean> = MutableLiveData()
    val rateChanged: MutableLiveData<Boolean> = MutableLiveData()
    val qualityChanged: MutableLiveData<Boolean> = MutableLiveData()
    val errorShown: MutableLiveData<Boolean> = MutableLiveData()
    val extraJson: MutableLiveData<JSONObject> = MutableLiveData()

    val autoPlay: NextLiveData<Boolean> = NextLiveData<Boolean>().apply {
        value = false
    }

    val seekRequest: MutableLiveData<Boolean> = MutableLiveData()

    val enterRoomStart: MutableLiveData<Boolean> = MutableLiveData()
    val slideEvent: MutableLiveData<Any> = MutableLiveData()
    val roomFetched: MutableLiveData<Boolean> = MutableLiveData()
    val enterError: MutableLiveData<String> = MutableLiveData()
    val isEntered: MutableLiveData<Boolean> = MutableLiveData()
    val streamState: MutableLiveData<Boolean> = MutableLiveData()
    val hasStream: MutableLiveData<Boolean> = MutableLiveData()
    val inVideoSession: MutableLiveData<Boolean> = MutableLiveData()
    val tipDialogEvent: MutableLiveData<String> = MutableLiveData()
    val blockStart: MutableLiveData<Boolean> = MutableLiveData()
    val blockEnd: MutableLiveData<Boolean> = MutableLiveData()
    val interactionStart: MutableLiveData<Episode> = MutableLiveData()
    val audienceQuit: MutableLiveData<Boolean> = MutableLiveData()
    val recheckFirstFrame: MutableLiveData<Boolean> = MutableLiveData()
    val apiResponded: MutableLiveData<Boolean> = MutableLiveData()
    val tryPlay: MutableLiveData<Boolean> = MutableLiveData()
    val showPreparing: MutableLiveData<Boolean> = MutableLiveData()
    val liveStartEpisode: MutableLiveData<Episode?> = MutableLiveData()
    val roomReady: MutableLiveData<Boolean> = MutableLiveData()
    val liveFinishedFlag: MutableLiveData<Boolean> = MutableLiveData()
    val endRoomStart: MutableLiveData<Boolean> = MutableLiveData()
    val stopPlayer: MutableLiveData<Boolean> = MutableLiveData()
    val closeRoom: MutableLiveData<Boolean> = MutableLiveData()
    val roomActive: MutableLiveData<Boolean> = MutableLiveData()
    val roomLoading: MutableLiveData<Boolean> = MutableLiveData()
    val videoOptimized: MutableLiveData<Boolean> = MutableLiveData()
    val enterCompleted: MutableLiveData<Boolean> = MutableLiveData()
    /** Set once the page has the episode's video model (play url) from the pre-request. */
    val videoModelReady: MutableLiveData<Boolean> = MutableLiveData()
    /** The episode whose player layout is to be laid out again (orientation or size change). */
    val layoutRefresh: MutableLiveData<Episode> = MutableLiveData()
    /** True to attach the page's inner (interaction) fragment, false to detach it. */
    val playbackState: MutableLiveData<Boolean> = MutableLiveData()
    /** The page was entered from the feed. */
    val feedEnter: MutableLiveData<Boolean> = MutableLiveData()
    /** A position (ms) the player is to seek to. */
    val progressSeek: MutableLiveData<Long> = MutableLiveData()
    /** The player is to be refreshed (set up again). */
    val playerRefresh: MutableLiveData<Boolean> = MutableLiveData()
    /** The page marked its playback ready (markPlaybackReady). */
    val playbackReady: MutableLiveData<Boolean> = MutableLiveData()
    /** The player of the page is active (set before playback starts, cleared on release). */
    val playerActive: MutableLiveData<Boolean> = MutableLiveData()
    /** Requests to the page's player: start, release, refresh the position, exit. */
    val startPlay: MutableLiveData<Boolean> = MutableLiveData()
    val releaseRequest: MutableLiveData<Boolean> = MutableLiveData()
    val refreshPosition: MutableLiveData<Boolean> = MutableLiveData()
    val exitRequest: MutableLiveData<Boolean> = MutableLiveData()
    /** The episode whose data was updated for the player. */
    val episodeUpdate: MutableLiveData<Episode> = MutableLiveData()
    /** The player state the player widget reports: 1 when the player attaches, 2 when it stops. */
    val playState: MutableLiveData<Int> = MutableLiveData()
    /** The episode the page's widgets are to show (the page passes it on to its widgets). */
    val episodeWidget: MutableLiveData<Episode> = MutableLiveData()
    /** Whether the video page's interaction layer is to be shown. */
    val videoVisibility: MutableLiveData<Boolean> = MutableLiveData()
    /** Hears the video start transitions; none until assigned. */
    var transitionHandler: ((app.live.sdk.room.vs.episode.session.model.state.VideoStartTransition) -> Unit)? = null

    /**
     * Stays null until a callback is assigned, so player events have no receiver before then.
     */
    var eventCallback: ((RoomCallbacks.Behavior) -> Unit)? = null
}
