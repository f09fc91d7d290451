/*
 * Each call builds a new animator, not started here, that fades the room view's video-mode
 * user-info container from opaque to transparent and then removes it from layout.
 */
package app.ktv.room.ui

import android.view.View
import android.widget.LinearLayout
import com.bytedance.android.livesdk.ktvimpl.R
import app.common.util.setVisibilityGone

internal class FadeOutUserInfoAnimator(private val fragment: KtvSingRoomView) : kotlin.Function0<android.animation.ObjectAnimator> {
    override fun invoke(): android.animation.ObjectAnimator = with(fragment) {

        return@invoke android.animation.ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ktv_video_mode_user_info_container), View.ALPHA, *floatArrayOf(1f, 0f)).apply {
            // Milliseconds.
            duration = 200
            addListener(object : app.common.util.AnimatorAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    val kTVUserInfoContainer = findViewById<LinearLayout>(R.id.ktv_video_mode_user_info_container)
                    // Alpha 0 alone leaves the container holding its space, so it is set gone only
                    // after the fade finishes.
                    kTVUserInfoContainer.setVisibilityGone()
                }

            })
        }
    }

}
