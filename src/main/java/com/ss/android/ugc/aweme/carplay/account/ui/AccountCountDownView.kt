/*
 * Shows a resend count-down as a text label or a spinning loading icon, driven by the state
 * machine held in stateStore. The calls pause, retry and stop, and detaching from the window, turn
 * into actions passed to that state machine. handleSideEffect applies a CountDownUiState to the
 * views: it switches between the two views, starts or cancels the timer and sets text, color and
 * clickability. Duration, text size, text color and whether a loading state is shown come from XML
 * attributes read once in init.
 */
package com.ss.android.ugc.aweme.carplay.account.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import app.player.flow.PlayerTransition
import account.ui.resend.BarrageLayout2
import account.ui.resend.BlackColorProvider
import account.ui.resend.CountDownTextLazy
import account.ui.resend.LoadingAnimationProvider
import account.ui.resend.LoadingViewProvider
import account.ui.resend.ResendCountDownTimer
import account.ui.resend.S6ColorProvider

class AccountCountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * With attachToRoot set to true, inflate returns this view itself, so contentView is the
     * AccountCountDownView and not the layout's top child.
     */
    internal val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_account_count_down_view, this, true)

    /**
     * These are only defaults; init replaces both from XML attributes, and falls back to the same
     * values when an attribute is absent.
     */
    private var countDownSeconds: Int = 60
    private var hasLoadingState = true

    internal var counting = false

    internal val textView: TextView by lazy(CountDownTextLazy(this))
    private val loadingView: ImageView by lazy(LoadingViewProvider(this))
    private val colorBlack: Int by lazy(BlackColorProvider(context))
    private val colorGray: Int by lazy(S6ColorProvider(context))

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AccountCountDownView)
        val textSize = array.getDimension(R.styleable.AccountCountDownView_android_textSize, DEFAULT_TEXT_SIZE)
        val textColor = array.getColor(
            R.styleable.AccountCountDownView_android_textColor,
            ContextCompat.getColor(context, R.color.black)
        )
        countDownSeconds = array.getInteger(R.styleable.AccountCountDownView_count_down_time_second, 60)
        hasLoadingState = array.getBoolean(R.styleable.AccountCountDownView_has_loading_state, true)
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setTextColor(textColor)
        array.recycle()
    }

    /**
     * This is declared after init, so it is built only once init has finished, because Kotlin runs
     * initializers and init blocks in declaration order.
     */
    internal val stateStore: PlayerTransition<CountDownState, CountDownAction, CountDownUiState> =
        PlayerTransition.create(BarrageLayout2(this))
    private val rotateAnim: Animation by lazy(LoadingAnimationProvider)
    /**
     * This must stay below init, because countDownSeconds is read here after init set it from the
     * attribute. With count_down_time_second = 30 the timer runs 30000 ms in 1000 ms ticks, and
     * the product is computed as a Long.
     */
    private val countDownTimer = ResendCountDownTimer(this, 1000L * countDownSeconds, 1000L)

    internal val currentState: CountDownState
        get() = stateStore.state

    /**
     * This reads the state machine, not the counting field that handleSideEffect sets.
     */
    internal fun isCounting(): Boolean = currentState == CountDownState.Counting

    internal val isInIdleState: Boolean
        get() = currentState == CountDownState.Idle

    // Applies the view changes that belong to a side effect of the state machine.
    internal fun handleSideEffect(sideEffect: CountDownUiState) {
        when (sideEffect) {
            is CountDownUiState.Loading -> {
                // Without a loading state the text stays shown but stops taking clicks until
                // Counting, ResendAvailable or Resetting makes it clickable again.
                if (hasLoadingState) {
                    textView.visibility = GONE
                    loadingView.visibility = VISIBLE
                    loadingView.startAnimation(rotateAnim)
                } else {
                    textView.isClickable = false
                }
            }
            is CountDownUiState.Counting -> {
                textView.visibility = VISIBLE
                loadingView.visibility = GONE
                countDownTimer.start()
                counting = true
                textView.isClickable = true
                // The text turns gray here and turns back to black only in ResendAvailable.
                textView.setTextColor(colorGray)
            }
            is CountDownUiState.ResendAvailable -> {
                textView.visibility = VISIBLE
                loadingView.visibility = GONE
                loadingView.clearAnimation()
                counting = false
                textView.text = resources.getString(R.string.resend_info)
                textView.isClickable = true
                textView.setTextColor(colorBlack)
            }
            is CountDownUiState.Resetting -> {
                // This shows the text again without changing its label, its color or the timer.
                textView.visibility = VISIBLE
                textView.isClickable = true
                loadingView.visibility = GONE
                loadingView.clearAnimation()
            }
            is CountDownUiState.Cancelled -> stopCountDown()
            is CountDownUiState.Stopped -> stopCountDown()
        }
    }

    /**
     * Cancels the timer and any spin but leaves visibility, text and the counting field as they
     * are. The Cancelled and Stopped side effects both end here.
     */
    fun stopCountDown() {
        countDownTimer.cancel()
        loadingView.clearAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Lets the state machine react to the view leaving the window. The timer stops only if
        // that leads to a Cancelled or Stopped side effect.
        stateStore.transition(CountDownAction.Detach)
    }

    /** The code was sent: the count-down to the next resend starts. */
    fun pause() {
        stateStore.transition(CountDownAction.Pause)
    }

    /** A code is being checked or sent again: the view shows its loading state. */
    fun retry() {
        stateStore.transition(CountDownAction.Retry)
    }

    /** The check ended: back to waiting (still counting) or to resend. */
    fun stop() {
        stateStore.transition(CountDownAction.Stop)
    }

    fun setOnClickRetryListener(l: OnClickListener) {
        textView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Clicks in any other state are logged and dropped, so the caller's listener runs
                // only while the state is Ready.
                if (currentState == CountDownState.Ready) {
                    l.onClick(v)
                } else {
                    Logger.d(
                        "AccountCountDownView", "interceptor click, because of currentState is $currentState",
                    )
                }
            }
        })
    }

    sealed class CountDownState {
        object Idle : CountDownState()
        object Counting : CountDownState()
        object Ready : CountDownState()
        object Disabled : CountDownState()
    }

    sealed class CountDownUiState {
        object Loading : CountDownUiState()
        object Counting : CountDownUiState()
        object Resetting : CountDownUiState()
        object ResendAvailable : CountDownUiState()
        object Cancelled : CountDownUiState()
        object Stopped : CountDownUiState()
    }

    sealed class CountDownAction {
        object Retry : CountDownAction()
        object Resume : CountDownAction()
        object Pause : CountDownAction()
        class Cancel : CountDownAction()
        object Stop : CountDownAction()
        object Detach : CountDownAction()
    }

    /**
     * The default size uses the system display metrics, not this view's context; at density 2.0 it
     * comes to 20 px.
     */
    companion object {
        // 10dp converted to pixels.
        @JvmField
        val DEFAULT_TEXT_SIZE =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
    }
}
