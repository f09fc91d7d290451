/*
 * Runs the KTV challenge overlay. That overlay is a panel inflated from a ViewStub (progress bar,
 * countdown text, tip image, result image and avatar) plus a rank card. The panel reacts to the
 * challenge callbacks by showing, hiding or updating these views. View references are only fetched
 * in initViews, so callbacks such as onTick or onStatusChange change nothing on screen until
 * prepare, onRestart, onScoreUpdate or onFinish has run. Status tips are hidden again by
 * three-second Rx timers held in a CompositeDisposable, and a click on the progress bar asks the
 * linked session to start.
 */
package app.ktv.challenge.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import app.common.util.ImageRequestBuilder
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.common.util.rx.RxUtils
import app.common.util.CoroutineUtils
import app.ktv.challenge.ChallengeRankCard
import app.ktv.challenge3.ChallengeListener
import app.ktv.challenge3.ChallengeSession
import app.ktv.config.formatCountdown
import app.live.message.AccompanimentSong
import app.live.message.KtvChallengeRankMessage
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.challenge.KtvChallengeProgressView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

// KTV挑战展示面板
internal class ChallengePanel(ktvRoomView: View) : ChallengeListener, View.OnClickListener {
    private val rootView = ktvRoomView
    /**
     * The ViewStub is inflated inside this block, and a ViewStub can only be inflated once.
     * initViews reads value six times, so it relies on every read returning the same inflated
     * view.
     */
    val progressViewHolder = CoroutineUtils.createLazy<View> {
        rootView.findViewById<ViewStub>(R.id.vs_ktv_challenge_progress).inflate()
    }
    /**
     * The rank card sits on its own stub; onResult shows it and onCountdownFinished hides it.
     */
    private val rankPanel = ChallengeRankCard(rootView.context, rootView.findViewById(R.id.vs_ktv_challenge_rank))
    private val disposables = CompositeDisposable()

    // 关联 ChallengeSession
    var listener: ChallengeSession? = null

    private var progressView: KtvChallengeProgressView? = null
    private var statusImage: ImageView? = null
    private var countDownText: TextView? = null
    private var tipsImage: ImageView? = null
    private var avatarImage: ImageView? = null

    /**
     * Holds the pulse built in onOneThirdLeft so that onStatusTimeout, clear, close, onScoreUpdate
     * and stopCountdown can cancel it.
     */
    private var countdownAnimator: AnimatorSet? = null // 倒计时动画
    /**
     * Set by onFailure when a song is given and cleared by onReady; while true, hideViews leaves
     * the result image and avatar on screen.
     */
    private var hasResult: Boolean = false // 是否有挑战结果
    /**
     * Last status passed to onStatusChange; scheduleStateReset compares its expected value against
     * this.
     */
    private var currentState: Int = 0

    /**
     * Last value from onTick, starting at 0; stopCountdown only hides the countdown while this is
     * 0.
     */
    private var remainingMillis: Long = 0L

    override fun onEnabledChange(enabled: Boolean) {
    }

    override fun onTimeout() {
        // Removes the countdown icon that onTick puts on the left before showing the accounting
        // text.
        countDownText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        countDownText?.setText(R.string.garvinia_ktv_challenge_accounting)
    }

