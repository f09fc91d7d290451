/*
 * Drives a tiered like-streak animation on a panel, with a heart, a progress bar, a sliding text
 * label and a looping bubble animation laid over the panel's avatar and name footer.
 * bindDataCenter builds the views and must run before anything else, because every other method
 * touches its lateinit views. While a streak is active, counts come in through play; counts below
 * the stage-3 threshold fade the avatar out and the progress bar in, and higher counts switch to
 * the large effect. finish fades everything back, and reset returns to CLEAR. The mutable state
 * field holds the streak's stage, and the animators' end listeners advance it.
 */
package app.chat.likes

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.live.digg.animation.DiggHeartView as DiggAnimationView
import app.chat.likes.DiggState.CLEAR
import app.chat.likes.DiggState.ENDING
import app.chat.likes.DiggState.LARGE
import app.chat.likes.DiggState.PROGRESS
import app.chat.likes.DiggState.SHOWING
import app.chat.likes.DiggState.TURNING_LARGE
import app.common.util.ScreenUtils2
import app.common.util.common
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.chat.panel2.ViewPanel
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import digg.widget.DiggWidgetComponent
import io.reactivex.disposables.CompositeDisposable

class DiggHeartView(initializer: ViewPanel.Initializer) : ViewPanel(initializer), DiggHeartViewLottie {

    /**
     * Sizes are converted from dp to pixels once, when the companion is first initialized, and
     * shared by every instance.
     */
    private companion object {
        private val HEART_WIDTH = ScreenUtils2.dpToPxInt(40.800003f)
        private val HEART_HEIGHT = ScreenUtils2.dpToPxInt(35.7f)

        private val HEART_LEFT_MARGIN = ScreenUtils2.dpToPxInt(4.6f)
        private val HEART_BOTTOM_MARGIN = ScreenUtils2.dpToPxInt(6.65f)

        private val BUBBLE_WIDTH = ScreenUtils2.dpToPxInt(50f)
        private val BUBBLE_HEIGHT = ScreenUtils2.dpToPxInt(50f)

        private val TEXT_LEFT_MARGIN = ScreenUtils2.dpToPxInt(46f)
        private val TEXT_LEFT_MARGIN_NARROW = ScreenUtils2.dpToPxInt(42f)
        private val TEXT_BOTTOM_MARGIN = ScreenUtils2.dpToPxInt(18f)

        private val PROGRESS_WIDTH = ScreenUtils2.dpToPxInt(66f)
        private val PROGRESS_HEIGHT = ScreenUtils2.dpToPxInt(6f)

        private val PROGRESS_LEFT_MARGIN = ScreenUtils2.dpToPxInt(24f)
        private val PROGRESS_BOTTOM_MARGIN = ScreenUtils2.dpToPxInt(22f)
    }
    private val disposables = CompositeDisposable()
    /**
     * Written only by updateProgress, finish, reset and the animators' end listeners, so outside
     * callers can read the stage but not change it.
     */
    override var state: DiggState = CLEAR
        private set
    internal lateinit var userNameLayout: View
    private lateinit var avatarView: View

    private lateinit var heartView: DiggAnimationView
    private lateinit var loveTextView: TextView
    private lateinit var bubbleLottieView: LottieAnimationView
    private lateinit var progressBar: ProgressBar

