/*
 * Builds, but does not start, a 500 ms fade-in of the video-mode user info container from alpha 0
 * to 1; each invoke returns a new animator.
 */
package app.ktv.room.ui

import android.view.View
import android.widget.LinearLayout
import com.bytedance.android.livesdk.ktvimpl.R
import app.common.util.setVisibilityVisible

internal class FadeInUserInfoAnimator(private val fragment: KtvSingRoomView) : kotlin.Function0<android.animation.ObjectAnimator> {
    override fun invoke(): android.animation.ObjectAnimator = with(fragment) {

        return@invoke android.animation.ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ktv_video_mode_user_info_container), View.ALPHA, *floatArrayOf(0f, 1f)).apply {
            duration = 500
            addListener(object : app.common.util.AnimatorAdapter() {
                // At start the container may still be hidden or left at another alpha, so it is
                // made visible and set to 0 before the first frame, so the fade begins from
                // transparent.
                override fun onAnimationStart(animation: android.animation.Animator) {
                    val kTVUserInfoContainer = findViewById<LinearLayout>(R.id.ktv_video_mode_user_info_container)
                    kTVUserInfoContainer.setVisibilityVisible()
                    val kTVUserInfoContainer1 = findViewById<LinearLayout>(R.id.ktv_video_mode_user_info_container)
                    kTVUserInfoContainer1.alpha = 0f
                }

            })
        }
    }

}
