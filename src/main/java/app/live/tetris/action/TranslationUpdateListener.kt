/*
 * Moves the tetromino's text message container vertically by each Int animation value and skips
 * updates once detached. Values within 9 of zero snap to 0, so 7 gives 0 and -12 gives -12.
 */
package app.live.tetris.action

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.tetris.TorlaRexTetromino
import kotlin.math.abs

class TranslationUpdateListener(private val tetromino: TorlaRexTetromino) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        if (!tetromino.attached) return
        if (animation?.animatedValue is Int) {
            val value = animation.animatedValue as Int
            if (abs(value) < 10) {
                tetromino.textMessageContainer.translationY = 0F
            } else {
                tetromino.textMessageContainer.translationY = value.toFloat()
            }
        }
    }
}