    /**
     * The slide distance is read from loveTextView.width the first time this animator is used and
     * is kept for later runs. The end listener hides both the bubbles and the text, so it closes
     * the large effect.
     */
    private val loveTextSlideAnimator by lazy {
        ValueAnimator.ofFloat(0f, (-loveTextView.width).toFloat()).apply {
            duration = 200L
            addUpdateListener {
                loveTextView.translationX = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    bubbleLottieView.visibility = View.GONE
                    loveTextView.visibility = View.INVISIBLE
                }
            })
        }
    }

    /**
     * The avatar fades out over 200 ms and then the bar fades in over 200 ms. State becomes
     * PROGRESS only when the whole 400 ms set ends, so it stays SHOWING until then.
     */
    private val progressAnimator by lazy {
        AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 200L
                    addUpdateListener {
                        avatarView.alpha = it.animatedValue as Float
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            avatarView.visibility = View.INVISIBLE
                        }
                    })
                },
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 200L
                    addUpdateListener {
                        progressBar.alpha = it.animatedValue as Float
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            progressBar.visibility = View.VISIBLE
                        }
                    })
                }
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    state = PROGRESS
                }
            })
        }
    }

    /**
     * This reverses progressAnimator, with the bar fading out and then the avatar fading in. When
     * it ends it hands control back to the thank animation, if one is registered, and reset()
     * clears every view.
     */
    private val endingAnimator by lazy {
        AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 200L
                    addUpdateListener {
                        progressBar.alpha = it.animatedValue as Float
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            progressBar.visibility = View.INVISIBLE
                        }
                    })
                },
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 200L
                    addUpdateListener {
                        avatarView.alpha = it.animatedValue as Float
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            avatarView.visibility = View.VISIBLE
                        }
                    })
                }
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    state = CLEAR
                    // replay thank
                    DiggWidgetComponent.getInstance()
                        ?.thankAnimationController?.value
                        ?.let { (it as? DiggThankView)?.replayThankAnimation() }
                    reset()
                }
            })
        }
    }

    /**
     * The bar fade (150 ms) and the text slide-in (250 ms delay plus 200 ms) run together, so the
     * set ends and LARGE is reached 450 ms after start. The text starts one full label width to
     * the left and slides back to its laid-out position.
     */
    private val largeAnimator by lazy {
        AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 150L
                    addUpdateListener {
                        progressBar.alpha = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat((-loveTextView.width).toFloat(), 0f).apply {
                    duration = 200L
                    startDelay = 250L
                    addUpdateListener {
                        loveTextView.translationX = it.animatedValue as Float
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            loveTextView.visibility = View.VISIBLE
                        }
                    })
                }
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    state = LARGE
                }
            })
        }
    }

    override fun bindDataCenter(dataCenter: DataCenter) {
        val common = common(dataCenter)

        // In landscape the label uses the 42 dp left margin instead of 46 dp.
        val isNarrow = !common.isPortrait
        avatarView = initializer.createHeader()
        // The container must not be null; the !! throws otherwise. Children are added in the order
        // text, progress bar, bubbles, heart, so in this FrameLayout the heart draws on top of the
        // others.
        initializer.createContainer()!!.run {
            loveTextView = TextView(context).apply {
                visibility = View.INVISIBLE
                setText(R.string.garvinia_digg_dont_stop_love_me)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FFE3D1"))
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                    leftMargin = if (isNarrow) TEXT_LEFT_MARGIN_NARROW else TEXT_LEFT_MARGIN
                    bottomMargin = TEXT_BOTTOM_MARGIN
                }
                addView(this)
            }

            // The bar starts at the stage-2 count out of the stage-3 count, and updateProgress
            // later overwrites this with the live count. So the bar tracks counts up to the point
            // where the large effect takes over.
            progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                visibility = View.GONE
                progressDrawable = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_digg_progress)
                max = LiveConfigSettingKeys.DIGG_ANIM_STAGE_3_COUNT.value
                progress = LiveConfigSettingKeys.DIGG_ANIM_STAGE_2_COUNT.value
                layoutParams = FrameLayout.LayoutParams(
                    PROGRESS_WIDTH,
                    PROGRESS_HEIGHT
                ).apply {
                    gravity = Gravity.BOTTOM
                    leftMargin = PROGRESS_LEFT_MARGIN
                    bottomMargin = PROGRESS_BOTTOM_MARGIN
                }
                addView(this)
            }

            bubbleLottieView = LottieAnimationView(context).apply {
                visibility = View.GONE
                addAnimatorListener(BubbleFlowListener(this))
                layoutParams = FrameLayout.LayoutParams(
                    BUBBLE_WIDTH,
                    BUBBLE_HEIGHT
                ).apply {
                    gravity = Gravity.BOTTOM
                }
                addView(this)
            }

            heartView = DiggAnimationView(context).apply {
                visibility = View.GONE
                layoutParams = FrameLayout.LayoutParams(
                    HEART_WIDTH, HEART_HEIGHT
                ).apply {
                    gravity = Gravity.BOTTOM
                    leftMargin = HEART_LEFT_MARGIN
                    bottomMargin = HEART_BOTTOM_MARGIN
                }
                // The this@run label states explicitly that the container, not the new heart view,
                // receives the child.
                this@run.addView(this)
            }
            userNameLayout = initializer.createFooter()
        }
    }

    /**
     * Registers this view with the widget component, so code that holds the component can drive
     * the heart through the DiggHeartViewLottie interface.
     */
    override fun onEnter() {
        DiggWidgetComponent.getInstance()?.let {
            it.heartAnimationController.value = this
        }
    }

    /**
     * Unregisters first, then cancels the animators. Cancelling a running Android animator fires
     * its end listeners, which can set state to PROGRESS, LARGE or CLEAR, so reset() has to come
     * last to leave the views and state cleared. Touching a lazy animator here builds it if it was
     * never used.
     */
    override fun onExit() {
        DiggWidgetComponent.getInstance()?.let {
            it.heartAnimationController.value = null
        }
        disposables.clear()
        progressAnimator.cancel()
        loveTextSlideAnimator.cancel()
        endingAnimator.cancel()
        largeAnimator.cancel()
        reset()
    }

    /**
     * Restores the resting layout: avatar fully visible, bar hidden at 0, text hidden with no
     * offset, bubbles stopped, heart hidden with its animations reset. It can be called
     * repeatedly.
     */
    fun reset() {
        heartView.visibility = View.GONE
        heartView.resetAnimations()
        avatarView.also {
            it.visibility = View.VISIBLE
            it.alpha = 1f
        }
        progressBar.visibility = View.GONE
        progressBar.progress = 0
        loveTextView.visibility = View.INVISIBLE
        loveTextView.translationX = 0f
        bubbleLottieView.run {
            visibility = View.GONE
            cancelAnimation()
        }
        state = CLEAR
    }

    /**
     * Each count goes straight to updateProgress. The count passed to finish is not used.
     */
    override fun play(count: Int) = updateProgress(count)

    /**
     * The streak has ended: the heart hides, the text slides away from the large state, and
     * endingAnimator brings the avatar back and resets the views.
     */
    override fun finish(count: Int) {
        // finish does nothing without an active streak or once ending has started, so repeated
        // calls do not restart endingAnimator.
        if (state == CLEAR || state >= ENDING) return
        // The large path also slides the text away, and that slide's end hides the bubbles.
        if (state == TURNING_LARGE || state == LARGE) {
            heartView.playHideLarge()
            loveTextSlideAnimator.start()
        } else {
            heartView.playHideNormal()
        }
        state = ENDING
        endingAnimator.start()
    }

    fun updateProgress(progress: Int) {
        // DiggState is compared by declaration order, so this check assumes ENDING and every
        // state after it come later than the active states; once ending has begun, further counts
        // are ignored until reset() brings the state back to CLEAR.
        if (state >= ENDING) return

        // For example, with a stage-3 count of 30, a count of 29 moves the bar and shakes the
        // heart, while 30 or more starts the large effect.
        if (progress < LiveConfigSettingKeys.DIGG_ANIM_STAGE_3_COUNT.value) {
            // Only the first count of a streak starts the show sequence. The isRunning check also
            // blocks a restart while the fade is still in progress.
            if (state != SHOWING && state != PROGRESS && !progressAnimator.isRunning) {
                state = SHOWING
                // The bar is sized to the footer's current width each time a streak starts.
                userNameLayout.width.let {
                    progressBar.layoutParams.width = it
                }
                heartView.playShow()
                progressAnimator.start()
            }
            // The bar progress and a single shake are applied on every sub-threshold count,
            // including the count that started the streak.
            progressBar.progress = progress
            heartView.playShakeOnce()
        } else {
            // Entering the large effect happens once per streak. Later counts at or above the
            // threshold do nothing here, so the bonus event below is logged once per transition.
            if (state != TURNING_LARGE && state != LARGE && !largeAnimator.isRunning) {
                state = TURNING_LARGE
                heartView.playTurnLarge(progress)
                // The bubbles first play the digg_heart_bubbles animation. BubbleFlowListener then
                // switches them to the flow animation.
                bubbleLottieView.run {
                    visibility = View.VISIBLE
                    setAnimation("digg_heart_bubbles/data.json")
                    imageAssetsFolder = "digg_heart_bubbles/images"
                    playAnimation()
                }
                largeAnimator.start()
                EventTracker.getInstance().sendLog(
                    "livesdk_like_bonus_effect_show",
                    hashMapOf("bonus_type" to "big"), Room::class.java, EventParams::class.java
                )
            }
        }
    }

    /**
     * Attached to the bubble view in bindDataCenter. It restarts playback every time an animation
     * ends, so the flow animation repeats for as long as the view keeps playing.
     */
    class BubbleFlowListener(
        private val bubbleView: LottieAnimationView
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            // The asset folder is checked so that the flow animation is loaded only once, on the
            // first end after the intro animation. Later ends just replay it.
            if (bubbleView.imageAssetsFolder != "digg_heart_bubbles_flow/images") {
                bubbleView.setAnimation("digg_heart_bubbles_flow/data.json")
                bubbleView.imageAssetsFolder = "digg_heart_bubbles_flow/images"
            }
            bubbleView.playAnimation()
        }
    }
}
