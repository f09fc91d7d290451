/*
 * Drives the video-mode KTV singing-challenge card, which holds a progress bar with current and
 * target score labels, a countdown and rotating tips. It takes the challenge view model shared
 * through KtvComponent, creating and publishing one if none exists, and sets itself as that
 * model's view, so the model's ChallengeListener callbacks here move the card through its ready,
 * prepare, scoring, countdown, finish, failure and close states. The card is shown only after the
 * guest window layout has been applied and while the challenge is open in a video-mode KTV room.
 * Showing the card adds a fixed offset to a shared top-margin state, and hiding it removes that
 * offset again. While the challenge is open, the widget also answers several BusinessTaskChain
 * keys, blocking or asking to confirm actions elsewhere in the room.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.ktvapi.HolderRoomWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.challenge.KtvChallengeProgressBar

import app.common.util.ResUtil
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.base.ContextHolder
import app.core.ServiceManager
import app.ktv.music.stats.KtvLogger
import app.pk.model.dto.SytatoRoomChecker
import app.ktv.conflict.KtvComponent
import app.ktv.config.formatCountdown
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.challenge.view.SingStateReducer
import app.ktv.challenge3.ChallengeController
import app.ktv.challenge3.KtvChallengeViewModel2
import app.ktv.challenge3.ChallengeListener
import app.ktv.challenge.KtvChallengePlaySettingsDialogFragment
import app.ktv.room.card.ChallengeTextFlipper
import app.ktv.room.card.GiftViewFlipper
import app.live.message.AccompanimentSong
import app.live.message.KtvChallengeRankMessage
import app.ui.util.BusinessTaskChain
import app.event.value.getOrNull
import live.util2.LiveUtils
import io.reactivex.disposables.CompositeDisposable

import kotlin.math.min

/**
 * Registered as a ChainHandler in onCreate and removed in onDestroy under the same seven keys, so
 * a key added to one list must also be added to the other.
 */
class KtvVideoChallengeWidget() : HolderRoomWidget(), ChallengeListener, BusinessTaskChain.ChainHandler {
    private var progressBar: KtvChallengeProgressBar? = null
    private val startTip = ContextHolder.context.getString(R.string.garvinia_ktv_video_challenge_tips_start)
    private val readyTip = ContextHolder.context.getString(R.string.garvinia_ktv_video_challenge_tips_ready)
    private val successTip = ContextHolder.context.getString(R.string.garvinia_ktv_video_challenge_tips_success)
    private val failTip = ContextHolder.context.getString(R.string.garvinia_ktv_video_challenge_tips_fail)
    private val challengeModeTip = ContextHolder.context.getString(R.string.garvinia_ktv_challenge_challenge_mode)
    private var progressFlipper: GiftViewFlipper? = null
    private var tipsView: ChallengeTextFlipper? = null
    private var challengeController: KtvChallengeViewModel2? = null
    private var countdownText: TextView? = null
    private var leftContainer: ViewGroup? = null
    private var countdownIcon: View? = null
    /**
     * Records whether marginOffset is currently added to the shared topMarginState, so
     * applyTopMargin adds or removes it at most once per show or hide.
     */
    private var topMarginApplied = false
    /**
     * Set once onAdjustGuestWindow has applied margins from non-null guest window params; until
     * then showContentIfReady keeps the card hidden.
     */
    private var guestWindowAdjusted = false

    /**
     * Extra top margin, 40dp in pixels, that the card adds to the shared topMarginState while it
     * is visible.
     */
    private val marginOffset = ResUtil.dpToPxInt(40f)


