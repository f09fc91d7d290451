/*
 * Sets the alpha of the background, icon, title, subtitle and arrow from a single Float animator.
 * The title and subtitle are held below the others at fixed fractions of the value.
 */
package app.live.notice.popup

import android.animation.ValueAnimator

class StaggeredFadeUpdateListener(@JvmField val host: GiftNoticeBanner) :
  ValueAnimator.AnimatorUpdateListener {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun onAnimationUpdate(animation: ValueAnimator) {
    if (com.meituan.robust.PatchProxy.proxy(
        arrayOf<Any?>(
          animation
        ),
        this,
        changeQuickRedirect,
        false,
        31827
      )
        .isSupported) return
    host.backgroundView.alpha = animation.animatedValue as Float
    host.giftIconView.alpha = animation.animatedValue as Float
    // For example, at 0.2 the title is 0.18 and the subtitle 0.14, while the background, icon and
    // arrow are all 0.2. At 1 the text tops out at 0.9 and 0.7.
    host.titleView.alpha = (animation.animatedValue as Float) * 0.9f
    host.subtitleView.alpha = (animation.animatedValue as Float) * 0.7f
    host.arrowView.alpha = animation.animatedValue as Float
    host.backgroundView.requestLayout()
    host.giftIconView.requestLayout()
    host.titleView.requestLayout()
    host.subtitleView.requestLayout()
    host.arrowView.requestLayout()
  }
}
