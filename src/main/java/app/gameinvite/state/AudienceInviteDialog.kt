/*
 * Shows a viewer the invite to a room game as a dialog fragment and keeps it in step with the
 * integer state in the view model's nextLiveData. Each state value goes through updateState, which
 * swaps between the two-button and single-button layouts, sets titles, tips and images, and starts
 * at most one countdown that dismisses the dialog when it ends. Clicks are passed to the view
 * model (accept, ignore, jumpToGame) or close the dialog. reportDuration logs how long the dialog
 * was open, at most once per open, because it clears its start time. newInstance must set the
 * lateinit fields before onCreate, which reads viewModel; onViewCreated starts the clock and
 * applies the current state.
 */
package app.gameinvite.state

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.accessibility.widget.CommonDialogFragment
import app.common.image.ImageLoader
import app.ui.util.IntervalTimer
import app.live.stats.EventTracker
import app.ui.util.ScreenUtil
import app.common.util.ScreenUtils3
import app.core.ServiceLocator
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class AudienceInviteDialog : CommonDialogFragment(), View.OnClickListener {
    /**
     * Disposed in onDestroy together with the countdown.
     */
    private val disposables = CompositeDisposable()
    lateinit var viewModel: AudienceInviteViewModel
    lateinit var dataCenter: DataCenter
    /**
     * The last state that updateState applied. It lets updateState skip a repeated state 1.
     */
    private var currentState = 0
    /**
     * The single running countdown. updateState disposes it before starting another, so only one
     * timer ever writes to a button.
     */
    private var countdownDisposable: Disposable? = null
    lateinit var dismissListener: DialogInterface.OnDismissListener
    /**
     * Uptime when the view was created. Zero means nothing is left to report, so reportDuration
     * sends at most one event per open.
     */
    private var openTimeMillis = 0L

    /**
     * Read in onCreate and onActivityCreated, so it must be set before the fragment is shown.
     * newInstance sets it from isPortrait.
     */
    var isBottomSheet = false
    var isFullScreen = false

    /**
     * Counts down on a button label once a second, then dismisses the dialog and runs the
     * listener. A negative countdown skips the timer and the dismiss and runs the listener right
     * away, returning null so nothing needs disposing.
     */
    private fun startCountdown(
        btn: TextView, countdown: Int, res: Int,
        listener: (() -> Unit)? = null
    ): Disposable? {
        if (countdown < 0) {
            listener?.invoke()
            return null
        }
        var count = countdown
        // Asks for countdown + 1 ticks, so that 0 is shown too. With 5, the label reads 5, 4, 3,
        // 2, 1, 0, and completion then dismisses the dialog.
        return IntervalTimer.intervalRange(
            0,
            (countdown + 1).toLong(),
            0,
            1,
            TimeUnit.SECONDS,
            AndroidSchedulers.mainThread()
        )
            .subscribe({
                // count is decremented after formatting, so the first tick shows the full value.
                btn.text = getString(res, count--)
            }, IgnoreErrorConsumer.instance, Action {
                dismiss()
                listener?.invoke()
            })
    }

    /**
     * A shared do-nothing consumer. A private constructor plus one instance typed Any means no new
     * objects are allocated per countdown.
     */
    private class IgnoreErrorConsumer<T> private constructor() : Consumer<T> {
        override fun accept(t: T) {
            // ignore
        }

        companion object {
            val instance = IgnoreErrorConsumer<Any>()
        }
    }

    /**
     * Looked up on every access, so it works only while the view exists.
     */
    private val leftButton: TextView
        get() = requireView().findViewById(R.id.btn_left)

    private val rightButton: TextView
        get() = requireView().findViewById(R.id.btn_right)

    @Suppress("SameParameterValue")
    private fun updateState(state: Int) {
        // Stops any running countdown first, so only one timer writes to the buttons. This also
        // applies when config is null and the method returns early. A repeated state 1 keeps the
        // pending invite and its countdown as they are.
        if (state == 1 && currentState == 1) {
            return
        }
        countdownDisposable?.dispose()
        // Supplies the game name and the destroy icon. Without it no state can be drawn, so
        // currentState stays as it was.
        val config = viewModel.actionRouter
        if (config == null) {
            Logger.d(TAG, "updateState,gameConfig is null")
            return
        }
        when (state) {
            // States 3 and 4 show one button with the switch message. After a 5-second countdown,
            // the dialog closes on its own, and the close is reported as autoclose at once. State
            // 4 also reloads the background for the invite kind.
            3, 4 -> {
                if (state == 4) {
                    viewModel.inviteItem?.let { loadBackgroundImage(it.kind) }
                }
                val singleBtn = requireView().findViewById<TextView>(R.id.btn_single)
                singleBtn.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.btn_left).visibility = View.GONE
                requireView().findViewById<View>(R.id.btn_right).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_bottom_tip)
                    .text = viewModel.switchData?.message ?: ""
                requireView().findViewById<TextView>(R.id.tv_bottom_tip_2).visibility = View.GONE
                ImageLoader.showModel(
                    requireView().findViewById(R.id.iv_center_img),
                    ImageModel.genBy(config.audienceInviteDestroyIcon)
                )
                requireView().findViewById<TextView>(R.id.tv_title).text =
                    titleFormatter(viewModel.inviteItem?.kind)
                countdownDisposable = startCountdown(
                    singleBtn,
                    5,
                    R.string.garvinia_wgame_known_countdown
                )
                reportDuration("autoclose")
            }

            // The open invite: reject and accept buttons plus the inviting tip, which is formatted
            // with the game name.
            1 -> {
                val singleBtn = requireView().findViewById<TextView>(R.id.btn_single)
                singleBtn.visibility = View.GONE
                requireView().findViewById<View>(R.id.btn_left).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.btn_right).visibility = View.VISIBLE
                loadCenterImage()
                requireView().findViewById<TextView>(R.id.tv_title).text =
                    titleFormatter(viewModel.inviteItem?.kind)
                requireView().findViewById<TextView>(R.id.tv_bottom_tip).text =
                    String.format(
                        getString(R.string.garvinia_wgame_audience_inviting_tip), config.wgamexName
                    )
                requireView().findViewById<TextView>(R.id.tv_bottom_tip_2).visibility =
                    View.VISIBLE
                viewModel.inviteItem?.apply {
                    loadBackgroundImage(kind)
                    // The countdown is expireTime − nowTime, cut to Int. For example, 1030 − 1000
                    // gives a 30-to-0 label on the reject button. A value already past gives a
                    // negative number, which reports outtime at once without dismissing. With no
                    // inviteItem, no countdown starts.
                    val countdown = (expireTime - nowTime).toInt()
                    leftButton.setTextColor(Color.parseColor("#E6FFFFFF"))
                    countdownDisposable = startCountdown(
                        leftButton,
                        countdown,
                        R.string.garvinia_wgame_cancel_countdown
                    ) {
                        reportDuration("outtime")
                    }
                }
            }

            // The invite was accepted: one button, the joining tip and a 15-second countdown that
            // then dismisses. The accept result is reported here, so later dismiss reports are
            // no-ops.
            2 -> {
                val singleBtn = requireView().findViewById<TextView>(R.id.btn_single)
                singleBtn.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.btn_left).visibility = View.GONE
                requireView().findViewById<View>(R.id.btn_right).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_title).text =
                    titleFormatter(viewModel.inviteItem?.kind)
                requireView().findViewById<TextView>(R.id.tv_bottom_tip).text =
                    getString(R.string.garvinia_wgame_audience_invite_joining_tip)
                requireView().findViewById<TextView>(R.id.tv_bottom_tip_2).visibility = View.GONE
                countdownDisposable = startCountdown(
                    singleBtn,
                    15,
                    R.string.garvinia_wgame_reopen_countdown
                )
                loadCenterImage()
                reportDuration("accept")
            }

            // State 0 also covers a null LiveData value. It reports autoclose and closes the
            // dialog.
            0 -> {
                reportDuration("autoclose")
                dismiss()
            }
        }
        // Recorded last, so the repeated-state-1 check at the top sees the last applied state.
        currentState = state
    }

    /**
     * Invite kind 3 gets the lottery title filled with the game name. Every other kind, including
     * null, gets the plain invite title.
     */
    private fun titleFormatter(state: Int?) = if (state == 3) {
        String.format(
            getString(R.string.garvinia_wgame_audience_lottery_invite_title), viewModel.actionRouter?.wgamexName
        )
    } else {
        getString(R.string.garvinia_wgame_invite_title)
    }

    /**
     * Kind 3 takes the lottery background URL from the live config; every other kind takes the
     * common one. Placeholder 0 is passed as is.
     */
    private fun loadBackgroundImage(type : Int) {
        ImageLoader.showUrlWithPlaceholder(
            requireView().findViewById(R.id.iv_bg),
            if (type == 3) {
                LiveConfigSettingKeys.LIVE_INTERACT_GAME_CONFIG.value.gameDialogLotteryBackground
            } else {
                LiveConfigSettingKeys.LIVE_INTERACT_GAME_CONFIG.value.gameDialogCommonBackground
            }, 0
        )
    }

    /**
     * Plays the configured animated WebP in the centre image. If the URL is empty, whatever image
     * is already there stays.
     */
    private fun loadCenterImage() {
        with(LiveConfigSettingKeys.LIVE_INTERACT_GAME_CONFIG.value.wgameInviteLoadAnimWebP) {
            if (TextUtils.isEmpty(this)) {
                return@with
            }
            // The background is cleared so that it does not draw behind the animation.
            requireView().findViewById<ImageView>(R.id.iv_center_img).background = null
            val contrller = Fresco.newDraweeControllerBuilder()
                .setUri(this)
                .setAutoPlayAnimations(true)
                .build()
            requireView().findViewById<HSImageView>(R.id.iv_center_img)
                .controller = contrller
        }
    }

    /**
     * Sends one page-duration event with the result name. The first call after opening wins. For
     * example, a reject click reports refuse, then dismiss triggers onDismiss, whose second refuse
     * call finds openTimeMillis at 0 and returns.
     */
    private fun reportDuration(result: String) {
        if (openTimeMillis == 0L) {
            return
        }
        // Uptime based: opened at 10,000 ms and reported at 13,500 ms gives the duration "3500".
        // Deep sleep is not counted.
        val duration = SystemClock.uptimeMillis() - openTimeMillis
        openTimeMillis = 0
        val room = dataCenter.get<Room>("data_room", null)
        // With no room in the data center, nothing is logged, but the start time is already
        // cleared, so no later call will log either.
        if (room != null) {
            EventTracker.getInstance()
                .sendLog(
                    "livesdk_wgame_invitation_page_duration",
                    linkedMapOf<String, String>().apply {
                        put("anchor_id", room.owner?.idStr ?: "")
                        put("room_id", room.idStr)
                        // A string template turns a missing id into the text "null" rather than an
                        // empty value.
                        put("switch_id", "${viewModel.switchData?.id}")
                        put("invite_id", "${viewModel.inviteItem?.id}")
                        put(
                            "user_id",
                            ServiceLocator.getService(IUserService::class.java).user()
                                .getCurrentUserId().toString()
                        )
                        put("result", result)
                        put("duration", "$duration")

                        put(
                            "process_type", when (viewModel.inviteItem?.kind) {
                                2 -> "3"
                                3 -> "2"
                                1 -> "1"
                                else -> ""
                            }
                        )
                    }
                )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The no-title feature must be requested before super lets the dialog set its content.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val win = dialog!!.window
        if (win != null) {
            // A portrait bottom sheet in immersive mode keeps the status bar area. Every other
            // case adds the fullscreen flag.
            if (isBottomSheet && ScreenUtils3.isImmersive(context, isBottomSheet, false)) {
                win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            // A bottom sheet sits at the bottom; otherwise the dialog is placed at the end edge as
            // a side panel.
            win.setGravity(if (isBottomSheet) Gravity.BOTTOM else Gravity.END)
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            when {
                isFullScreen -> {
                    win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val lp = win.attributes
                    lp.width = ScreenUtil.getSystemScreenWidth()
                    // The height leaves room for the status bar. For example, a 2400 px screen
                    // with an 80 px bar gives 2320.
                    lp.height = ScreenUtil.getSystemScreenHeight() - ScreenUtil.getStatusBarHeight()
                    win.attributes = lp
                }
                else -> win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onClick(v: View) {
        // The click is matched against views looked up by id, so the checks run in order and the
        // first match wins.
        when (v) {
            rightButton -> {
                // Accept works only while the invite is open (state 1). Other states only log.
                if (viewModel.nextLiveData.value == 1) {
                    viewModel.accept()
                } else {
                    Logger.d("illigel state:${viewModel.nextLiveData.value}, click single btn")
                }
            }
            // A reject ignores the invite and reports refuse before dismissing, so the refuse in
            // onDismiss adds nothing.
            leftButton -> {
                viewModel.ignore()
                reportDuration("refuse")
                dismiss()
            }
            requireView().findViewById<TextView>(R.id.btn_single) -> {
                // The single button reopens the game in state 2 and closes the dialog in states 3
                // and 4.
                when (viewModel.nextLiveData.value) {
                    2 -> viewModel.jumpToGame(false)
                    3, 4 -> dismiss()
                    else -> Logger.d("illigel state:${viewModel.nextLiveData.value}, click single btn")
                }
            }
            // A tap on the area outside the card closes the dialog.
            requireView().findViewById<FrameLayout>(R.id.top_view_container) -> dismiss()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isFullScreen is consulted only for the bottom sheet. The side panel always uses the
        // landscape style.
        if (isBottomSheet) {
            setStyle(
                STYLE_NO_TITLE,
                if (isFullScreen) {
                    R.style.garvinia_gift_dialog_with_status_bar
                } else {
                    R.style.garvinia_gift_dialog
                }
            )
        } else {
            setStyle(STYLE_NO_TITLE, R.style.garvinia_gift_dialog_landscape)
        }
        // Bound to the fragment's lifecycle. A null value is treated as state 0, which dismisses.
        viewModel.nextLiveData.observe(this) {
            updateState(it ?: 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.garvinia_wgame_invite_audience_dialog, container, false)
    }

    override fun onDestroy() {
        // Detaches from the shared LiveData and stops any countdown, so no timer touches the view
        // after destruction.
        viewModel.nextLiveData.removeObservers(this)
        disposables.dispose()
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reported as refuse unless another result was already sent. Then the owner's listener is
        // told; it must have been set, as newInstance does.
        reportDuration("refuse")
        dismissListener.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts the duration clock that reportDuration reads and clears.
        openTimeMillis = SystemClock.uptimeMillis()
        requireView().findViewById<View>(R.id.btn_left).setOnClickListener(this)
        requireView().findViewById<View>(R.id.btn_right).setOnClickListener(this)
        requireView().findViewById<View>(R.id.btn_single).setOnClickListener(this)
        requireView().findViewById<View>(R.id.top_view_container).setOnClickListener(this)
        with(leftButton) {
            setText(R.string.garvinia_wgame_audience_invite_reject)
            setBackgroundResource(R.drawable.garvinia_wgame_nagative_btn_bg)
        }

        with(rightButton) {
            setText(R.string.garvinia_wgame_audience_invite_accept)
            setBackgroundResource(R.drawable.garvinia_vcd_auth_notify_btn_bg)
        }
        // Applies the current state straight away rather than waiting for the observer, so the
        // layout matches the view model as soon as it is shown.
        updateState(viewModel.nextLiveData.value ?: 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Used as the log tag when updateState finds no config.
         */
        private const val TAG = "WGameAudienceDialogFragment"

        /**
         * The viewer's invite dialog for the room's game: a bottom sheet in a portrait room, the
         * side panel otherwise.
         */
        @JvmStatic
        fun newInstance(
            context: android.content.Context?,
            dataCenter: DataCenter,
            viewModel: AudienceInviteViewModel,
            roomId: Long,
            gameId: Long,
            isPortrait: Boolean,
            dismissListener: DialogInterface.OnDismissListener
        ): AudienceInviteDialog = AudienceInviteDialog().apply {
            // These lateinit fields must be set here. onCreate reads viewModel, and onDismiss
            // reads dismissListener.
            this.dataCenter = dataCenter
            this.viewModel = viewModel
            this.dismissListener = dismissListener
            this.isBottomSheet = isPortrait
        }
    }
}
