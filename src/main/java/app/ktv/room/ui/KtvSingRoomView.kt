/*
 * Shows the KTV sing room as a single FrameLayout scene and runs its lifecycle by hand: CREATED
 * when built, RESUMED on show(), and back to CREATED on reset() and on detach. A lazily made
 * breath animator starts with show() and is cancelled wherever the lifecycle falls back. Lyrics
 * load on the RxJava IO scheduler, and LyricsRefreshTask is posted to the view's message queue to
 * apply the result.
 */
package app.ktv.room.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.atmosphere.segments.KtvAtmosphereView
import app.clearscreen.CleanScreenManager
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.challenge3.ChallengeListener
import app.live.message.AccompanimentSong
import app.live.model3.VoiceLiveTheme
import app.live.ui.SceneView
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomSingEndedFeedbackViewContainer
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.schedulers.Schedulers
import ktv.lyrics.loader.LyricsLoader

class KtvSingRoomView(context: Context, val dataCenter: DataCenter) : FrameLayout(context), LifecycleOwner, SceneView {

    /**
     * Moving from CREATED to RESUMED sends ON_START and ON_RESUME to observers, and falling back
     * sends ON_PAUSE and ON_STOP; DESTROYED is never set here.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Lookups are keyed by view id. A stored null reads back as absent, so a missing id is
     * searched for again on every call.
     */
    private val viewCache = SparseArray<View>()

    val isCleanScreenModeEligible: Boolean
        get() = CleanScreenManager.isClearModeEnabled()

    val isCleanScreenModeActive: Boolean
        get() = CleanScreenManager.currentStatus == 2

    var atmosphereView: KtvAtmosphereView? = null
    var animatedTheme: VoiceLiveTheme? = null
    var challengeListener: ChallengeListener? = null

    /** The room's KTV presenter; RoomDataConsumer sets it (null when the room has none). */
    var ktvController: KtvRoomPresenter? = null

    var singHotViewVisibility: Int = View.GONE
    var userInfoVisibility: Int = View.GONE
    var sendGiftVisibility: Int = View.GONE
    var avatarContainerVisibility: Int = View.GONE

    internal val songEndedFeedbackView: KtvRoomSingEndedFeedbackViewContainer by lazy(SingEndedFeedbackLazy(this))
    /**
     * The animator is built on first access, so reset() or a detach before any show() creates it
     * only to cancel it.
     */
    private val breathAnimator: ObjectAnimator by lazy(BreathAnimatorFactory(this))

    init {
        // The two-argument inflate attaches the layout's children to this view, so every
        // findViewById below needs it to run first.
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_ktv_room, this)
        atmosphereView = findViewById(R.id.ktv_room_atmosphere_view)
        userInfoVisibility = findViewById<View>(R.id.ktv_room_user_info_container).visibility
        avatarContainerVisibility = findViewById<View>(R.id.ktv_room_empty_avatar_container).visibility
        // The three hot views open the sing-hot page through the room's presenter
        findViewById<View>(R.id.ktv_room_sing_hot_view).setOnClickListener(SingHotClickListener(this))
        findViewById<View>(R.id.ktv_room_avatar_sing_hot_view).setOnClickListener(AvatarSingHotClickListener(this))
        findViewById<View>(R.id.ktv_room_video_sing_hot_view).setOnClickListener(VideoSingHotClickListener(this))
        // Observers added from here on get ON_CREATE, but they get no start or resume until
        // show().
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * The first call for an id searches the view tree, and later calls answer from viewCache; a
     * view removed from the tree afterwards is still returned.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache.put(id, view)
        }
        return view
    }

    fun loadLyrics(song: AccompanimentSong) {
        Schedulers.io().scheduleDirect {
            val result = LyricsLoader.loadLyricsForPanel(song)
            post(LyricsRefreshTask(result, this, song))
        }
    }

    override fun show() {
        visibility = View.VISIBLE
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Checking isStarted keeps a repeated show() from restarting the animation at its first
        // frame.
        if (!breathAnimator.isStarted) {
            breathAnimator.start()
        }
    }

    override fun reset() {
        breathAnimator.cancel()
        animatedTheme = null
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun setSize(width: Int, height: Int) {
        // Existing params are reused so their other fields survive; otherwise a
        // FrameLayout.LayoutParams is made, and assigning it requests a new layout.
        val params = layoutParams ?: LayoutParams(width, height)
        params.width = width
        params.height = height
        layoutParams = params
    }

    override fun setVisibility2(visibility: Int) {
        setVisibility(visibility)
    }

    override fun getHeaderView(): View = this

    override fun getContentView(): View = this

    override fun getContainer(): FrameLayout = this

    override fun showItems(players: List<LinkPlayerInfo>) {
    }

    override fun updateItems(players: List<LinkPlayerInfo>) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here as well as in reset() stops the animation once the view leaves the
        // window, and observers are sent pause and stop.
        breathAnimator.cancel()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}

/**
 * Reading the lazy property builds the feedback container on the first call.
 */
fun peekSongEndedFeedbackView(view: KtvSingRoomView): KtvRoomSingEndedFeedbackViewContainer = view.songEndedFeedbackView