    /**
     * Handler bound to the looper of the thread that constructs the widget; it runs the delayed
     * unregister task posted from handle.
     */
    private val handler = Handler()
    /**
     * Delayed unregister task from the exit confirmation in handle, kept here so clear and close
     * can cancel it before it runs.
     */
    private var pendingClearTask: Runnable? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_ktv_video_room_challenge_widget
    }

    override fun onCreate() {
        super.onCreate()

        // The card starts hidden; only showContentIfReady, or setContentVisible called from it,
        // makes it visible again.
        this.contentView?.visibility = View.GONE
        progressFlipper = GiftViewFlipper(context, null)
        // Reuses the challenge view model already held in KtvComponent, or creates one and
        // publishes it there so that other components share the same instance.
        val current = KtvComponent.getInstance()?.challengeViewModel2?.value
        challengeController = if (current == null) {
            KtvChallengeViewModel2(dataCenter, this).also {
                KtvComponent.getInstance()?.challengeViewModel2?.value = it
            }
        } else {
            KtvComponent.getInstance()?.challengeViewModel2?.value as? KtvChallengeViewModel2
        }
        // The view model calls back into this widget as its view and queries challengeListener for
        // the singer state; onDestroy clears songState again.
        challengeController?.let {
            it.view = this
            it.songState = challengeListener
        }
        // Each change of the KTV mode re-checks visibility, because the card may only show in
        // video mode.
        KtvComponent.getInstance()?.curKtvMode2?.asObservable()?.subscribe {
            showContentIfReady()
        }?.let { disposables.add(it) }
        ServiceManager.getService(IInteractService::class.java)
            .evroNexService.config.guestWindowParams.observe(this, Observer(::onAdjustGuestWindow), true)
        progressBar = containerView.findViewById<KtvChallengeProgressBar>(R.id.challenge_progress_bar)?.apply {
            setOnClickListener {
                // Taps on the bar go to the view model only while the challenge is open; otherwise
                // the tap is just logged.
                if (challengeController?.isChallengeOpen() == true) {
                    challengeController?.onChallengeGiftClick()
                } else {
                    LiveUtils.logSimpleName(KtvVideoChallengeWidget::class.java, StringBuilder("on challenge gift click,but challenge is close" + ", invoke class :"), "garvinia_ktv")
                }
            }
        }

        countdownText = containerView.findViewById(R.id.tv_count_down)
        leftContainer = containerView.findViewById(R.id.progressbar_left_container)
        countdownIcon = containerView.findViewById(R.id.challenge_countdown_icon)

        progressBar?.setProgressLayerView(progressFlipper)
        tipsView = ChallengeTextFlipper(context, null)
        // onReady runs after tipsView is created so that the start tip and the reset bar are in
        // place before the view model attaches.
        onReady()
        progressBar?.setProgressLayerView(tipsView)
        challengeController?.attach()
        val stateObserver = Observer<Any> {
            challengeController?.onStateChanged(it)
        }

        // Observes transitions on the presenter that is present now, and the subscription below
        // covers presenters published later; each transition is passed to the view model's
        // onStateChanged.
        KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value?.let {
            (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.observeTransition(this, stateObserver)
        }
        KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.asObservable()?.subscribe {
            (it.getOrNull() as? KtvRoomPresenter)?.observeTransition(this, stateObserver)
        }?.let { disposables.add(it) }
        BusinessTaskChain.addHandler("on_privinix_exit_task", this)
        BusinessTaskChain.addHandler("on_end_video_talk_click", this)
        BusinessTaskChain.addHandler("on_dynamic_mode_change_click", this)
        BusinessTaskChain.addHandler("on_pay_link_try_open_check", this)
        BusinessTaskChain.addHandler("whether_im_change_scene_when_update_mode", this)
        BusinessTaskChain.addHandler("get_enlarge_userbar_translation", this)
        BusinessTaskChain.addHandler("whether_open_dialog_when_start_ktv", this)
    }

    override fun onDestroy() {
        KtvLogger.d("KtvVideoChallengeWidget", "onDestroy")
        super.onDestroy()
        // Disposes the mode and presenter subscriptions made in onCreate; the view model itself is
        // released next and loses its songState first.
        disposables.dispose()
        challengeController?.songState = null
        challengeController?.release()

        BusinessTaskChain.removeHandler("on_privinix_exit_task", this)
        BusinessTaskChain.removeHandler("on_end_video_talk_click", this)
        BusinessTaskChain.removeHandler("on_dynamic_mode_change_click", this)
        BusinessTaskChain.removeHandler("on_pay_link_try_open_check", this)
        BusinessTaskChain.removeHandler("whether_im_change_scene_when_update_mode", this)
        BusinessTaskChain.removeHandler("get_enlarge_userbar_translation", this)
        BusinessTaskChain.removeHandler("whether_open_dialog_when_start_ktv", this)
    }
    private val disposables = CompositeDisposable()
    private val challengeListener = ChallengeStateListener()

    /**
     * Gives the view model read access to the singer state; every other control call is a no-op
     * here.
     */
    private class ChallengeStateListener : ChallengeController {
        override fun start() {
        }

        override fun stop() {
        }

        // Converts the current presenter state to a SingState using the presenter's loaded lyrics,
        // or returns null when no KtvRoomPresenter is published.
        override fun getState(): SingStateReducer.SingState? {
            (KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter)?.let { presenter ->
                return presenter.currentState().toSingState(presenter.loadedLyrics)

            }
            return null
        }

        override fun pause() {
        }

        override fun resume() {
        }

        override fun refreshState() {
        }
    }

    override fun onTimeout() {
    }

    override fun onStatusTimeout() {
    }

    override fun onOneThirdLeft() {
    }

    /**
     * Moves the bar to score divided by target, capped at 1. The target is minScore or, failing
     * that, the config's minScore. With a target of 1200, a score of 300 gives 0.25 and shows the
     * cursor, 1500 gives 1 and shows the success cursor, and 200 gives 0.167 and leaves the cursor
     * unchanged.
     */
    override fun onTimeUpdate(score: Long, minScore: Long?) {
        KtvLogger.d("KtvVideoChallengeWidget", "updateCurrentScore:$score")
        updateCurWave(score)
        val target = minScore ?: challengeController?.config?.minScore
        if (target != null) {
            val progress = min(score.toFloat() / target.toFloat(), 1f)
            progressBar?.setProgress(progress)
            if (progress >= 1f) {
                progressBar?.showSuccessCursor()
            } else if (progress >= 0.25) {
                progressBar?.showCursor()
            }
        }
    }

    override fun onResult(message: KtvChallengeRankMessage?, songId: String?) {
    }

    override fun onCountdownFinished() {
    }

    override fun onTick(seconds: Long) {
        KtvLogger.d("updateCountdownSecond", "second")
        // The overlay is triggered again on every tick below 10 seconds, not once.
        if (seconds < 10) {
            progressBar?.triggerCountdownOverlay()
        }
        countdownText?.text = formatCountdown(seconds)
    }

    /**
     * Resets the bar, then feeds startScore through onTimeUpdate. Both the progress and the target
     * label use the config's minScore, not the minScore argument.
     */
    override fun onScoreUpdate(startScore: Long, minScore: Long) {
        KtvLogger.d("KtvVideoChallengeWidget", "start")

        progressBar?.setProgress(0f)
        progressBar?.resetBgAnimation()
        onTimeUpdate(startScore, challengeController?.config?.minScore)
        countdownIcon?.visibility = View.VISIBLE
        challengeController?.config?.minScore?.let { updateTargetWave(it) }

        // Clearing the tip text and showing the gift view switch the bar's overlay from tips to
        // scoring.
        tipsView?.clearText()

        progressFlipper?.showGiftView()
    }

    /**
     * Opening only asks showContentIfReady, which still checks every other condition, while
     * closing hides the card at once.
     */
    override fun onEnabledChange(open: Boolean) {
        KtvLogger.d("KtvVideoChallengeWidget", "onOpenState:$open")
        if (open) {
            showContentIfReady()
        } else {
            contentView?.let { setContentVisible(it, false) }
        }
    }

    /**
     * The target label is shown only from onScoreUpdate and is hidden again in onFailure.
     */
    private fun updateTargetWave(target: Long) {
        KtvLogger.d("KtvVideoChallengeWidget", "updateTargetWave:$target")
        progressFlipper?.findViewById<TextView>(R.id.target_sound_wave)?.let {
            it.text = target.toString()
            it.visibility = View.VISIBLE
        }
    }

    private fun updateCurWave(wave: Long) {
        KtvLogger.d("KtvVideoChallengeWidget", "updateCurWave:$wave")
        progressFlipper?.findViewById<TextView>(R.id.cur_sound_wave)?.let {
            // Compact score text: 9999 stays 9999, 12345 becomes 1.2w (formatted with the default
            // locale), and anything from 100000 up is shown as 10w+.
            val waveStr = if (wave >= 100000) {
                "10w+"
            } else if (wave >= 10000) {
                String.format("%.1f", wave.toFloat() / 10000) + "w"
            } else {
                wave.toString()
            }
            it.text = waveStr
        }
    }

    override fun onStatusChange(isRoleClick: Int) {
    }

    override fun onFinish() {
        KtvLogger.d("KtvVideoChallengeWidget", "end")
        // showText is skipped when the start tip is already the current text.
        tipsView?.takeIf { it.curText != startTip }
                ?.showText(startTip)
        setCountdownDisplay(true)
        progressBar?.setProgress(0f)
        progressBar?.resetBgAnimation()
        progressBar?.hideCursor()
        progressFlipper?.reset()
    }

    /**
     * Only cancels a pending unregister task; pendingClearTask keeps its reference, unlike in
     * close.
     */
    override fun clear() {
        KtvLogger.d("KtvVideoChallengeWidget", "clear")
        pendingClearTask?.let(handler::removeCallbacks)
    }

    /**
     * Returns the card to its idle look and hides it, then cancels and forgets any pending
     * unregister task.
     */
    override fun close() {
        KtvLogger.d("KtvVideoChallengeWidget", "close")
        contentView?.let { setContentVisible(it, false) }
        progressBar?.setProgress(0f)
        progressFlipper?.reset()
        progressBar?.resetBgAnimation()
        setCountdownDisplay(true)
        tipsView?.showText(startTip)
        pendingClearTask?.let(handler::removeCallbacks)
        pendingClearTask = null
    }

    override fun prepare() {
        KtvLogger.d("KtvVideoChallengeWidget", "prepare")
        // The left container fades out over 500ms, swaps in the countdown value read at that
        // moment and shows the icon, then fades back in over 500ms. The progress reset and the
        // ready tip below run at once, without waiting for the fade.
        leftContainer?.animate()
                ?.alpha(0f)
                ?.setDuration(500)
                ?.withEndAction {
                    countdownText?.text =
                            formatCountdown(
                                challengeController?.getCountdownSeconds() ?: 0
                            )
                    countdownIcon?.visibility = View.VISIBLE
                    leftContainer?.animate()
                            ?.alpha(1f)
                            ?.setDuration(500)
                            ?.withEndAction {
                                KtvLogger.d(
                                    "KtvVideoChallengeWidget",
                                    "updateTargetWave after ani ${formatCountdown(
                                        challengeController?.getCountdownSeconds() ?: 0
                                    )}"
                                )
                            }
                            ?.start()
                }
                ?.start()
        progressBar?.setProgress(0f)
        progressBar?.hideCursor()
        tipsView?.showText(readyTip)
    }

    override fun onReady() {
        KtvLogger.d("KtvVideoChallengeWidget", "idle")
        tipsView?.showText(startTip)
        setCountdownDisplay(true)
        progressBar?.setProgress(0f)
        progressBar?.hideCursor()
    }

    /**
     * true puts the challenge-mode label in the countdown text and hides the icon; false only
     * shows the icon and leaves the text as it is. Every call in this class passes true.
     */
    private fun setCountdownDisplay(showMode: Boolean) {
        if (showMode) {
            countdownText?.text = challengeModeTip
            countdownIcon?.visibility = View.GONE
        } else {
            countdownIcon?.visibility = View.VISIBLE
        }
    }

    override fun onRestart() {

    }

    /**
     * Stops the countdown and hides the target label. Status 4 hides the cursor and fades out the
     * bar, and every other status fills the bar and shows the success cursor. The tip shows
     * successTip for status 3 only and failTip for all other statuses.
     */
    override fun onFailure(
        status: Int,
        unused: Boolean,
        songInfo: AccompanimentSong?,
    ) {
        KtvLogger.d("KtvVideoChallengeWidget", "successOrFailure:$status")
        challengeController?.stopCountdown()
        progressBar?.resetBgAnimation()
        progressFlipper?.findViewById<TextView>(R.id.target_sound_wave)?.visibility = View.GONE
        if (status == 4) {
            progressBar?.hideCursor()
            progressBar?.fadeOut()
        } else {
            progressBar?.showSuccessCursor()
            progressBar?.setProgress(1f)
        }
        // The countdown area is reset to the mode label between a 300ms fade-out and a 300ms
        // fade-in.
        leftContainer?.animate()
                ?.alpha(0f)
                ?.setDuration(300)
                ?.withEndAction {
                    setCountdownDisplay(true)
                    leftContainer?.animate()
                            ?.alpha(1f)
                            ?.setDuration(300)
                            ?.start()
                }
                ?.start()
        tipsView?.showText(if (status == 3) successTip else failTip)
    }

    /**
     * All four conditions are checked, then checked again after a 100ms delay, because the open
     * state, room or mode may change in between. A delayed show is scheduled only while the card
     * is not already visible, and a failed first check hides the card immediately.
     */
    private fun showContentIfReady() {
        if (guestWindowAdjusted &&
            challengeController?.isChallengeOpen() == true &&
            KtvComponent.isInKtvRoom() &&
            KtvComponent.isVideoMode()
        ) {
            if (contentView?.visibility != View.VISIBLE) {
                contentView?.postDelayed({
                    if (guestWindowAdjusted &&
                        challengeController?.isChallengeOpen() == true &&
                        KtvComponent.isInKtvRoom() &&
                        KtvComponent.isVideoMode()
                    ) {
                        contentView?.let { setContentVisible(it, true) }
                    }
                }, 100)
            }
        } else {
            contentView?.let { setContentVisible(it, false) }
        }
    }

    /**
     * Every key returns false when the widget is destroyed or the challenge is not open. The first
     * two keys return true as soon as the confirm dialog is shown, whatever the user then chooses.
     */
    override fun handle(
        key: String,
        taskChain: BusinessTaskChain.Task2
    ): Boolean {
        if (isDestroyed) return false
        if(challengeController?.isChallengeOpen() != true) return false
        if (key == "on_privinix_exit_task") {
            if (challengeController?.isChallengeOpen() == true) {
                KtvChallengePlaySettingsDialogFragment.showCloseConfirm(
                    context,
                    "确认关闭演唱挑战？",
                    "关闭后将清空已点歌曲，且恢复原布局",
                    "privinix_panel"
                ) {
                    // 延迟注销 chain
                    pendingClearTask = object : Runnable {
                        override fun run() {
                            taskChain.unregisterHandler(this@KtvVideoChallengeWidget)
                            pendingClearTask = null
                        }
                    }
                    pendingClearTask?.let { handler.postDelayed(it, 2000) }
                }
                return true
            }
        } else if (key == "on_end_video_talk_click") {
            val ctx = context
            KtvLogger.d("EvroNexAdminInviteFragment", "收到ON_END_VIDEO_TALK_CLICK")
            if (challengeController?.isChallengeOpen() == true && ctx != null && !isDestroyed) {
                KtvChallengePlaySettingsDialogFragment.showCloseConfirm(
                    context,
                    "确认关闭聊天室？",
                    "关闭将结束演唱挑战",
                    "link_setting_panel"
                ) {
                    // On confirmation the card is hidden and the widget unregisters from this
                    // chain at once; here this is the widget, because the lambda has no receiver.
                    contentView?.let { setContentVisible(it, false) }
                    taskChain.unregisterHandler(this)
                }
                return true
            }
        } else if (key == "on_dynamic_mode_change_click") {
            if (challengeController?.isChallengeOpen() == true) {
                ToastUtils.showToast("演唱挑战期间不可更改布局")
                return true
            }
        } else if (key == "on_pay_link_try_open_check") {
            if (challengeController?.isChallengeOpen() == true) {
                ToastUtils.showToast("当前正在进行演唱挑战，无法开启付费连线")
                return true
            }
        } else if (key == "whether_im_change_scene_when_update_mode") {
            // Expects a Pair whose first element is an Int type and whose second is a list; the
            // checker is called only for type 8, and this key always returns false.
            val pair = taskChain.payload as? Pair<*, *> ?: return false
            val type = pair.first as? Int
            val list = pair.second as? List<*>
            if (type == 8) {
                SytatoRoomChecker.isAnchorEditBlocked(list as? List<Int>)
            }
            return false
        } else if (key == "get_enlarge_userbar_translation") {
            // Raises the payload by 28dp when it is below 28dp and the card is shown. With 28dp
            // equal to 84px, a payload of 50 becomes 134 and true is returned, while a payload of
            // 90 is left unchanged and false is returned.
            val value = taskChain.payload as? Float ?: return false
            if (challengeController?.isChallengeOpen() == true && contentView?.isShown == true) {
                val max = ResUtil.dpToPxInt(28f).toFloat()
                if (value < max) {
                    taskChain.payload = value + max
                    return true
                }
            }
        } else if (key == "whether_open_dialog_when_start_ktv") {
            // Reports true exactly when the challenge is open.
            return challengeController?.isChallengeOpen() ?: false
        }
        return false
    }

    /**
     * Places the card's parent at the guest window's top edge and leaves room on the right for the
     * window. With a parent height of 2000, bottomMargin 200 and height 400, topMargin becomes
     * 1400; with width 300 and rightMargin 20, rightMargin becomes 320. The screen height is used
     * when the grandparent has no height yet.
     */
    private fun onAdjustGuestWindow(p1: ConstraintLayout.LayoutParams?) {
        if (p1 == null || isDestroyed) return
        val group = ((contentView?.parent as? ViewGroup)?.layoutParams as? ViewGroup.MarginLayoutParams)
        if (group != null) {
            val parent = ((contentView?.parent as? ViewGroup)?.parent as? View)?.height ?: 0
            group.topMargin = (if (parent > 0) parent else ScreenUtils2.getSystemScreenHeight()) - p1.bottomMargin - p1.height
            group.rightMargin = p1.width + p1.rightMargin
            LiveUtils.logSimpleName(KtvVideoChallengeWidget::class.java, StringBuilder("onAdjustGuestWindow topMargin${group.topMargin}, rightMargin:${group.rightMargin}" + ", invoke class :"), "garvinia_ktv")
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the parent spans the full width minus
            // the right margin.
            group.width = -1
            (contentView?.parent as? ViewGroup)?.layoutParams = group
            // Only the branch where the parent has margin params marks the layout as adjusted; the
            // readiness check below runs in either case.
            guestWindowAdjusted = true
        }
        showContentIfReady()
    }

    private fun setContentVisible(target: View, visible: Boolean) {
        if (visible) {
            // Continues only when contentView exists and is not yet visible. A null view gives
            // false != false, a visible view gives true != true, and a hidden view gives true !=
            // false.
            if ((contentView != null) != (contentView?.visibility == View.VISIBLE)) {
                contentView?.visibility = View.VISIBLE
                applyTopMargin(true)
            }
        } else {
            if (contentView?.visibility == View.VISIBLE) {
                contentView?.visibility = View.GONE
                applyTopMargin(false)
            }
        }
    }

    /**
     * Mutates the shared params, or fresh zero params when none are set, and writes them back to
     * topMarginState. The flag makes repeated shows or hides change the shared margin only once,
     * so adding and removing stay paired.
     */
    private fun applyTopMargin(add: Boolean) {
        if (add) {
            if (!topMarginApplied) {
                val params = KtvComponent.getInstance()?.topMarginState?.value
                        ?: ViewGroup.MarginLayoutParams(0, 0)
                params.topMargin += marginOffset
                KtvComponent.getInstance()?.topMarginState?.value = params
                topMarginApplied = true
            }
        } else if (topMarginApplied) {
            val params = KtvComponent.getInstance()?.topMarginState?.value
                    ?: ViewGroup.MarginLayoutParams(0, 0)
            params.topMargin -= marginOffset
            KtvComponent.getInstance()?.topMarginState?.value = params
            topMarginApplied = false
        }
    }
}
