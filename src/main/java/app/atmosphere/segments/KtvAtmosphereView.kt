/*
 * Plays timed Lottie atmosphere animations over a song and cross-fades between two Lottie views.
 * applyEffect is the entry point: it filters calls by song, state and time, resolves the effect
 * through the AtmosphereManager, may start a progress timer, and then dispatches to playFrameAt,
 * playEffectAgain or resumeAnimations. playFrameAt gets a SegmentLoader for the theme, picks
 * whichever view is free and hands the segment to playSegment. playSegment drives the mask fade,
 * the end-of-segment alpha fade and the playback offset. reset, onStateChanged and the themeId
 * setter all clear the shared state: currentTheme, currentFrameTime and the timer subscription.
 */
package app.atmosphere.segments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.fadeIn
import app.common.util.fadeOut
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.ui.util.IntervalTimer
import app.live.message.SongInfo
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min

/**
 * 动效播放view
 *
 */
class KtvAtmosphereView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

  /**
   * Supplies theme segment loaders and resolved effects. While it is null, playFrameAt does
   * nothing and applyEffect falls back to the given songInfo.
   */
  var ktvAtmosphereViewModel: AtmosphereManager? = null

  var themeId: Long = 0
    set(newThemeId) {
      // Raising currentFrameTime to the active view's duration makes applyEffect drop earlier
      // times, except for action 4. Clearing currentTheme forces the next playFrameAt to fetch the
      // loader for the new id.
      currentFrameTime = activeView.duration
      lottieView1.cancelAnimation()
      lottieView2.cancelAnimation()
      lottieView1.setVisibilityGone()
      lottieView2.setVisibilityGone()
      currentTheme = null
      field = newThemeId
    }
  var roomId: Long = 0

  internal var currentEffect: SongInfo? = null

  private var currentTheme: SegmentLoader? = null

  private var progressSubscription: Disposable? = null

  /**
   * End time of the last played segment; applyEffect ignores times before it.
   */
  private var currentFrameTime: Long = -4000

  internal var progressTime: Long = -4001

  private var lastEffectTime: Long = -4001

  /**
   * Last value passed to changeState; applyEffect does nothing while it is 3.
   */
  private var state = 1

  /**
   * User id from the last action-1 effect; a repeated id triggers reset, and reset itself leaves
   * this value untouched.
   */
  private var lastEffectId = -1L

  val maskView: View

  private var fadeInAnimator: ObjectAnimator

  private lateinit var fadeOutAnimator: ObjectAnimator

  internal val lottieView1: LottieAnimationView

  internal val lottieView2: LottieAnimationView

  private val hideViewsListener: HideViewsListener

  private val lottieView1Animator: ValueAnimator

  private val lottieView2Animator: ValueAnimator

  internal lateinit var activeView: LottieAnimationView

  private lateinit var activeAnimator: ValueAnimator

  /**
   * Order matters here: activeAnimator is first set inside the lottieView1Animator block and
   * activeView is set last, so both lateinit fields hold lottieView1's pair before any call. The
   * mask fades and both alpha animators all last 1100 ms.
   */
  init {
    LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_atmosphere_view, this, true)
    maskView = findViewById(R.id.garvinia_ktv_atmosphere_mask_view)
    fadeInAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f)
      .setDuration(1100).apply {
        addListener(StartAnimationListener(this@KtvAtmosphereView))
      }

    fadeOutAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1f, 0f)
      .setDuration(1100).apply {
        addListener(CancelAndEndListener(this@KtvAtmosphereView))
      }

    lottieView1 = findViewById(R.id.garvinia_ktv_atmosphere_lottie_view1)
    lottieView2 = findViewById(R.id.garvinia_ktv_atmosphere_lottie_view2)
    hideViewsListener = HideViewsListener()
    lottieView1.addAnimatorListener(hideViewsListener)
    lottieView2.addAnimatorListener(hideViewsListener)
    lottieView1Animator = ValueAnimator.ofFloat(1f, 0f)
      .setDuration(1100)
      .apply {
        addUpdateListener(PrimaryAlphaListener(this@KtvAtmosphereView))
        activeAnimator = this
      }

    lottieView2Animator = ValueAnimator.ofFloat(1f, 0f)
      .setDuration(1100)
      .apply {
        addUpdateListener(SecondaryAlphaListener(this@KtvAtmosphereView))
      }

    activeView = lottieView1
  }

  /**
   * 重置状态
   */
  fun reset() {
    // Stops every animator and both views, hides them and the mask, and restores the initial time
    // markers, so the next playFrameAt reloads the theme.
    lottieView1Animator.cancel()
    lottieView2Animator.cancel()
    fadeInAnimator.cancel()
    fadeOutAnimator.cancel()
    lottieView1.cancelAnimation()
    lottieView1.setVisibilityGone()
    lottieView2.cancelAnimation()
    lottieView2.setVisibilityGone()
    maskView.setVisibilityGone()
    currentTheme = null
    currentEffect = null
    currentFrameTime = -4000
    progressSubscription?.dispose()
    progressTime = -4001
    lastEffectTime = -4001
  }

  /**
   * Reuses the cached loader and only asks the manager when none is cached, passing song id 0 when
   * songInfo is null. A null segment leaves the views untouched.
   */
  internal fun playFrameAt(timeMs: Long, songInfo: SongInfo?) {
    var segmentLoader = currentTheme
    if (segmentLoader == null) {
      segmentLoader = ktvAtmosphereViewModel?.getSubscription(themeId, songInfo?.id ?: 0L)
    }
    if (segmentLoader == null) return
    currentTheme = segmentLoader
    val segment = segmentLoader.getSegment(timeMs)
    if (segment != null) {
      // Picks the free view, so a still-playing one can finish while the new segment starts on the
      // other; lottieView1 is used whenever it is idle.
      if (lottieView1.isAnimating) {
        activeView = lottieView2
        activeAnimator = lottieView2Animator
      } else {
        activeView = lottieView1
        activeAnimator = lottieView1Animator
      }
      playSegment(segment, timeMs)
      // Posted after 1100 ms, the same length as the alpha fade.
      postDelayed(StopInactiveLottieTask(this), 1100)
    }
  }

  /**
   * Resumes only the views that are not already animating.
   */
  private fun resumeAnimations() {
    if (!lottieView1.isAnimating) {
      lottieView1.resumeAnimation()
    }
    if (!lottieView2.isAnimating) {
      lottieView2.resumeAnimation()
    }
  }

  /**
   * Only 3, 4 and 5 are handled. State 3 also disposes the progress timer, which a later 4 does
   * not restart.
   */
  fun onStateChanged(state: Int) {
    when (state) {
      5 -> reset()
      4 -> resumeAnimations()
      3 -> {
        progressSubscription?.dispose()
        if (lottieView1.isAnimating) {
          lottieView1.pauseAnimation()
        }
        if (lottieView2.isAnimating) {
          lottieView2.pauseAnimation()
        }
      }
    }
  }

  fun applyEffect(
    action: Int,
    fromHistory: Boolean,
    songInfo: SongInfo?,
    timeMs: Long,
    fromEffectEngine: Boolean = false
  ) {
    // 无歌曲或超出当前主题时间时重置，状态为 3 时不处理
    val skip = if (songInfo == null) {
      reset()
      true
    } else if (timeMs > (currentTheme?.startMs ?: Int.MAX_VALUE.toLong())) {
      reset()
      true
    } else {
      state == 3
    }
    if (skip) return
    if (action == 1) {
      // Action 1 needs the ordering user's id and returns without one. For example, two calls in a
      // row with id 42 reset the view on the second call.
      val orderId = songInfo?.orderInfo?.userInfo?.userId ?: return
      if (orderId == lastEffectId) reset() else lastEffectId = orderId
    }
    // Times before the last segment's end are stale; action 4 passes because it only resumes
    // playback.
    if (timeMs < currentFrameTime && action != 4) {
      return
    }
    // History entries are used as given; otherwise the manager's effect replaces songInfo, falling
    // back to songInfo when the manager returns null.
    val effect =
      if (!fromHistory) ktvAtmosphereViewModel?.getEffect(songInfo) else songInfo
    currentEffect = effect ?: songInfo
    val tags = currentEffect?.tags ?: return
    // Only effects tagged "effect" play anything.
    if (tags.contains("effect")) {
      // The timer starts only for live calls with a new time. The old one is disposed first, so at
      // most one ticks; its mapping runs on the single scheduler and its results arrive on the
      // main thread.
      if (!fromHistory && !fromEffectEngine && lastEffectTime != timeMs) {
        lastEffectTime = timeMs
        progressTime = timeMs
        progressSubscription?.dispose()
        progressSubscription = IntervalTimer.interval(10, TimeUnit.MILLISECONDS)
          .map(ProgressTimeFunction(this))
          .subscribeOn(Schedulers.single())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(ProgressTickConsumer(this))
      }
      when (action) {
        1 -> playEffectAgain(currentEffect)
        2 -> playFrameAt(
          timeMs,
          songInfo = currentEffect
        )
        4 -> resumeAnimations()
        else -> {
        }
      }
    }
  }

  /**
   * 延迟后重新播放当前动效
   */
  @SuppressLint("CheckResult")
  private fun playEffectAgain(effect: SongInfo?) {
    // The delay works out to 5000 - 4000 = 1000 ms, after which ResetEffectAction runs on the main
    // thread with the given effect.
    io.reactivex.Completable.complete()
      .delay(
        5000L - abs(-4000L),
        TimeUnit.MILLISECONDS
      )
      .subscribeOn(Schedulers.single())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(ResetEffectAction(this, effect))
  }

  /**
   * 播放片段对应的 lottie 动效
   */
  private fun playSegment(segment: Segment, timeMs: Long) {
    // Storing the end time makes applyEffect skip times that fall inside this segment.
    currentFrameTime = segment.endMs
    // The mask fades in on the first segment of stage 2. It fades out when it is still visible and
    // the segment belongs to another stage.
    if (segment.isFirst && segment.stage == 2) {
      fadeInAnimator.start()
    } else if (maskView.visibility != View.GONE && segment.stage != 2) {
      fadeOutAnimator.start()
    }
    activeView.cancelAnimation()
    activeView.setVisibilityVisible()
    // Joining late seeks into the segment: with start 2000, duration 4000 and time 3000, progress
    // is 1000 / 4000 = 0.25. Within 100 ms of the start, playback begins at 0.
    val progress =
      if (timeMs - segment.startMs > 100) (timeMs - segment.startMs).toFloat() / segment.durationMs else 0f
    with(activeAnimator) {
      // The alpha fade is timed to end with the segment: a duration of 4000 gives a 2900 ms start
      // delay. Segments shorter than 1100 ms get no fade.
      if (segment.durationMs - 1100 >= 0) {
        cancel()
        startDelay = segment.durationMs - 1100
        start()
      }
    }
    with(activeView) {
      // Speed follows the segment scale but is capped at 1.3. Progress is set after playAnimation
      // so that playback jumps to the computed offset.
      speed = min(segment.scale, 1.3f)
      alpha = 1f
      setComposition(segment.composition)
      playAnimation()
      this.progress = progress
    }
  }

  /**
   * States 2 and 3 hide the view, and 3 also resets it; state 1 shows it. With animation, the fade
   * lasts 1000 ms.
   */
  fun changeState(newState: Int, withAnimation: Boolean) {
    state = newState
    when (newState) {
      2 -> {
        if (withAnimation) fadeOut(1000) else setVisibilityGone()
      }
      3 -> {
        if (withAnimation) fadeOut(1000) else setVisibilityGone()
        reset()
      }
      1 -> if (withAnimation) fadeIn(1000) else setVisibilityVisible()
    }
  }

  /**
   * Shared by both Lottie views: when either one ends or is cancelled, any visible view that is
   * not animating is hidden.
   */
  private inner class HideViewsListener : AnimatorListenerAdapter() {

    private fun hideInactiveViews() {
      if (!lottieView1.isAnimating && lottieView1.visibility == View.VISIBLE) {
        lottieView1.setVisibilityGone()
      }
      if (!lottieView2.isAnimating && lottieView2.visibility == View.VISIBLE) {
        lottieView2.setVisibilityGone()
      }
    }

    override fun onAnimationCancel(animation: Animator) {
      hideInactiveViews()
    }

    override fun onAnimationEnd(animation: Animator) {
      hideInactiveViews()
    }

  }
}
