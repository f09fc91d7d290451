/*
 * Collects the player's state flags and events as LiveData fields that the player side sets and
 * other components observe. Fields built as LoggedNextLiveData or LoggedMutableLiveData log
 * observer deliveries and setValueLogged calls through the given logger. The rest are plain
 * NextLiveData or MutableLiveData with no logging. Many Boolean flags start as false at
 * construction, so the class must be built on the main thread; other fields start with no value.
 * The class is open, so subclasses can add fields.
 */
package app.player.api

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import com.bytedance.ies.sdk.widgets.NextLiveData
import org.json.JSONObject
import java.nio.ByteBuffer

open class PlayerEventHub constructor(logger: IPlayerLogger?) : IRoomEventHub {
    /**
     * Not logged: as a plain NextLiveData, neither its observers nor its assignments produce log
     * lines.
     */
    override val playPrepared: MutableLiveData<Boolean> = NextLiveData<Boolean>().apply {
        this.value = false
    }
    /**
     * Declared with the logged type so callers can reach setValueLogged. playerBlur, reset and
     * renderViewChanged are logged instances declared as MutableLiveData, which hides that method
     * from callers using the declared type.
     */
    override val firstFrame: LoggedNextLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "firstFrame").apply {
        this.value = false
    }
    /**
     * No initial value: LiveData delivers nothing to observers until the first assignment.
     */
    val firstAudioFrame: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Logged, but with no starting value. It carries both sizes in one Pair, while videoWidth and
     * videoHeight below are separate, unlogged values.
     */
    override val videoSizeChanged =  LoggedNextLiveData<Pair<Int, Int>>(logger, "videoSizeChanged")
    val videoWidth = MutableLiveData<Int>()
    val videoHeight = MutableLiveData<Int>()

    /**
     * The text and binary SEI payloads are separate, nullable NextLiveData fields without logging.
     */
    override val seiUpdate: MutableLiveData<String?> = NextLiveData<String?>()
    override val binarySeiUpdate: MutableLiveData<ByteBuffer?> = NextLiveData<ByteBuffer?>()
    val extraInfo = MutableLiveData<JSONObject>()
    override val playerMediaError: MutableLiveData<String> = NextLiveData<String>()
    val dataSourceUrl: MutableLiveData<String> = NextLiveData<String>()

    override val playing: LoggedNextLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "playing").apply {
        this.value = false
    }
    override val stopped: LoggedNextLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "stopped").apply {
        this.value = false
    }
    override val released: LoggedNextLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "released").apply {
        this.value = false
    }
    val paused: MutableLiveData<Boolean> = NextLiveData<Boolean>().apply {
        this.value = false
    }
    override val playComplete: LoggedNextLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "playComplete").apply {
        this.value = false
    }
    override val playResume: LoggedNextLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "playResume").apply {
        this.value = false
    }
    val seekComplete: MutableLiveData<Boolean> = NextLiveData<Boolean>().apply {
        this.value = false
    }
    val canPlay: MutableLiveData<Boolean> = NextLiveData<Boolean>().apply {
        this.value = false
    }
    /**
     * Typed as LoggedMutableLiveData, so setValueLogged is reachable directly.
     */
    override val playerMute: LoggedMutableLiveData<Boolean> = LoggedMutableLiveData<Boolean>(logger, "playerMute").apply {
        this.value = false
    }
    override val playerBlur: MutableLiveData<Boolean> = LoggedMutableLiveData<Boolean>(logger, "playerBlur").apply {
        this.value = false
    }

    override val reset: MutableLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "reset").apply {
        this.value = false
    }
    override val startPullStream: LoggedNextLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "startPullStream").apply {
        this.value = false
    }
    override val renderViewChanged: MutableLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "renderViewChanged").apply {
        this.value = false
    }
    override val isSeiCropping: MutableLiveData<Boolean> = NextLiveData<Boolean>().apply {
        this.value = false
    }
    /**
     * Like playerMute and playerBlur, liveEnd uses LoggedMutableLiveData rather than the Next
     * variant.
     */
    override val liveEnd: MutableLiveData<Boolean> = LoggedMutableLiveData<Boolean>(logger, "liveEnd").apply {
        this.value = false
    }
    val buffering: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /** A stall of the stream began (stallStart) or ended (stallEnd). */
    val stallStart: MutableLiveData<Boolean> = NextLiveData<Boolean>()
    val stallEnd: MutableLiveData<Boolean> = NextLiveData<Boolean>()

    /** A resolution switch completed (true) or ended without switching (false). */
    val resolutionSwitch: MutableLiveData<Boolean> = NextLiveData<Boolean>()

    /** An audio stall began or ended; the value is the stall duration in ms. */
    val audioStallStart: MutableLiveData<Int> = NextLiveData<Int>()
    val audioStallEnd: MutableLiveData<Int> = NextLiveData<Int>()

    /** A video render stall, the value its duration in ms. */
    val videoRenderStall: MutableLiveData<Int> = NextLiveData<Int>()

    /** The player's latest monitor log, posted as the player reports it. */
    val monitorLog: MutableLiveData<JSONObject?> = NextLiveData<JSONObject?>()

    /** The first frame reached the bound surface (the render-view binder's frame callback). */
    val firstFrameRendered: LoggedNextLiveData<Boolean> = LoggedNextLiveData<Boolean>(logger, "firstFrameRendered")
}