    override fun onTick(millis: Long) {
        // Stored so stopCountdown can later tell whether the last tick reached zero.
        remainingMillis = millis
        val text = formatCountdown(millis)
        countDownText?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.garvinia_ktv_challenge_rank_countdown_ic, 0, 0, 0)
        countDownText?.setText(text)
    }

    override fun onStatusTimeout() {
        countdownAnimator?.cancel()
    }

    override fun clear() {
        disposables.dispose()
        countdownAnimator?.cancel()
    }

    fun hideViews() {
        // INVISIBLE keeps the progress bar's layout space, while GONE lets the countdown collapse.
        progressView?.setVisibility(View.INVISIBLE)
        countDownText?.setVisibility(View.GONE)

        if (!hasResult) {
            statusImage?.setVisibility(View.GONE)
            avatarImage?.setVisibility(View.GONE)
        }
    }

    override fun close() {
        progressViewHolder.value?.setVisibility(View.GONE)
        countdownAnimator?.cancel()
    }

    override fun onOneThirdLeft() {
        // Builds a scale pulse on the countdown text, 1 to 1.1 over 467 ms and back over 533 ms.
        // The two animators are ordered in a set that is kept for later cancelling.
        countDownText?.let { countDownText ->
            val zoomIn = ObjectAnimator.ofPropertyValuesHolder(
                countDownText,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f)
            ).apply {
                setDuration(467) // 上升到最大值的时间设为467ms
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }

            val zoomOut = ObjectAnimator.ofPropertyValuesHolder(
                countDownText,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)
            ).apply {
                setDuration(533) // 降到初始值的时间设为533ms
            }

            countdownAnimator = AnimatorSet().apply {
                play(zoomOut).after(zoomIn)
            }
            countdownAnimator?.start()
        }
    }

    override fun onCountdownFinished() {
        rankPanel.hide()
    }

    override fun onStatusChange(status: Int) {
        // Recorded before the views change so pending reset timers see the newest status.
        currentState = status

        // 状态 0 时不展示提示
        if (status == 0) {
            tipsImage?.setVisibility(View.GONE)
        } else {
            tipsImage?.setVisibility(View.VISIBLE)
        }

        // Statuses 1 to 6 each pick a tip drawable. A different non-zero status still makes the
        // tip visible but keeps its previous image.
        when(status) {
            1 -> {
                tipsImage?.setImageResource(R.drawable.garvinia_ktv_challenge_progress_tips_started)
            }
            2 -> {
                tipsImage?.setImageResource(R.drawable.garvinia_ktv_challenge_progress_tips_preparing)
            }
            3 -> {
                tipsImage?.setImageResource(R.drawable.garvinia_ktv_challenge_progress_tips_failure)
            }
            4 -> {
                tipsImage?.setImageResource(R.drawable.garvinia_ktv_challenge_progress_tips_success)
            }
            5 -> {
                tipsImage?.setImageResource(R.drawable.garvinia_ktv_challenge_progress_tips_song_ended)
            }
            6 -> {
                tipsImage?.setImageResource(R.drawable.garvinia_ktv_challenge_progress_tips_idle)
            }
        }
    }

    fun initViews() {
        // Every call re-shows the panel, re-reads all child views and re-registers the click
        // listener, so callers can invoke it repeatedly.
        progressViewHolder.value?.setVisibility(View.VISIBLE)
        progressView = progressViewHolder.value?.findViewById(R.id.ktv_challenge_progress_view)
        statusImage = progressViewHolder.value?.findViewById(R.id.challenge_status_image)
        // MARGIN_DP is already a pixel value, computed once in the companion.
        progressView?.bindMargin(rootView, MARGIN_DP)
        countDownText = progressViewHolder.value?.findViewById(R.id.tvCountDown)
        tipsImage = progressViewHolder.value?.findViewById(R.id.ivTips)
        avatarImage = progressViewHolder.value?.findViewById(R.id.result_user_avatar)

        progressView?.setOnClickListener(this)
    }

    override fun prepare() {
        // The views must be fetched first; otherwise hideViews and onStatusChange only touch null
        // references and do nothing.
        initViews()
        hideViews()
        onStatusChange(2)
        // The preparing tip (status 2) disappears after three seconds unless another status
        // replaces it.
        scheduleStateReset(2)
    }

    // 3 秒后若状态未变则隐藏提示
    fun scheduleStateReset(expectedState: Int) {
        // Example: onScoreUpdate sets status 1 and schedules a reset for 1. If onFailure switches
        // to 4 within three seconds, this timer sees 4, not 1, and leaves the tip alone; the timer
        // scheduled for 4 hides it later.
        val observable = Observable.timer(3000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (currentState == expectedState) {
                    onStatusChange(0)
                }
            })
        // Kept in disposables so clear also stops pending timers.
        RxUtils.addTo(observable, disposables)
    }

    override fun onReady() {
        avatarImage?.setVisibility(View.GONE)
        statusImage?.setVisibility(View.GONE)

        // Clearing this lets the next hideViews hide the result image and avatar again.
        hasResult = false
    }

    override fun onRestart() {
        initViews()
        hideViews()
        onStatusChange(6)
    }

    override fun onScoreUpdate(score: Long, remaining: Long) {
        initViews()

        // Falls back to a target of 0 when no session or config is linked.
        val targetScore = listener?.config?.minScore ?: 0L

        statusImage?.setVisibility(View.GONE)
        progressView?.setVisibility(View.VISIBLE)

        // A running pulse is stopped before the countdown is shown again. The onTick call at the
        // end then renders the remaining time with its icon.
        countdownAnimator?.cancel()
        countDownText?.setVisibility(View.VISIBLE)
        progressView?.initProgress(score, targetScore)

        onStatusChange(1)
        scheduleStateReset(1)
        onTick(remaining)
    }

    override fun onTimeUpdate(elapsedTime: Long, score: Long?) {
        progressView?.setCurrentNum(elapsedTime)
    }

    override fun onResult(message: KtvChallengeRankMessage?, songName: String?) {
        statusImage?.setVisibility(View.GONE)

        // Uses 0 when no session is linked.
        val elapsedTime = listener?.elapsedTime ?: 0L
        rankPanel.show(message, elapsedTime, songName)
    }

    override fun onFailure(status: Int, isSinger: Boolean, song: AccompanimentSong?) {
        // Depends only on whether a song was passed, and is set before the status branches, so
        // other status values still update it.
        hasResult = song != null

        // Status 3 shows the success image and tip 4; status 4 shows the failure image and tip 3.
        // Tips only appear for the singer, and any other status changes no views.
        when (status) {
            3 -> {
                statusImage?.setVisibility(View.VISIBLE)
                statusImage?.setImageResource(R.drawable.garvinia_ktv_challenge_success_image)

                if (isSinger) {
                    onStatusChange(4)
                    scheduleStateReset(4)
                }
                stopCountdown()
            }
            4 -> {
                statusImage?.setVisibility(View.VISIBLE)
                statusImage?.setImageResource(R.drawable.garvinia_ktv_challenge_failure_image)

                if (isSinger) {
                    onStatusChange(3)
                    scheduleStateReset(3)
                }

                if (song != null) {
                    // The inflated panel's context drives image loading; nothing loads if the
                    // panel, order info, user or avatar URL is null.
                    getProgressView()?.context?.run {
                        song.songDetail.orderInfo?.userInfo?.avatarThumb?.let { avatarThumbUrl ->
                            avatarImage?.setVisibility(View.VISIBLE)
                            // With this setting on, the avatar is resized to a 64 dp square before
                            // being shown.
                            if (LiveSettingKeys.ENABLE_BITMAP_CROP.value) {
                                val avatarSize = ScreenUtils2.dpToPxInt(64f)
                                val imageLoader = ImageRequestBuilder.with(this)
                                imageLoader.imageModel = avatarThumbUrl
                                imageLoader.build()?.resize(avatarSize, avatarSize)?.into(avatarImage)
                            } else {
                                val imageLoader = ImageRequestBuilder.with(this)
                                imageLoader.imageModel = avatarThumbUrl
                                imageLoader.build()?.into(avatarImage)
                            }
                        }
                    }
                }
                stopCountdown()
                // The bar is hidden after a failure but keeps its layout space.
                progressView?.setVisibility(View.INVISIBLE)
            }
        }
    }


    override fun onFinish() {
        initViews()
        hideViews()
    }

    override fun onClick(v: View?) {
        // Any click on the progress bar asks the session to start.
        listener?.start()
    }

    fun stopCountdown() {
        // Hides the countdown and stops the pulse only when the last tick was 0 or no tick has
        // arrived; otherwise the countdown stays visible.
        if (remainingMillis == 0L) {
            countDownText?.setVisibility(View.GONE)
            countdownAnimator?.cancel()
        }
    }

    fun getProgressView(): View? = progressViewHolder.value

    companion object {
        /**
         * 67 dp is converted to pixels once and shared by all panels.
         */
        val MARGIN_DP = 67.dpToPxInt()
    }

}
