/*
 * Shows a karaoke room card: stage background, a horizontal guest seat strip, the current singer's
 * avatar and nickname, lyrics or an empty-state hint, heat rank views and a camera or avatar video
 * area. Construction inflates one of two layouts chosen by smallWindow and puts the card into its
 * empty look. On attach, the view drives its own lifecycle to STARTED and observes three
 * SeiViewModel streams: room state goes to applyRoomState, heat data to applySingHotData and video
 * SEI to onKtvVideoStateChange. These methods share seatUsers, singUserId and the cameraOn and
 * avatarOn flags, so each one's result depends on what the others last stored. The
 * LIVE_KTV_SMOOTH_ENTER_ROOM setting adds an EventBus lyrics feed and wider resets throughout.
 */
package app.ktv.roomfeed

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.common.util.StateMachine
import app.common.util.gone
import app.common.util.ImageRequestBuilder
import app.common.util.visible
import app.events.EventBus
import app.image.drawee.HSImageLoader
import app.ktv.config.KtvConfigs
import app.ktv.groupdialog.FollowHintController
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.KtvSingHotSeiModel
import app.live.common2.KtvSingSource
import app.live.player.user.sei.InteractSeiParser
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.feed.KtvLinkSeatListFeedView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomEmptyView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView
import app.ktv.challenge.view.SingStateReducer
import app.ktv.challenge.view.SingStateReducer.SingState as State
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import live.base.robust.JsonUtils
import live.ktv.seat.KtvSeatModel
import live.ktv.seat.SeatBase

/**
 * Acts as its own LifecycleOwner, so LiveData observers bound to it follow attach and detach
 * rather than a host fragment; smallWindow picks the compact layouts and halves the move-down
 * offsets.
 */
