/*
 * When any animation it listens to ends, finds the douyin_ring child in the widget and sets it
 * GONE; a missing child is skipped silently.
 */
package live.gift.fastgift

import android.animation.Animator
import android.view.View
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.widget.CircleProgressViewV3
import app.common.util.AnimatorAdapter

class HideRingAnimatorListener(@JvmField val widget: FastGiftView) : AnimatorAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        (widget.getChildView(R.id.douyin_ring) as CircleProgressViewV3?)?.visibility = View.GONE
    }
}
