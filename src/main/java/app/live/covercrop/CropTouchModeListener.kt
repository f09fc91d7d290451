/*
 * Reacts to touches intercepted by the crop layout. On down it resets the cover window's alpha; on
 * up it stores the window's visible rectangle if none is stored, then starts its fade animation.
 */
package app.live.covercrop

import android.view.MotionEvent
import com.bytedance.android.livesdk.widget.crop.SwitchModeFrameLayout

internal class CropTouchModeListener(
    private val emojiCropFragment: CustomEmojiCropFragment
) : SwitchModeFrameLayout.InterceptorAdapter() {

    override fun onIntercept(event: MotionEvent?) {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            emojiCropFragment.coverWindow.resetAlpha()
        } else if (event?.action == MotionEvent.ACTION_UP) {
            if (emojiCropFragment.windowRect == null) {
                emojiCropFragment.windowRect = emojiCropFragment.coverWindow.visibleRect
            }
            emojiCropFragment.coverWindow.startFadeAnimation();
        }
    }
}
