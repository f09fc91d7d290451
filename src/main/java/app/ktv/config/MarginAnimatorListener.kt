/*
 * Update listener that writes each animated int into its view's right margin and asks for a new
 * layout. It then runs endAction on a frame whose value equals the target margin.
 */
package app.ktv.config

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MarginAnimatorListener(
  duration: Long,
  private val view: View,
  private val targetMargin: Int,
  private val endAction: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {

  /**
   * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException. A
   * value that is not an Int is written as 0.
   */
  override fun onAnimationUpdate(animation: ValueAnimator) {
    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false,
            74323).isSupported) {
      return
    }
    (view.layoutParams as ViewGroup.MarginLayoutParams)
      .rightMargin = animation.animatedValue as? Int ?: 0

    // Changing the layout params in place does not re-layout the view, so the new margin only
    // shows after requestLayout.
    view.requestLayout()

    // endAction runs on each frame whose value equals targetMargin. Because a non-Int value is
    // read as 0, a target of 0 also matches in that case.
    if ((animation.animatedValue as? Int ?: 0) == targetMargin) {
      endAction()
    }
  }
}

private var changeQuickRedirect: ChangeQuickRedirect? = null
