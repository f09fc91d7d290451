/*
 * Per-frame update listener that moves a ChatMatchDialog from its main body to the rematch body.
 * It reads the animator's float value as progress and resizes chat_match_container between
 * startHeight and endHeight. By the same amount it fades out body and, outside voice rooms,
 * topView, while fading in body_with_rematch.
 */
package app.citymatch

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MatchContainerAnimatorListener(
    private val view: ChatMatchDialog,
    private val endHeight: Int,
    private val startHeight: Int,
    private val isVoiceLive: Boolean
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(animation),
            this,
            changeQuickRedirect,
            false,
            25479
        )
        if (proxyResult.isSupported) {
            return
        }
        // The animator must produce Float values; any other type fails this cast.
        val animProgress = animation.animatedValue as Float
        val container = view.findCachedViewById(R.id.chat_match_container) as ConstraintLayout?
        if (container != null) {
            val layoutParams = container.layoutParams
            // Linear interpolation: with startHeight 200, endHeight 400 and progress 0.25, height
            // = 200 * 0.25 + 200 = 250. Reassigning layoutParams is what makes the container lay
            // out again.
            layoutParams.height = ((endHeight - startHeight) * animProgress + startHeight).toInt()
            container.layoutParams = layoutParams
        }
        (view.findCachedViewById(R.id.body) as ConstraintLayout?)?.apply {
            alpha = 1 - animProgress  //淡出
        }

        // In voice rooms topView is left untouched.
        if (!isVoiceLive) {
            (view.findCachedViewById(R.id.topView) as LinearLayout?)?.apply {
                alpha = 1 - animProgress  //淡出
            }
        }
        (view.findCachedViewById(R.id.body_with_rematch) as FrameLayout?)?.apply {
            // This alpha is the complement of the fades above, so the two bodies cross-fade.
            alpha = animProgress
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