class KtvRoomFeedView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    val smallWindow: Boolean
) : FrameLayout(context, attrs, defStyleAttr), SeatBase, KtvSingSource, LifecycleOwner {

    // ---------------------------------------------------------------------------------------------
    // View refs
    // ---------------------------------------------------------------------------------------------
    private val ktvRoomBreathBg: View by lazy { findViewById<View>(R.id.ktv_room_breath_bg) }
    private val ktvRoomSendGiftView: View by lazy { findViewById<View>(R.id.ktv_room_send_gift_view) }
    /**
     * Nullable because findViewById returns null when the inflated layout lacks the id; every use
     * goes through a safe call.
     */
    private val ktvRoomSingHotView: KtvSingHotView? by lazy { findViewById<KtvSingHotView>(R.id.ktv_room_sing_hot_view) }
    private val ktvSeatList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.ktv_seat_list) }
    /**
     * Starts empty in the layout; init inflates the seat list layout into it before any avatar
     * lookups inside it.
     */
    private val ktvSeatView by lazy { findViewById<KtvLinkSeatListFeedView>(R.id.seat_view) }
    private val ktvStageBackground: com.bytedance.android.live.core.widget.HSImageView by lazy { findViewById<com.bytedance.android.live.core.widget.HSImageView>(R.id.ktv_stage_background) }
    private val ktvRoomUserInfoContainer: View by lazy { findViewById<View>(R.id.ktv_room_user_info_container) }
    private val ktvRoomAvatarAnim: com.bytedance.android.live.core.widget.HSImageView by lazy { findViewById<com.bytedance.android.live.core.widget.HSImageView>(R.id.ktv_room_avatar_anim) }
    private val ktvRoomEmptyAvatarContainer: View by lazy { findViewById<View>(R.id.ktv_room_empty_avatar_container) }
    private val ivSytaTo: View by lazy { findViewById<View>(R.id.iv_sytato) }
    private val ktvRoomEmpty: KtvRoomEmptyView by lazy { findViewById<KtvRoomEmptyView>(R.id.ktv_room_empty) }
    private val ktvRoomLyrics: KtvRoomLyricView by lazy { findViewById<KtvRoomLyricView>(R.id.ktv_room_lyrics) }
    private val ktvRoomAvatar: com.bytedance.android.live.core.widget.HSImageView by lazy { findViewById<com.bytedance.android.live.core.widget.HSImageView>(R.id.ktv_room_avatar) }
    private val ktvAnchorAvatar: com.bytedance.android.live.core.widget.HSImageView by lazy { findViewById<com.bytedance.android.live.core.widget.HSImageView>(R.id.ktv_anchor_avatar) }
    private val ktvRoomNickname: android.widget.TextView by lazy { findViewById<android.widget.TextView>(R.id.ktv_room_nickname) }

    // Video-mode specific views
    private var anchorEffectView: com.bytedance.android.live.core.widget.HSImageView? = null
    /**
     * Found once in init rather than lazily; null when the chosen layout has no such view, and
     * every use is a safe call.
     */
    private var videoModeUserInfoContainer: View? = null
    private var videoModeNickname: android.widget.TextView? = null
    private var videoModeSingHotView: KtvSingHotView? = null
    // Avatar-mode specific views
    private var avatarModeUserInfoContainer: View? = null
    private var avatarModeNickname: android.widget.TextView? = null
    private var avatarModeSingHotView: KtvSingHotView? = null
    /**
     * Assigned in init only after anchorEffectView has been looked up, so it wraps that view.
     */
    private val imageLoader: HSImageLoader

    /**
     * Emptied on reset and Idle, and handed out through getKtvVideoContainer for others to fill.
     */
    private val ktvVideoLayout: android.widget.FrameLayout? by lazy { findViewById<android.widget.FrameLayout>(R.id.ktv_preview_video_layout) }
    private val ktvChallengeTipsImageView: android.widget.ImageView? by lazy { findViewById<android.widget.ImageView>(R.id.ktv_challenge_tips_view) }

    // ---------------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------------
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Set once in init; nullable only for the declaration.
     */
    private var seatAdapter: SeatListAdapter? = null
    /**
     * Passed to the seat adapter in init and cleared on every detach.
     */
    private val seatCache = FollowHintController()

    /**
     * Copy-on-write, so the loops in showSingleUser, applySingUser and PanelState read a snapshot
     * and concurrent writes cannot throw ConcurrentModificationException.
     */
    private val seatUsers = CopyOnWriteArrayList<KtvSeatModel>()
    /**
     * Id last matched by applySingUser, 0 before any match; PanelState compares against it to
     * re-apply the singer only when the id differs.
     */
    private var singUserId: Long = 0L

    /**
     * Cache of the last value returned by getCurrentSingUserId; it is written there on every call.
     */
    private var currentSingUserId: Long = 0L

    /**
     * Walks the view model's current song to its order's user. Any missing link yields 0; for
     * example, with no song loaded it returns 0, which showSingleUser treats as nobody singing.
     */
    override fun getCurrentSingUserId(): Long {
        val state = viewModel.currentState.song
        val userModel = state?.music?.orderInfo?.userInfo
        return (userModel?.userId ?: 0L).also { currentSingUserId = it }
    }

    /**
     * Gson form of the last video SEI; it is rewritten on every onKtvVideoStateChange, even when
     * nothing else changes.
     */
    private var seiModelJson: String? = null

    /**
     * Mirror the last accepted video SEI. While either is true, the singer info container stays
     * hidden in the smooth-enter paths, and both are forced back to false on resets.
     */
    private var cameraOn: Boolean = false
    private var avatarOn: Boolean = false

    /**
     * Read once at construction; it supplies the sing effect animation URI used on PanelState.
     */
    private val resource = LiveSettingKeys.LIVE_KTV_ROOM_UI_RESOURCE.value
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set from outside; when true with the smooth-enter setting on, the next PanelState shows the
     * singer UI once and then clears it.
     */
    internal var smoothEnterPending: Boolean = false
    /**
     * First voice-dress image URL of the current singer's seat, taken on each PanelState; it is
     * nulled by resetRoomUi.
     */
    private var singerAvatarUrl: String? = null

    // ---------------------------------------------------------------------------------------------
    // Animator
    // ---------------------------------------------------------------------------------------------
    private val breathAnimator: android.animation.ObjectAnimator by lazy {
        // Pulses the breath background from 1x to 1.2x and back on both axes over 2000 ms. It is
        // lazy, so the first start in resetRoomUi from init creates it.
        android.animation.ObjectAnimator.ofPropertyValuesHolder(
            ktvRoomBreathBg,
            android.animation.PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f),
            android.animation.PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f)
        ).apply {
            duration = 2000
            // Repeat forever
            repeatCount = -1
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Model
    // ---------------------------------------------------------------------------------------------
    private val viewModel = SeiViewModel()

    /**
     * Property initializers above have already run, so viewModel, lifecycleRegistry and seatCache
     * exist before resetRoomUi is reached here.
     */
    init {
        if (smallWindow) {
            View.inflate(context, R.layout.garvinia_view_ktv_room_feed_small_window, this)
        } else {
            View.inflate(context, R.layout.garvinia_view_ktv_room_feed, this)
        }
        // Lets children draw outside their own bounds instead of being cut at this view's edges.
        clipChildren = false
        clipToPadding = false
        // Must run before the two lookups below, because they search inside the views attached
        // here.
        LayoutInflater.from(ktvSeatView.context).inflate(if (smallWindow) R.layout.garvinia_layout_ktv_seat_list_feed_small_window else R.layout.garvinia_layout_ktv_seat_list_feed, ktvSeatView, true)
        ktvSeatView.avatarView = ktvSeatView.findViewById(R.id.ktv_anchor_avatar)
        ktvSeatView.secondAvatarView = ktvSeatView.findViewById(R.id.ktv_anchor_effect)

        // Style
        setBackgroundColor(android.graphics.Color.parseColor("#100b5c"))

        // Hide send gift by default
        ktvRoomSendGiftView.visibility = android.view.View.GONE

        // Init internal video-mode view references
        anchorEffectView = findViewById(R.id.ktv_anchor_effect)
        videoModeUserInfoContainer = findViewById(R.id.ktv_video_mode_user_info_container)
        videoModeNickname = findViewById(R.id.ktv_video_mode_nickname)
        videoModeSingHotView = findViewById(R.id.ktv_video_mode_sing_hot_view)

        // Init internal avatar-mode view references
        avatarModeUserInfoContainer = findViewById(R.id.ktv_avatar_mode_user_info_container)
        avatarModeNickname = findViewById(R.id.ktv_avatar_mode_nickname)
        avatarModeSingHotView = findViewById(R.id.ktv_avatar_mode_sing_hot_view)

        // Depends on the anchorEffectView lookup just above; moving it earlier would hand the
        // loader null.
        imageLoader = HSImageLoader(anchorEffectView)

        // Without an item animator, seat updates apply immediately with no change animations.
        ktvSeatList.itemAnimator = null
        ktvSeatList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Shares seatCache with the adapter, so clearing it on detach affects what the adapter
        // holds.
        seatAdapter = SeatListAdapter(smallWindow, seatCache)
        ktvSeatList.adapter = seatAdapter
        // Start with 8 empty seats
        seatAdapter?.setGuestData(ArrayList<KtvSeatModel>(Collections.nCopies(8, KtvSeatModel(0L, 0, null, "", "", 0, micDress = null, followStatus = null))))

        ktvRoomEmpty.smallWindow = smallWindow
        ktvRoomLyrics.smallWindow = smallWindow

        // CREATED until attach; observers registered in onAttachedToWindow only become active once
        // the state reaches STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // Puts the card into its empty look and starts the breathing animation from construction
        // onward.
        resetRoomUi()
    }

    // ---------------------------------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------------------------------

    override fun getKtvSeiModelStr(): String = viewModel.lastSeiJson

    /**
     * Null when the chosen layout has no preview video layout.
     */
    fun getKtvVideoContainer(): ViewGroup? = ktvVideoLayout

    /**
     * Returns the registry that attach and detach move between STARTED and DESTROYED.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Empty string until the first video SEI arrives.
     */
    fun getSingModeSei(): String = seiModelJson ?: ""

    /**
     * Every call also hides the challenge tips, so resetRoomUi and PanelState entry hide them as a
     * side effect. Because false is returned unconditionally, callers always take the default
     * background and sing effect branch.
     */
    fun useCustomTheme(): Boolean {
        hideChallengeTips()
        // The theme switch is read, but a custom theme is never reported as active
        LiveSettingKeys.LIVE_KTV_LIVE_THEME_CONFIG.value.isEnabled()
        return false
    }

    /**
     * Does nothing when the layout has no tips view.
     */
    fun hideChallengeTips() {
        ktvChallengeTipsImageView?.gone()
    }

    // ---------------------------------------------------------------------------------------------
    // Internal UI logic
    // ---------------------------------------------------------------------------------------------
    fun loadStageBackground() {
        // The static image goes in as the low-resolution request, so Fresco shows it until the
        // animated one loads. The old controller is passed for reuse. Precondition: the static URI
        // must produce a request, because the !! throws otherwise.
        val staticBgUri = LiveSettingKeys.LIVE_KTV_ROOM_UI_RESOURCE.value.getStaticBackground()
        val animatedBgUri = LiveSettingKeys.LIVE_KTV_ROOM_UI_RESOURCE.value.getAnimatedBackground()
        val controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
            .setLowResImageRequest(ImageRequest.fromUri(staticBgUri)!!)
            .setImageRequest(ImageRequest.fromUri(animatedBgUri))
            .setOldController(ktvStageBackground.controller)
            .setAutoPlayAnimations(true)
            .build()
        ktvStageBackground.controller = controller
    }

    /**
     * Returns the card to its no-singer look: singer info hidden, empty avatar shown, heat views
     * reset, breathing restarted and lyrics cleared. It is called from init and on LoadingState.
     */
    fun resetRoomUi() {
        ktvRoomUserInfoContainer.visibility = View.GONE
        ktvRoomAvatarAnim.controller = null
        ktvRoomAvatarAnim.visibility = View.GONE
        ktvRoomEmptyAvatarContainer.visibility = View.VISIBLE
        // Reset sing hot display for all containers
        ktvRoomSingHotView?.resetState()
        videoModeSingHotView?.resetState()
        avatarModeSingHotView?.resetState()

        if (!useCustomTheme()) {
            loadStageBackground()
        }
        ktvRoomBreathBg.visibility = View.VISIBLE
        breathAnimator.start()
        ktvRoomEmpty.visible()
        ktvRoomEmpty.setEmpty(false)
        ktvRoomLyrics.gone()
        ktvRoomLyrics.reset()
        // With smooth enter, the seat strip and lyrics layout are also restored and the video area
        // hidden. Without it, the video area is only emptied and stays visible.
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            ktvSeatView.onReturnToNormal()
            ktvRoomLyrics.onReturnToNormal()
            ktvVideoLayout?.removeAllViews()
            ktvVideoLayout?.gone()
            videoModeUserInfoContainer?.gone()
            avatarModeUserInfoContainer?.gone()
            // Clearing both flags means the next video SEI with either on counts as a change in
            // onKtvVideoStateChange.
            cameraOn = false
            avatarOn = false
            singerAvatarUrl = null
        } else {
            ktvVideoLayout?.removeAllViews()
            singerAvatarUrl = null
        }
    }

    /**
     * Runs only when exactly one user is seated and no song singer exists. For example, one seat
     * user with no current song shows that user's avatar and nickname with the empty-lyrics hint;
     * zero or two users leave the UI untouched.
     */
    fun showSingleUser() {
        if (seatUsers.size == 1 && getCurrentSingUserId() == 0L) {
            // The container stays hidden while camera or avatar video is showing the person
            // instead.
            ktvRoomUserInfoContainer.visibility = if (!cameraOn && !avatarOn) View.VISIBLE else View.GONE
            ktvRoomAvatarAnim.controller = null
            ktvRoomAvatarAnim.visibility = View.GONE
            val u = seatUsers[0]
            val request = ImageRequestBuilder.with(context)
            request.imageModel = u.avatarMedium
            request.build()?.into(ktvRoomAvatar)
            ktvRoomNickname.text = u.nickName
            // Reset sing hot display for all containers on single user state
            ktvRoomSingHotView?.resetState()
            videoModeSingHotView?.resetState()
            avatarModeSingHotView?.resetState()
            ktvRoomEmptyAvatarContainer.visibility = View.GONE
            ktvRoomBreathBg.visibility = View.GONE
            breathAnimator.cancel()
            ktvRoomEmpty.visible()
            ktvRoomEmpty.showLyricsEmptyHint()
            ktvRoomLyrics.gone()
            ktvRoomLyrics.reset()
        }
    }

    /**
     * Linear search, first match wins. On a match it sets the avatar, nickname and singUserId;
     * with no match, for example id 0 when no seat has it, nothing changes, including singUserId.
     */
    fun applySingUser(userId: Long) {
        if (Lists.isEmpty(seatUsers)) return
        for (u in seatUsers) {
            if (u.userId == userId) {
                val request = ImageRequestBuilder.with(context)
                request.imageModel = u.avatarMedium
                request.build()?.into(ktvRoomAvatar)
                ktvRoomNickname.text = u.nickName
                singUserId = userId
                // Also apply data for video-mode views
                videoModeNickname?.text = u.nickName
                // The avatar-mode nickname is only kept in sync under the smooth-enter setting.
                if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
                    avatarModeNickname?.text = u.nickName
                }
                break
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Lifecycle wiring
    // ---------------------------------------------------------------------------------------------
    override fun onAttachedToWindow() {
        // Called before any other work, so the framework's attach handling runs first.
        super.onAttachedToWindow()
        // Resumes only a breath animation that the last detach paused.
        breathAnimator.resume()
        // This subscription is only added, and in onDetachedFromWindow only cleared, when the
        // setting is on. Every String event on the bus is parsed as lyrics SEI and is applied only
        // while disableLyricsSei is 0 or below.
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            disposables.add(
                EventBus.getInstance().observeMain(String::class.java)
                    .subscribe { json ->
                        if (!TextUtils.isEmpty(json)) {
                            val models = JsonUtils.getGson().fromJson(json, KtvSeiModelCompat::class.java)
                            if (models != null && KtvConfigs.lyricsOptimizeOption.disableLyricsSei <= 0) {
                                if (models.lyricsInfo.isNullOrEmpty()) {
                                    // Same lyric and empty views as ktvRoomEmpty and
                                    // ktvRoomLyrics, looked up again by id on each event.
                                    findViewById<KtvRoomEmptyView>(R.id.ktv_room_empty).visible()
                                    findViewById<KtvRoomLyricView>(R.id.ktv_room_lyrics).gone()

                                    // cmd 3 shows the empty hint; any other cmd shows the loading
                                    // hint while lyrics are absent.
                                    if (models.cmd == 3) {
                                        findViewById<KtvRoomEmptyView>(R.id.ktv_room_empty).showLyricsEmptyHint()
                                    } else {
                                        findViewById<KtvRoomEmptyView>(R.id.ktv_room_empty).showLyricsLoadingHint()
                                    }
                                } else {
                                    findViewById<KtvRoomEmptyView>(R.id.ktv_room_empty).gone()
                                    findViewById<KtvRoomLyricView>(R.id.ktv_room_lyrics).visible()
                                    findViewById<KtvRoomLyricView>(R.id.ktv_room_lyrics).applySeiLyrics(models)
                                }
                            }
                        }
                    }
            )
        }

        // Reaching STARTED activates the observers below. They are re-registered on every attach
        // because detach moves the owner to DESTROYED, which removes LiveData observers bound to
        // it.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // Bind ViewModel state to UI
        viewModel.stateLiveData.observe(this) { sc ->
            applyRoomState(sc)
        }
        // Heat rank SEI is forwarded to all three heat views.
        viewModel.hotSeiLiveData.observe(this) { model ->
            applySingHotData(model)
        }
        // Video SEI updates
        viewModel.finishLiveData.observe(this) { iSei ->
            if (iSei != null) onKtvVideoStateChange(iSei)
        }
    }

    /**
     * Undoes attach in order: the animation is paused, the lifecycle ends so observers drop, the
     * bus subscription is cleared when the setting is on, and the follow-hint cache is emptied.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        breathAnimator.pause()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            disposables.clear()
        }
        seatCache.clear()
    }

    // ---------------------------------------------------------------------------------------------
    // Apply view model state to UI
    // ---------------------------------------------------------------------------------------------
    @Suppress("DEPRECATION")
    private fun applyRoomState(sc: StateMachine.StateEvent.PlayerStateChange<State, SingStateReducer.SingIntent, SingStateReducer.SingEffect>?) {
        // Null events are ignored, so a null emission leaves the UI as it was.
        if (sc == null) return
        val state = sc.toState
        // toState decides the branch; only PanelState also looks at fromState.
        when (state) {
            is State.LoadingState -> {
                // Loading returns the whole card to its empty look.
                resetRoomUi()
            }
            is State.PlayingState -> {
                // With smooth enter, singer info shows only when neither camera nor avatar is on;
                // otherwise it always shows.
                if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
                    this.ktvRoomUserInfoContainer.visibility = if (!cameraOn && !avatarOn) View.VISIBLE else View.GONE
                } else {
                    this.ktvRoomUserInfoContainer.visibility = View.VISIBLE
                }
                ktvRoomAvatarAnim.controller = null
                ktvRoomAvatarAnim.visibility = View.GONE
                // A song without an order user gives 0, and applySingUser then matches no seat
                // unless a seat has id 0.
                applySingUser(state.song.music.orderInfo?.userInfo?.userId ?: 0L)
                ktvRoomEmptyAvatarContainer.visibility = View.GONE
                ktvRoomBreathBg.visibility = View.GONE
                breathAnimator.cancel()
                ktvRoomEmpty.visible()
                // Shows the song title countdown with a no-op stop action; lyrics are hidden and
                // reset until later states.
                ktvRoomEmpty.showPrepareCountdown(state.song.music.mTitle, -1, onStopAction = NoOpCallback)
                ktvRoomLyrics.gone()
                ktvRoomLyrics.reset()
                ktvRoomLyrics.switchLyricsView(false)
                // Reset sing hot display for all containers on state change
                ktvRoomSingHotView?.resetState()
                videoModeSingHotView?.resetState()
                avatarModeSingHotView?.resetState()
            }
            is State.NextState -> {
                // Next shows the lyrics view directly in mode 4 without the countdown.
                if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
                    this.ktvRoomUserInfoContainer.visibility = if (!cameraOn && !avatarOn) View.VISIBLE else View.GONE
                } else {
                    this.ktvRoomUserInfoContainer.visibility = View.VISIBLE
                }
                ktvRoomAvatarAnim.controller = null
                ktvRoomAvatarAnim.visibility = View.GONE
                applySingUser(state.song.music.orderInfo?.userInfo?.userId ?: 0L)
                ktvRoomEmptyAvatarContainer.visibility = View.GONE
                breathAnimator.cancel()
                ktvRoomEmpty.gone()
                ktvRoomLyrics.visible()
                ktvRoomLyrics.setOtherLyricsMode(4)
            }
            is State.PanelState -> {
                // fromState lets one-time entry work run only on the transition into PanelState.
                val prev = sc.fromState
                val singUserId = state.song.music.orderInfo?.userInfo?.userId ?: 0L
                val seatModel = seatUsers.firstOrNull { it.userId == singUserId }
                // Each hop may be null and getOrNull guards an empty URL list, so singerAvatarUrl
                // becomes null whenever any part is missing.
                val drgs = seatModel?.micDress?.voiceDress?.mediumImg
                val url = drgs?.urls?.getOrNull(0)
                this.singerAvatarUrl = url
                // Skipped on Panel-to-Panel updates, so the sing effect animation is not rebuilt
                // on every lyrics SEI.
                if(prev !is State.PanelState) {
                    if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
                        this.ktvRoomUserInfoContainer.visibility = if (!cameraOn && !avatarOn) View.VISIBLE else View.GONE
                    } else {
                        this.ktvRoomUserInfoContainer.visibility = View.VISIBLE
                    }
                    ktvRoomAvatarAnim.visibility = View.VISIBLE
                    // useCustomTheme returns false, so the effect always loads here and the tips
                    // are hidden.
                    if (!this.useCustomTheme()) {
                        val controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                            .setUri(this.resource.getSingEffect())
                            .setAutoPlayAnimations(true)
                            .build()
                        ktvRoomAvatarAnim.controller = controller
                    }
                    applySingUser(singUserId)
                    ktvRoomEmptyAvatarContainer.visibility = View.GONE
                    ktvRoomBreathBg.visibility = View.GONE
                    breathAnimator.cancel()
                }
                // After the entry call, this differs only when no seat matched. For example, if
                // singer 42 is not seated, singUserId keeps its old value, so each later panel
                // event retries applySingUser(42) until the seat appears.
                if(singUserId != this.singUserId) {
                    this.applySingUser(singUserId)
                }
                // Pending smooth enter: show the singer UI once
                if(LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value && smoothEnterPending) {
                    this.ktvRoomUserInfoContainer.visibility = if (!cameraOn && !avatarOn) View.VISIBLE else View.GONE
                    ktvRoomAvatarAnim.visibility = View.VISIBLE
                    val controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setUri(this.resource.getSingEffect())
                        .setAutoPlayAnimations(true)
                        .build()
                    ktvRoomAvatarAnim.controller = controller
                    applySingUser(singUserId)
                    ktvRoomEmptyAvatarContainer.visibility = View.GONE
                    ktvRoomBreathBg.visibility = View.GONE
                    breathAnimator.cancel()
                    smoothEnterPending = false
                }
                // A Panel entered from Next switches the lyrics to mode 5.
                if (prev is State.NextState) {
                    ktvRoomLyrics.setOtherLyricsMode(5)
                }
                // With no SEI model, the lyrics and empty views keep whatever the previous state
                // left.
                state.seiModel?.also { seiModel ->
                    if (seiModel.lyricsInfo.isNullOrEmpty()) {
                        ktvRoomEmpty.visible()
                        ktvRoomLyrics.gone()
                        // Only the smooth-enter path tells loading (cmd other than 3) from truly
                        // empty lyrics; the other path always shows the empty hint.
                        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
                            if (seiModel.cmd == 3) {
                                ktvRoomEmpty.showLyricsEmptyHint()
                            } else {
                                ktvRoomEmpty.showLyricsLoadingHint()
                            }
                        } else {
                            ktvRoomEmpty.showLyricsEmptyHint()
                        }
                    } else {
                        ktvRoomEmpty.gone()
                        ktvRoomLyrics.visible()
                        ktvRoomLyrics.applySeiLyrics(seiModel)
                    }
                }
            }

            is State.IdleState -> {
                // Idle stops the lyrics and the breathing but leaves the singer info as it was.
                ktvRoomLyrics.reset()
                breathAnimator.cancel()
                if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
                    // With smooth enter, this is the same layout and flag reset as in resetRoomUi,
                    // so the next camera or avatar SEI counts as a change.
                    ktvSeatView?.onReturnToNormal()
                    ktvRoomLyrics.onReturnToNormal()
                    ktvVideoLayout?.removeAllViews()
                    ktvVideoLayout?.gone()
                    videoModeUserInfoContainer?.gone()
                    avatarModeUserInfoContainer?.gone()
                    cameraOn = false
                    avatarOn = false

                } else {
                    ktvVideoLayout?.removeAllViews()
                }
            }
            else -> {}
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Apply SEI Hot data to all sing hot view containers
    // ---------------------------------------------------------------------------------------------
    private fun applySingHotData(model: KtvSingHotSeiModel?) {
        // Null models are ignored; the same values go to all three heat views, and any view
        // missing from the layout is skipped.
        if (model == null) return
        // Apply to the main container
        ktvRoomSingHotView?.updateHotRank(model.hot, model.hotLevel, model.hotStatus, model.level2Threshold, model.level3Threshold, true)
        // Apply to video-mode container
        videoModeSingHotView?.updateHotRank(model.hot, model.hotLevel, model.hotStatus, model.level2Threshold, model.level3Threshold, true)
        // Apply to avatar-mode container
        avatarModeSingHotView?.updateHotRank(model.hot, model.hotLevel, model.hotStatus, model.level2Threshold, model.level3Threshold, true)
    }

    // ---------------------------------------------------------------------------------------------
    // Handle camera/avatar state changes from the video SEI
    // ---------------------------------------------------------------------------------------------
    fun onKtvVideoStateChange(videoSei: InteractSeiParser) : Unit {
        // Stored before any checks, so getSingModeSei reflects even ignored or unchanged SEIs.
        seiModelJson = JsonUtils.getGson().toJson(videoSei, InteractSeiParser::class.java)

        // Only a change in either flag does layout work. For example, stored camera false with SEI
        // camera true proceeds, while identical flags do nothing more.
        if (cameraOn != videoSei.cameraOn || videoSei.avatarOn != avatarOn) {
            // During loading, the change is dropped without storing the flags, so the same SEI
            // still counts as a change once loading ends.
            if(viewModel.currentState == State.LoadingState) {
                return
            }
            Log.d("KtvRoomFeedView", "onKtvVideoStateChange, " + "new:[camera=${videoSei.cameraOn}],avatar=${videoSei.avatarOn}]" +
                "old:[camera=${cameraOn}],avatar=${avatarOn}].")

            // Stored before the layout work, which reads the SEI directly rather than these
            // fields.
            cameraOn = videoSei.cameraOn
            avatarOn = videoSei.avatarOn
            if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
                ktvSeatView.onReturnToNormal()
                ktvRoomLyrics.onReturnToNormal()
                UIUtils.updateLayoutMargin(ktvVideoLayout, 0, -3, 0, -3)
                UIUtils.updateLayoutMargin(ktvRoomEmpty, -3, -3, -3, 0)
                ktvVideoLayout?.clearOutLineProvider()
                // Height is three quarters of the current width; for example, 1080 px wide gives
                // 810 px tall.
                ktvVideoLayout?.resize(width, width * 3 / 4)
                // Moving down offsets the seat strip by 7.5 or 15 and raises the lyrics bottom
                // margin to 30 or 60 dp. The margin is applied only when the lyrics use
                // ConstraintLayout params.
                if (videoSei.needMoveDownGuestSeat()) {
                    ktvSeatView.onMoveDown(if(smallWindow) 7.5f else 15f)
                    val bottomMargin = if(smallWindow) 30f else 60f
                    val layoutParams = ktvRoomLyrics.layoutParams
                    if(layoutParams is ConstraintLayout.LayoutParams) {
                        layoutParams.bottomMargin = ScreenUtils2.dpToPxInt(bottomMargin)
                        ktvRoomLyrics.layoutParams = layoutParams
                    }
                } else {
                    ktvSeatView.onReturnToNormal()
                    ktvRoomLyrics.onReturnToNormal()
                }


                // The camera check runs second, so with both flags on the video-mode container is
                // the one left visible.
                if (videoSei.needGiftIcon()) {
                    if (videoSei.avatarOn) {
                        videoModeUserInfoContainer?.gone()
                        avatarModeUserInfoContainer?.visible()
                    }
                    if (videoSei.cameraOn) {
                        avatarModeUserInfoContainer?.gone()
                        videoModeUserInfoContainer?.visible()
                    }
                } else {
                    videoModeUserInfoContainer?.gone()
                    avatarModeUserInfoContainer?.gone()
                }
                // Without a video container, both flags are forced false even if the SEI had one
                // on, so the next identical SEI is seen as a change and processed again.
                if (!videoSei.needVideoContainer()) {
                    ktvVideoLayout?.removeAllViews()
                    ktvVideoLayout?.gone()
                    cameraOn = false
                    avatarOn = false
                    if (viewModel.currentState == State.LoadingState) {
                        ktvRoomUserInfoContainer.gone()
                        ktvRoomEmptyAvatarContainer.visible()
                        showSingleUser()
                    } else {
                        ktvRoomUserInfoContainer.visible()
                        ktvRoomEmptyAvatarContainer.gone()
                    }
                } else {
                    // With video showing, both the singer info and the empty avatar give way to
                    // the video area.
                    ktvVideoLayout?.visible()
                    ktvRoomUserInfoContainer.gone()
                    ktvRoomEmptyAvatarContainer.gone()
                }
            } else {
                // Without smooth enter, the lyrics margins stay as they are, only the video-mode
                // container reacts to the gift icon, and the video area is emptied but not hidden.
                ktvSeatView.onReturnToNormal()
                UIUtils.updateLayoutMargin(ktvVideoLayout, 0, -3, 0, -3)
                UIUtils.updateLayoutMargin(ktvRoomEmpty, -3, -3, -3, 0)
                ktvVideoLayout?.clearOutLineProvider()
                ktvVideoLayout?.resize(width, width * 3 / 4)
                if (videoSei.needGiftIcon()) {
                    videoModeUserInfoContainer?.visible()
                } else {
                    videoModeUserInfoContainer?.gone()
                }
                if (videoSei.needMoveDownGuestSeat()) {
                    ktvSeatView.onMoveDown(if(smallWindow) 7.5f else 15f)
                } else {
                    ktvSeatView.onReturnToNormal()
                }



                // The container is emptied here but keeps its visibility, and the flags keep the
                // SEI values.
                if (!videoSei.needVideoContainer()) {
                    ktvVideoLayout?.removeAllViews()
                }
            }
        }
    }


}
