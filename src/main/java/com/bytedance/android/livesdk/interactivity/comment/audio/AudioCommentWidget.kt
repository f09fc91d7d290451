/*
 * Turns the comment bar's voice icon into a press-and-hold audio recorder for a live room. When
 * the icon is in its ready state, bindIconActions adds three views to a shared container: a bottom
 * Lottie animation, a centered RecordingView panel and a full-size touch layer. The layout
 * listener then keeps the animation centered on the icon. The touch listener drives a recording
 * through its down, move, up and cancel steps, and posts delayed runnables that start recording
 * and later arm a second panel state. Boolean flags carry the gesture state between these
 * callbacks, and updateVoiceIcon re-decides the icon's look and actions whenever link state, clean
 * mode, ban or comment-disable data change.
 */
package com.bytedance.android.livesdk.interactivity.comment.audio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.interactivity.comment.CommentWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import app.accessibility.widget.setAccessibilityTextWithSubtext
import app.events.EventBus
import app.comment.context.CommentContext
import app.live.comment2.ChatCommentPresenter
import app.live.sdk.core.comment.widget.audio.AudioRecordListener
import app.live.comment.audio.CloseCommentListener
import app.live.comment.audio.HideAnimatorListener
import app.live.comment.audio.LongCloseCommentListener
import app.permission.callback.PermissionResultListener
import app.live.comment.audio.RecordingView
import app.link.state.ChangeListener
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.InteractionViewModel
import app.live.events.EmptyEventC
import app.live.ticketsale.PaidLiveUtils
import app.user.model.GiftViewModelManager
import app.ui.util.DisplayUtils
import app.permission.util.PermissionRequester
import app.permission.util.PermissionUtils
import app.common.util.ContextUtils
import app.common.util.FileUtils2
import app.common.util.ResUtil
import app.common.util.ToastUtils
import com.ss.android.common.applog.GlobalContext
import app.core.ServiceManager
import app.live.callback.BitFlags
import app.live.player.state2.LinkPlayerState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The widget is a KVData observer so the data center can push comment-disable changes into
 * onChanged. The lint suppression covers touch handling that goes through an OnTouchListener
 * instead of performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class AudioCommentWidget : LiveRecyclableWidget(), Observer<KVData> {
    /**
     * Screen bounds of the chosen recording container as left, top, right and bottom. The layout
     * listener fills them through getViewBounds before it computes the offsets.
     */
    private val layoutBounds = IntArray(4)
    /**
     * Screen bounds of the voice icon's parent in the same order. ACTION_DOWN tests the raw touch
     * point against them, so they decide which presses start a gesture.
     */
    private val iconBounds = IntArray(4)
    private val disposables = CompositeDisposable()
    private var layoutContainer: FrameLayout? = null
    private var optimizedLayoutContainer: FrameLayout? = null
    /**
     * True while the three recording views sit in a container. bindIconActions checks it so the
     * views are added only once, and detachRecordingViews clears it.
     */
    private var viewsAttached = false
    private lateinit var voiceIcon: ImageView
    private lateinit var voiceRecordingBottom: LottieAnimationView
    private lateinit var voiceTouchContainer: FrameLayout
    private lateinit var voiceRecordingCenter: RecordingView
    private var audioPresenter: ChatCommentPresenter? = null
    /**
     * offsetX and offsetY become the bottom animation's leftMargin and bottomMargin.
     */
    private var offsetX: Int = 0
    private var offsetY: Int = 0
    /**
     * Side length in pixels of the square bottom animation, set to 100 dp in onInit. The centered
     * panel is 1.3 times this wide.
     */
    private var recordingSize: Int = 0
    private var banned = false
    private var disableMessage = ""
    private var commentDisabled = false
    /**
     * Down point in the touch layer's own coordinates. ACTION_MOVE measures the drag distance from
     * it.
     */
    private var touchDownX = 0.0
    private var touchDownY = 0.0
    private var touchDownTime: Long = 0
    private var dragDistance = 0.0
    /**
     * True while the finger is more than 100 px from the down point. It picks the release
     * animation, the flag passed to stopAudioRecording and the value sent to onAudioRecordEnd.
     */
    private var inCancelZone = false
    /**
     * True from an accepted ACTION_DOWN until a normal UP or CANCEL. While it is false, every
     * event except ACTION_DOWN is ignored and returns false.
     */
    private var touchActive = false
    /**
     * Set once startRecordingRunnable has run, at least 500 ms after the press. Entering the
     * cancel zone updates the panel only when it is set.
     */
    private var recordingStarted = false
    /**
     * Set when cancelStateRunnable fires. Leaving the cancel zone then restores panel state 2
     * instead of 1.
     */
    private var cancelArmed = false
    /**
     * Set by the finish listener. The rest of that gesture's moves are ignored, and the next UP or
     * CANCEL only clears the flag and returns.
     */
    private var timedOut = false
    /**
     * Read from config in onBind. It picks the container that holds the recording views, both when
     * attaching and when detaching.
     */
    private var touchContainerOptimize = false
    /**
     * onBind fills this from the data center, and every stopAudioRecording call passes it along.
     */
    var enterLiveSource = ""
    private var recordListener: AudioRecordListener? = null

    companion object {
        /** The recording panel, for the helpers beside the widget (the wave data and hide-animation listeners). */
        @JvmStatic
        fun getVoiceRecordingCenter(widget: AudioCommentWidget): RecordingView = widget.voiceRecordingCenter
    }

    /**
     * One shared instance, so the removeAnimatorListener call on a new press removes exactly the
     * listener that an earlier release or timeout added. Without that, the end of the press
     * animation would hide the bottom view.
     */
    private val hideAnimatorListener by lazy { HideOnAnimationEndListener() }

    /**
     * Runs 500 ms after an accepted press, so a shorter tap never starts recording. It shows the
     * panel in state 3 if the finger has already left the cancel radius, and in state 1 otherwise.
     */
    private val startRecordingRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                recordingStarted = true
                val view = voiceRecordingCenter
                audioPresenter?.let { it.audioCommentHelper.startRecordAudio() }
                UIUtils.setViewVisibility(view, View.VISIBLE)
                view.setState(if (inCancelZone) 3 else 1)

                // Warn shortly before the maximum recording duration is reached
                view.removeCallbacks(cancelStateRunnable)
                // The delay counts from the start of recording. With a configured duration of 60,
                // the runnable fires after (60 - 4) * 1000 = 56000 ms. The earlier posting is
                // removed first, so only one is pending.
                view.postDelayed(cancelStateRunnable,
                        (LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_DURATION.value as Int - 4) * 1000L)
                // Publishes to the data center that a recording is in progress.
                dataCenter?.put("data_room_comment_is_audio_recording", true)
            }
        }
    }

    /**
     * Posted on the recording panel, so the removeCallbacks calls on that panel in up, cancel and
     * release stop a pending run.
     */
    private val cancelStateRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                cancelArmed = true
                // The second argument is true only when the finger is outside the cancel zone.
                voiceRecordingCenter.updateState(2, !inCancelZone)
            }
        }
    }

    /**
     * Recomputes the offsets on each global layout of the content view. It is registered only
     * while the recording views are attached.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (layoutContainer != null && voiceIcon.parent != null) {
                    DisplayUtils.dpToPx(context, 100f)
                    getViewBounds(layoutContainer!!, layoutBounds)
                    getViewBounds(voiceIcon.parent as View, iconBounds)
                    // Takes the horizontal center of the icon relative to the container's left
                    // edge and subtracts half the animation size. Example: an icon parent spanning
                    // x 200..300, a container at x 0 and a recordingSize of 300 give 250 - 0 - 150
                    // = 100.
                    offsetX = ((iconBounds[0] + iconBounds[2]) shr 1) - layoutBounds[0] - (recordingSize shr 1)
                    // Takes the distance from the container's bottom to the icon's center, minus
                    // half the size, which works as a bottom margin because the animation uses
                    // Gravity.BOTTOM. Example: a container bottom of 2000, an icon at 1800..1900
                    // and a size of 300 give 2000 - 1850 - 150 = 0.
                    offsetY = layoutBounds[3] - ((iconBounds[1] + iconBounds[3]) shr 1) - (recordingSize shr 1)
                    val layoutParams = voiceRecordingBottom.layoutParams as? FrameLayout.LayoutParams
                    layoutParams?.let {
                        // Margins change and layout is requested only on a difference. Otherwise
                        // each global layout callback would request another layout pass.
                        if (it.leftMargin != offsetX || it.bottomMargin != offsetY) {
                            it.leftMargin = offsetX
                            it.bottomMargin = offsetY
                            voiceRecordingBottom.requestLayout()
                        }
                    }
                }
            }
        }
    }

    /**
     * Attached to the full-size touch layer. Returning false lets a touch outside the icon reach
     * the views beneath.
     */
    private val touchListener: View.OnTouchListener by lazy {
        object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (touchActive || event.action == MotionEvent.ACTION_DOWN) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // rawX and rawY are screen coordinates, which match iconBounds taken
                            // with getLocationOnScreen.
                            if (event.rawX < iconBounds[0] || event.rawX > iconBounds[2] ||
                                event.rawY < iconBounds[1] || event.rawY > iconBounds[3]) {
                                return false
                            }

                            // The two paid-room checks and the permission check consume the press
                            // without setting touchActive, so the rest of that gesture returns
                            // false.
                            if (PaidLiveUtils.isCenterRoomPurchased(dataCenter)) {
                                PaidLiveUtils.showBuyTicketTips()
                                return true
                            }

                            if (PaidLiveUtils.shouldShowDeliveryTip(InteractionViewModel.getOrCreate(dataCenter))) {
                                PaidLiveUtils.showDeliveryTips()
                                return true
                            }

                            // When audio permission is missing, the press only triggers the
                            // request and a log event. The user must press again once permission
                            // is granted.
                            if (!PermissionUtils.hasPermissions(context, "android.permission.RECORD_AUDIO")) {
                                PermissionRequester.with(ContextUtils.getActivity(context)).request(object : PermissionResultListener {
                                    override fun onGrantedPermissions(vararg permissions: String) {}

                                    override fun onDeniedPermissions(vararg permissions: String) {}
                                }, "android.permission.RECORD_AUDIO")
                                EventTracker.getInstance().sendLog("livesdk_vocal_message_toast_show", null, EventParams().apply { eventPage = "live_detail" }, Room::class.java)
                                return true
                            }

                            // Per-gesture flags are reset before anything is posted or animated.
                            recordingStarted = false
                            cancelArmed = false
                            touchActive = true
                            inCancelZone = false
                            // Stored in local coordinates to match event.x and event.y in
                            // ACTION_MOVE.
                            touchDownX = event.x.toDouble()
                            touchDownY = event.y.toDouble()
                            touchDownTime = event.downTime
                            val parent = voiceRecordingBottom.parent
                            // Stops ancestors from intercepting the drag, so the moves and the
                            // release reach this listener.
                            parent?.requestDisallowInterceptTouchEvent(true)
                            voiceRecordingBottom.removeAnimatorListener(hideAnimatorListener)
                            UIUtils.setViewVisibility(voiceRecordingBottom, View.VISIBLE)
                            voiceRecordingBottom.setAnimation("audio_comment/down.json")
                            voiceRecordingBottom.playAnimation()
                            // Recording begins only if the finger is still down after 500 ms,
                            // since both UP and CANCEL remove this callback.
                            voiceRecordingBottom.postDelayed(startRecordingRunnable, 500)

                            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                            vibrator?.vibrate(50)

                            EventBus.getInstance().post(EmptyEventC())
                        }
                        MotionEvent.ACTION_MOVE -> {
                            if (timedOut) {
                                return true
                            }

                            // Euclidean distance from the down point. Example: a down at (0, 0)
                            // and a move to (60, 80) give exactly 100, which is neither above nor
                            // below 100, so the zone stays as it was.
                            dragDistance = sqrt(
                                    (touchDownY - event.y).pow(2.0) + (touchDownX - event.x).pow(2.0)
                            )
                            dragDistance.let {
                                // Crossing 100 plays the out or in animation. Before recording
                                // starts, only the animation changes on the way out.
                                if (!inCancelZone && it > 100) {
                                    inCancelZone = true
                                    voiceRecordingBottom.setAnimation("audio_comment/out.json")
                                    voiceRecordingBottom.playAnimation()
                                    if (recordingStarted) {
                                        voiceRecordingCenter.updateState(3, true)
                                    }
                                } else if (inCancelZone && it < 100) {
                                    inCancelZone = false
                                    voiceRecordingBottom.setAnimation("audio_comment/in.json")
                                    voiceRecordingBottom.playAnimation()
                                    if (cancelArmed) {
                                        voiceRecordingCenter.updateState(2, true)
                                    } else {
                                        voiceRecordingCenter.updateState(1, true)
                                    }
                                }
                            }
                        }
                        // A cancel always discards: stopAudioRecording gets false and both views
                        // are hidden at once. A cancel after a timeout is only cleared, because
                        // the finish listener has already stopped the recording.
                        MotionEvent.ACTION_CANCEL -> {
                            if (timedOut) {
                                timedOut = false
                                return true
                            }

                            touchActive = false
                            val parent = voiceRecordingBottom.parent
                            parent?.requestDisallowInterceptTouchEvent(false)
                            voiceRecordingBottom.cancelAnimation()
                            UIUtils.setViewVisibility(voiceRecordingBottom, View.GONE)
                            voiceRecordingBottom.removeCallbacks(startRecordingRunnable)
                            voiceRecordingCenter.run {
                                removeCallbacks(cancelStateRunnable)
                                reset()
                            }
                            audioPresenter?.let { it.stopAudioRecording(false, enterLiveSource) }
                            UIUtils.setViewVisibility(voiceRecordingCenter, View.GONE)
                            // onAudioRecordEnd receives inCancelZone before the flag is reset
                            // below.
                            recordListener?.let { (it as CommentWidget).onAudioRecordEnd(inCancelZone) }
                            recordingStarted = false
                            inCancelZone = false
                        }
                        MotionEvent.ACTION_UP -> {
                            if (timedOut) {
                                timedOut = false
                                return true
                            }

                            touchActive = false
                            voiceRecordingBottom.parent.requestDisallowInterceptTouchEvent(false)
                            // Presses held longer than 1000 ms play a release animation and are
                            // hidden at its end through hideAnimatorListener. Shorter presses hide
                            // the animation at once.
                            if (event.eventTime - event.downTime > 1000) {
                                voiceRecordingBottom.run {
                                    if (inCancelZone) {
                                        setAnimation("audio_comment/up_cancel.json")
                                    } else {
                                        setAnimation("audio_comment/up.json")
                                    }
                                    addAnimatorListener(hideAnimatorListener)
                                    playAnimation()
                                }
                            } else {
                                voiceRecordingBottom.run {
                                    cancelAnimation()
                                    UIUtils.setViewVisibility(this, View.GONE)
                                }
                            }

                            voiceRecordingBottom.removeCallbacks(startRecordingRunnable)
                            voiceRecordingCenter.run {
                                // A hold longer than 1600 ms outside the cancel zone passes true
                                // and flies the panel to the icon; because recording starts at 500
                                // ms, that is about 1100 ms of recording. Otherwise false is
                                // passed and the panel is hidden. Only holds under 1600 ms show
                                // the hint toast, so a hold of exactly 1600 ms, or a longer one
                                // released in the cancel zone, ends silently.
                                if (event.eventTime - event.downTime > 1600 && !inCancelZone) {
                                    audioPresenter?.let { it.stopAudioRecording(true, enterLiveSource) }
                                    animateCenterToVoiceIcon()
                                } else {
                                    audioPresenter?.let { it.stopAudioRecording(false, enterLiveSource) }
                                    UIUtils.setViewVisibility(voiceRecordingCenter, View.GONE)
                                    if (event.eventTime - event.downTime < 1600) {
                                        ToastUtils.showResToast(R.string.garvinia_audio_comment_record_press_speak)
                                    }
                                }
                                // Every branch drops the pending arm runnable and resets the
                                // panel.
                                removeCallbacks(cancelStateRunnable)
                                reset()
                            }
                            recordListener?.let { (it as CommentWidget).onAudioRecordEnd(inCancelZone) }
                            recordingStarted = false
                            inCancelZone = false
                        }
                    }
                    return true
                }
                return false
            }
        }
    }

    /**
     * RecordingView calls this through finishListener, which onInit sets. It keeps or discards the
     * recording by the same cancel-zone rule as a release and shows the time-out toast. It then
     * sets timedOut, so the coming UP or CANCEL does nothing further.
     */
    private val recordingFinishListener = object : RecordingView.FinishListener {
        override fun onFinish() {
            timedOut = true
            recordingStarted = false
            voiceRecordingBottom.run {
                if (inCancelZone) {
                    setAnimation("audio_comment/up_cancel.json")
                    audioPresenter?.let { it.stopAudioRecording(false, enterLiveSource) }
                    UIUtils.setViewVisibility(voiceRecordingCenter, View.GONE)
                } else {
                    setAnimation("audio_comment/up.json")
                    audioPresenter?.let { it.stopAudioRecording(true, enterLiveSource) }
                    animateCenterToVoiceIcon()
                }
                addAnimatorListener(hideAnimatorListener)
                playAnimation()
            }
            recordListener?.let { (it as CommentWidget).onAudioRecordEnd(inCancelZone) }
            inCancelZone = false
            voiceRecordingCenter.reset()
            ToastUtils.showResToast(R.string.garvinia_audio_comment_record_time_out)
        }
    }

    private inner class BannedToastClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ToastUtils.showResToast(R.string.garvinia_audio_comment_banned)
        }
    }

    /**
     * Hides the bottom animation when a release or timeout animation ends.
     */
    private inner class HideOnAnimationEndListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            UIUtils.setViewVisibility(voiceRecordingBottom, View.GONE)
        }
    }

    /**
     * Shared listener instances that the icon uses in its closed state.
     */
    private val clickListener: View.OnClickListener by lazy { CloseCommentListener.instance }
    private val longClickListener: View.OnLongClickListener by lazy { LongCloseCommentListener.instance }

    override fun getSpm(): String = "a100.a100.a170"

    /**
     * On recycle, the audio folder under the app's files directory is deleted together with its
     * contents.
     */
    override fun onRecycle() {
        FileUtils2.deleteRecursively(File(GlobalContext.getApplication().filesDir.absolutePath + "/audio/"))
    }

    /**
     * Builds the recording views in code, hidden at first. bindIconActions adds them to a
     * container only later.
     */
    override fun onInit(objects: Array<out Any?>) {
        voiceIcon = contentView.findViewById(R.id.voice_icon)
        voiceRecordingBottom = LottieAnimationView(contentView.context).apply {
            visibility = View.GONE
        }
        voiceTouchContainer = FrameLayout(contentView.context)
        voiceRecordingCenter = RecordingView(contentView.context).apply {
            visibility = View.GONE
            finishListener = recordingFinishListener
        }
        recordingSize = DisplayUtils.dpToPx(context, 100f).toInt()
    }

    /**
     * Gathers the containers and config, then subscribes to the three inputs that can change the
     * icon: the comment-disable key, the link player state and clean mode. The final
     * updateVoiceIcon applies the current state right away.
     */
    override fun onBind(objects: Array<out Any?>) {
        enterLiveSource = dataCenter.get("log_enter_live_source", "") as String
        // Either container may be null, in which case attaching and detaching skip the views.
        layoutContainer = CommentContext.getInstance()?.interactionRootView?.value as FrameLayout?
        val commentContext = CommentContext.getInstance()
        optimizedLayoutContainer = if (commentContext != null) {
            val optimizedHolder = commentContext.touchViewContainer
            val optimizedContainer = optimizedHolder?.value as FrameLayout?
            optimizedContainer
        } else null
        // Attaching and detaching both read this value, so within one bind they use the same
        // container.
        touchContainerOptimize = LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_TOUCH_CONTAINER_OPTIMIZE.value as Boolean
        dataCenter?.observe("data_room_comment_disable", this)
        LinkPlayerState.inst().addObserver(linkStateObserver)
        // Each clean-mode emission re-runs updateVoiceIcon, and the subscription goes through
        // autoDispose().
        InteractionViewModel.getOrCreate(dataCenter)?.isCleanMode2?.asObservable()
                ?.`as`(autoDispose())
                ?.subscribe(Consumer<Boolean> { updateVoiceIcon() })
        updateVoiceIcon()
    }

    /**
     * Undoes onBind. It drops the observers, clears the gesture flags, stops an active recording
     * with false, cancels pending runnables, hides both views and detaches them while dropping the
     * container references.
     */
    override fun onReleaseData() {
        dataCenter?.removeObserver(this)
        inCancelZone = false
        touchActive = false
        recordingStarted = false
        cancelArmed = false
        timedOut = false
        commentDisabled = false
        if (isRecordingActive) {
            audioPresenter?.let { it.stopAudioRecording(false, enterLiveSource) }
        }
        audioPresenter = null
        disposables.clear()
        LinkPlayerState.inst().removeObserver(linkStateObserver)
        voiceRecordingBottom.removeCallbacks(startRecordingRunnable)
        voiceRecordingCenter.run {
            reset()
            removeCallbacks(cancelStateRunnable)
            UIUtils.setViewVisibility(this, View.GONE)
        }
        UIUtils.setViewVisibility(voiceRecordingBottom, View.GONE)
        detachRecordingViews(true)
    }

    override fun getLayoutId()= R.layout.garvinia_view_comment_voice

    private val linkStateObserver = object : ChangeListener<Int> {
        override fun onChanged(t: Int?) {
            updateVoiceIcon()
        }
    }

    /**
     * The icon is live only when the link state is not 2 and the clean-mode flag exists and is
     * false. Every other case shows the closed drawable with the shared close listeners and
     * detaches the recording views. Example: a link state of 2 gives the closed icon whatever
     * clean mode is.
     */
    fun updateVoiceIcon() {
        val linkState = LinkPlayerState.inst().value
        if (linkState == null || linkState != 2) {
            val isCleanMode = InteractionViewModel.getOrCreate(dataCenter)?.isCleanMode2
            if (isCleanMode != null && !isCleanMode.value) {
                voiceIcon.run {
                    setImageResource(R.drawable.garvinia_ic_audio_comment)
                    setOnClickListener(null)
                    visibility = View.VISIBLE
                    bindIconActions()
                }
                return
            }
        }
        // This branch only ever sets visibility to GONE, so the closed icon otherwise keeps its
        // current visibility.
        voiceIcon.run {
            setImageResource(R.drawable.garvinia_ic_audio_comment_close)
            setOnClickListener(clickListener)
            setOnLongClickListener(longClickListener)
            val mode = ServiceManager.getService(IInteractService::class.java).getLinkMode()
            // The icon is hidden when the link mode has bit 32 or bit 2 set.
            if (BitFlags.hasFlags(mode, 32) || BitFlags.hasFlags(mode, 2)) {
                visibility = View.GONE
            }
            detachRecordingViews()
        }
    }

    /**
     * Checks initialization first, so this can be read before onInit. Any panel state other than 0
     * counts as active.
     */
    val isRecordingActive: Boolean
        get() = ::voiceRecordingCenter.isInitialized && voiceRecordingCenter.state != 0

    /**
     * Chooses the icon's behavior in priority order: comment disabled, then not logged in, then
     * banned, then ready to record. Only the last case attaches the recording views, and the other
     * cases detach them. Nothing happens if the user service or its user is null.
     */
    fun bindIconActions() {
        if (commentDisabled) {
            voiceIcon.run {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // disableMessage comes from onChanged and is empty when the data carried
                        // none.
                        ToastUtils.showToast(disableMessage)
                    }
                })
                setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View): Boolean {
                        ToastUtils.showToast(disableMessage)
                        return true
                    }
                })
                detachRecordingViews()
            }
        } else {
            ServiceManager.getService(IUserService::class.java)?.user()?.let { user ->
                when {
                    !user.isLogin() -> {
                        voiceIcon.run {
                            setOnLongClickListener(null)
                            // A tap asks the user service to load the current user with a login
                            // prompt. The returned stream goes through autoDispose().
                            setOnClickListener {
                                val builder = GiftViewModelManager.newBuilder()
                                builder.key = ResUtil.getString(R.string.garvinia_core_login_dialog_message)
                                builder.tag = "comment_audio_live"
                                builder.level = -1
                                user.loadCurrentUser(this@AudioCommentWidget.context, builder.build())
                                        .`as`(autoDispose())
                                        .subscribe()
                            }
                            detachRecordingViews()
                            setAccessibilityTextWithSubtext(voiceIcon,
                                    ResUtil.getString(R.string.garvinia_broadcast_audio_comment_desc),
                                    ResUtil.getString(R.string.garvinia_core_login_dialog_message))
                        }
                    }
                    banned -> {
                        voiceIcon.run {
                            setImageResource(R.drawable.garvinia_ic_audio_comment_close)
                            setOnLongClickListener(null)
                            setOnClickListener(BannedToastClickListener())
                            setAccessibilityTextWithSubtext(voiceIcon,
                                    ResUtil.getString(R.string.garvinia_broadcast_audio_comment_desc),
                                    ResUtil.getString(R.string.garvinia_audio_comment_banned))
                            detachRecordingViews()
                        }
                    }
                    else -> {
                        // Guards against adding the same views twice, because addView throws for a
                        // child that already has a parent.
                        if (viewsAttached) {
                            return
                        }
                        viewsAttached = true
                        voiceIcon.run {
                            setOnClickListener(null)
                            setOnLongClickListener(null)
                            setAccessibilityTextWithSubtext(this@run,
                                    ResUtil.getString(R.string.garvinia_broadcast_audio_comment_desc),
                                    ResUtil.getString(
                                            R.string.garvinia_broadcast_audio_comment_desc_hint))

                            (if (touchContainerOptimize) optimizedLayoutContainer else layoutContainer)
                                    ?.run {
                                        addView(voiceRecordingBottom,
                                                FrameLayout.LayoutParams(recordingSize,
                                                        recordingSize)
                                                        .apply { gravity =
                                                                Gravity.BOTTOM })
                                        addView(voiceRecordingCenter,
                                                FrameLayout.LayoutParams((recordingSize * 1.3).toInt(),
                                                        recordingSize).apply {
                                                    gravity = Gravity.CENTER
                                                }
                                                )
                                        // -1 is MATCH_PARENT for both width and height, so the
                                        // layer covers the whole container.
                                        addView(voiceTouchContainer, -1, -1)
                                    }
                            // From here on the layout listener positions the animation and the
                            // touch layer handles gestures. detachRecordingViews undoes both
                            // steps.
                            contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                            voiceTouchContainer.setOnTouchListener(touchListener)
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the left, top, right and bottom screen coordinates into coords[0..3], so coords needs
     * at least four slots. Example: a 100×40 view at screen position (20, 500) gives 20, 500, 120,
     * 540.
     */
    fun getViewBounds(view: View, coords: IntArray) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        coords[0] = location[0]
        coords[1] = location[1]
        coords[2] = location[0] + view.width
        coords[3] = location[1] + view.height
    }

    /**
     * Acts only when the value changes. With refresh false, the new value takes effect at the next
     * updateVoiceIcon.
     */
    fun setBannedState(banned: Boolean, refresh: Boolean) {
        if (this.banned != banned) {
            this.banned = banned
            if (refresh) {
                updateVoiceIcon()
            }
        }
    }

    /**
     * Called from every branch that leaves the ready state, and the views may or may not be
     * attached at that point. With release set, as in onReleaseData, the container references are
     * also dropped, and a later attach needs a new onBind.
     */
    fun detachRecordingViews(release: Boolean = false) {
        val container = if (touchContainerOptimize) optimizedLayoutContainer else layoutContainer
        container?.run {
            removeView(voiceRecordingBottom)
            removeView(voiceRecordingCenter)
            removeView(voiceTouchContainer)
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            voiceTouchContainer.setOnTouchListener(null)
        }
        viewsAttached = false
        if (release) {
            layoutContainer = null
            optimizedLayoutContainer = null
        }
    }

    /**
     * Reacts only to the comment-disable key, and only when the disabled flag actually flips. A
     * new message arriving with an unchanged flag is not stored.
     */
    override fun onChanged(kvData: KVData?) {
        if (kvData != null && !TextUtils.isEmpty(kvData.key) &&
                kvData.key == "data_room_comment_disable") {
            kvData.getData<CommentWidget.AudioCommentDisableMessage>()?.let {
                val disabled = it.disabled
                val message = it.context
                if (commentDisabled != disabled) {
                    commentDisabled = disabled
                    disableMessage = message ?: ""
                    updateVoiceIcon()
                }
            }
        }
    }

    /**
     * Shrinks the panel and slides it onto the icon's grandparent over 300 ms. A 390×300 panel
     * becomes 280×48, which is 72% of the width and 16% of the height.
     */
    private fun animateCenterToVoiceIcon() {
        val originalHeight = voiceRecordingCenter.layoutParams.height
        val originalWidth = voiceRecordingCenter.layoutParams.width
        val targetHeight = (originalHeight * 0.16).toInt()
        val targetWidth = (originalWidth * 0.72).toInt()

        with(voiceRecordingCenter) {
            layoutParams.height = targetHeight
            layoutParams.width = targetWidth

            background = GradientDrawable().apply {
                cornerRadius = DisplayUtils.dpToPx(context, 9f)
                setColor(ResUtil.getColor(R.color.garvinia_audio_comment_black_20))
            }

            // The wave, cancel and countdown content turns transparent, so only the rounded
            // background moves.
            audioWaveLayout.alpha = 0F
            cancelLayout.alpha = 0F
            countDownLayout.alpha = 0F
        }

        // With no grandparent, no animation runs and the panel stays in its shrunk form.
        voiceIcon.parent?.parent?.let {
            val originalBounds = IntArray(4)
            getViewBounds(voiceRecordingCenter, originalBounds)
            val targetBounds = IntArray(4)
            getViewBounds(it as View, targetBounds)

            // Horizontal offset from the shrunk panel's left edge, if it stays centered, to the
            // target's left edge. With the sizes above, a target left of 40 and a panel left of
            // 100 give 40 - (100 + 55) = -115.
            val horizontalOffset = (targetBounds[0] - (originalBounds[0] + ((originalWidth - targetWidth) shr 1)))
                    .toFloat()
            // Same calculation for the top, then shifted up by a further two shrunk heights. A
            // target top of 1800 and a panel top of 900 give 1800 - (900 + 126) - 96 = 774.
            val verticalOffset = (targetBounds[1] - (originalBounds[1] +
                    ((originalHeight - targetHeight) shr 1)) - (targetHeight * 2))
                    .toFloat()

            AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(voiceRecordingCenter, "translationX",
                                0F, horizontalOffset),
                        ObjectAnimator.ofFloat(voiceRecordingCenter, "translationY",
                                0F, verticalOffset)
                )
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                // The listener receives both offsets and the panel's sizes before and after
                // shrinking.
                addListener(HideAnimatorListener(horizontalOffset, verticalOffset, this@AudioCommentWidget,
                        originalWidth, targetWidth, originalHeight, targetHeight))
                start()
            }
        }
    }
}
