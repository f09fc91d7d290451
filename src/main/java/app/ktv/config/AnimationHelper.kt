/*
 * Starts view animations for the KTV screens and returns each started animator so callers can
 * cancel or observe it. The two int-range methods drive a ValueAnimator between two values and
 * hand every frame to an update listener built from the view, the target value and the end action.
 * The bottom-slide methods move translationY between 0 and 484.dpToPx(). slideBetweenViews chains
 * two view animations by passing the step that shows inView to hideView as its end action. Every
 * method, including that inner step, first asks PatchProxy whether a Robust patch takes the call,
 * and returns early if so.
 */
package app.ktv.config

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnimationUtils
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.dpToPx

/**
 * KTV 界面动画工具。
 */
object AnimationHelper {
  /**
   * 以 Int 动画驱动 view，结束时交给 endAction。
   */
  fun animateIntRangeOptional(
    view: View, from: Int, to: Int,
    duration: Long = 250,
    endAction: () -> Unit = OptionalEndAction
  ): ValueAnimator {
    // When a patch takes the call, the animator it returns is handed back instead of the one built
    // below.
    val result = PatchProxy.proxy(arrayOf(view, from, to, duration, endAction), null,
            changeQuickRedirect, true, 74350)
    if (result.isSupported) {
      return result.result as ValueAnimator
    }
    // ofInt steps through whole numbers from `from` to `to`. For example, 0 to 120 over the
    // default 250 ms gives a rising int on each frame, and each one goes to the update listener
    // together with the target `to`.
    val animation = ValueAnimator
      .ofInt(from, to)
      .apply {
        this.duration = duration
        addUpdateListener(
            MarginAnimationListener(
                duration, view, to, endAction
            )
        )
      }
    // The animator is started before it is returned, so the caller gets a running animator and
    // cancelling it stops later updates.
    animation.start()
    return animation
  }

  /**
   * 把 view 从底部滑入。
   */
  fun slideInFromBottom(
    view: View,
    duration: Long = 250,
    endAction: () -> Unit = SlideInEndAction
  ): ObjectAnimator {
    val result = PatchProxy.proxy(arrayOf(view, duration, endAction), null,
            changeQuickRedirect, true, 74342)
    if (result.isSupported) {
      return result.result as ObjectAnimator
    }
    // The view starts at the 484.dpToPx() offset and ends at translationY 0, its laid-out
    // position.
    val animation =
      ObjectAnimator
        .ofFloat(
            view,
            "translationY",
            484.dpToPx(),
            0f
        )
        .apply {
          // The listener and the duration are both set before start(), so the first frame already
          // uses them.
          addListener(ShowOnStartAnimatorListener(view, endAction, duration))
          this.duration = duration
        }
    animation.start()
    return animation
  }

  /**
   * 以 Int 动画调整 view 的右边距，到达目标值时执行 endAction。
   */
  fun animateIntRange(
    view: View, from: Int, to: Int,
    duration: Long = 250,
    endAction: () -> Unit = DefaultEndAction
  ): ValueAnimator {
    val result = PatchProxy.proxy(arrayOf(view, from, to, duration, endAction), null,
            changeQuickRedirect, true, 74352)
    if (result.isSupported) {
      return result.result as ValueAnimator
    }
    // On each frame, MarginAnimatorListener writes the value into the view's right margin and
    // calls endAction on a frame whose value equals `to`.
    val animation = ValueAnimator
      .ofInt(from, to)
      .apply {
        this.duration = duration
        addUpdateListener(
            MarginAnimatorListener(
                duration, view, to, endAction
            )
        )
      }
    animation.start()
    return animation
  }

  /**
   * 先滑出 outView，结束后再滑入 inView。
   */
  fun slideBetweenViews(
    outView: View,
    inView: View
  ) {
    if (PatchProxy.proxy(arrayOf(outView, inView), null, changeQuickRedirect,
            true, 74345).isSupported) {
      return
    }
    // This is kept as a lambda so showView does not run now. hideView passes it to the listener of
    // the slide-out animation.
    val startAnimation: () -> Unit = startAnimation@{
      // The lambda has its own patch check, separate from the one in the enclosing method.
      if (PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, false,
              74330).isSupported) {
        return@startAnimation
      }
      showView(inView)
    }
    hideView(outView, startAnimation)
  }

  /**
   * 播放滑入动画显示 inView。
   */
  private fun showView(inView: View, endAction: () -> Unit = DefaultEndAction) {
    if (PatchProxy.proxy(arrayOf(inView, endAction), null, changeQuickRedirect,
            true, 74359).isSupported) {
      return
    }
    // This is a View animation started with startAnimation, not an Animator, so nothing is
    // returned for the caller to cancel.
    val animation = AnimationUtils.loadAnimation(inView.context, R.anim.garvinia_anim_ktv_slide_in)
    animation.setAnimationListener(ShowViewAnimationListener(inView, endAction))
    inView.startAnimation(animation)
  }

  /**
   * 播放滑出动画隐藏 outView。
   */
  private fun hideView(outView: View, endAction: () -> Unit) {
    if (PatchProxy.proxy(arrayOf(outView, endAction), null, changeQuickRedirect,
            true, 74364).isSupported) {
      return
    }
    // The animation is loaded from outView's own context, and the end action is handed to its
    // listener with the view.
    val animation = AnimationUtils.loadAnimation(outView.context, R.anim.garvinia_anim_ktv_slide_out)
    animation.setAnimationListener(HideViewAnimationListener(endAction, outView))
    outView.startAnimation(animation)
  }

  /**
   * 把 view 向底部滑出。
   */
  fun slideOutToBottom(
    view: View,
    endAction: () -> Unit = SlideOutEndAction
  ): ObjectAnimator {
    val result = PatchProxy.proxy(arrayOf(view, endAction), null, changeQuickRedirect,
            true, 74351)
    if (result.isSupported) {
      return result.result as ObjectAnimator
    }
    // This is the reverse of slideInFromBottom: it moves from the resting position 0 to the
    // 484.dpToPx() offset.
    val animation =
      ObjectAnimator
        .ofFloat(
            view,
            "translationY",
            0f,
            484.dpToPx()
        )
        .apply {
          addListener(
              HideAfterAnimatorListener(
                  endAction,
                  view
              )
          )
          setDuration(duration)
        }
    animation.start()
    return animation
  }

  /**
   * This starts as null. Every PatchProxy.proxy call in this object passes it in.
   */
  private var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * This object and the three below are the do-nothing defaults for the endAction parameters
   * above. DefaultEndAction is shared by animateIntRange and showView.
   */
  private object OptionalEndAction : () -> Unit {
    override fun invoke() = Unit

  }

  private object SlideInEndAction : () -> Unit {
    override fun invoke() = Unit

  }

  private object DefaultEndAction : () -> Unit {
    override fun invoke() = Unit

  }

  private object SlideOutEndAction : () -> Unit {
    override fun invoke() = Unit

  }
}
