package app.live.sdk.base.common.avatar

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * The "living" pulse of an avatar shown in the drawer entrance while it follows an anchor: the
 * avatar breathes (scales down and back) and its ring grows out and fades, repeating until
 * released. init() builds the animators, startAnimation() plays them, release() stops them and
 * puts both views back to rest.
 */
class AvatarAnimator(private val avatarView: View?, private val circleView: View?) {

    private var avatarSet: AnimatorSet? = null
    private var circleSet: AnimatorSet? = null

    fun init() {
        release()
        avatarView?.let {
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1f, 0.9f, 1f)
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1f, 0.9f, 1f)
            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleY.repeatCount = ValueAnimator.INFINITE
            avatarSet = AnimatorSet().apply {
                playTogether(scaleX, scaleY)
                duration = DURATION
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
        circleView?.let {
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1f, 1.2f)
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1f, 1.2f)
            val alpha = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleY.repeatCount = ValueAnimator.INFINITE
            alpha.repeatCount = ValueAnimator.INFINITE
            circleSet = AnimatorSet().apply {
                playTogether(scaleX, scaleY, alpha)
                duration = DURATION
            }
        }
    }

    fun startAnimation() {
        if (avatarSet == null && circleSet == null) {
            init()
        }
        circleView?.visibility = View.VISIBLE
        if (avatarSet?.isStarted != true) avatarSet?.start()
        if (circleSet?.isStarted != true) circleSet?.start()
    }

    fun release() {
        avatarSet?.cancel()
        circleSet?.cancel()
        avatarSet = null
        circleSet = null
        avatarView?.apply {
            scaleX = 1f
            scaleY = 1f
        }
        circleView?.apply {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
        }
    }

    companion object {
        private const val DURATION = 800L
    }
}
