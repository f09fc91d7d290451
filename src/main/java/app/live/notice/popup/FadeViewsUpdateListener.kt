/*
 * Fades the banner's five views together from one Float animator. The background, icon and arrow
 * take the value directly, while the title and subtitle are scaled to 90% and 70% of it.
 */
package app.live.notice.popup

import android.animation.ValueAnimator

class FadeViewsUpdateListener(@JvmField val host: GiftNoticeBanner) :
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
        31822
      )
        .isSupported) return
    host.backgroundView.alpha = animation.animatedValue as Float
    host.giftIconView.alpha = animation.animatedValue as Float
    // For example, at an animated value of 0.5 the title gets 0.45 and the subtitle 0.35, so the
    // text stays dimmer than the other views for the whole fade.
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
