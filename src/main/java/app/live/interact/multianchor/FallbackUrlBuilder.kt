/*
 * A frame layout holding one centred 64dp avatar image; bindAvatar loads or clears it, and
 * applyAnim plays a 300 ms scale pulse on it (0.9 → 1.1 → 1 on both axes).
 */
package app.live.interact.multianchor

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R

class FallbackUrlBuilder(context: Context) : FrameLayout(context) {

    private val head: HSImageView = HSImageView(context).also {
        it.id = R.id.head
        val size = ScreenUtils2.dpToPxInt(64f)
        addView(it, LayoutParams(size, size, Gravity.CENTER))
    }

    private var anim: AnimatorSet? = null

    fun bindAvatar(avatar: ImageModel?) {
        // Null clears any image left from an earlier bind.
        if (avatar == null) {
            head.setImageDrawable(null)
            return
        }
        ImageLoader.showModel(head, avatar)
    }

    fun applyAnim() {
        // The running pulse is cancelled first, so two sets never animate the same view at once.
        anim?.cancel()
        anim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(head, "scaleX", 0.9f, 1.1f, 1f),
                ObjectAnimator.ofFloat(head, "scaleY", 0.9f, 1.1f, 1f)
            )
            duration = 300L
            start()
        }
    }
}
