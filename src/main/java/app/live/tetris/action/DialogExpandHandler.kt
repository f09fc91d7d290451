/*
 * Reacts to a dialog-expand event on a TorlaRexTetromino by running a short animation on its text
 * message container and then posting ExpandStateEvent(true). DialogExpandHandler wraps this as a
 * function object.
 */
package app.live.tetris.action

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.events.EventBus
import app.live.sdk.impl.room.events.DialogExpandEvent
import app.live.sdk.impl.room.events.ExpandStateEvent
import com.bytedance.android.livesdk.tetris.TorlaRexTetromino

internal fun TorlaRexTetromino.onDialogExpandEvent(e: DialogExpandEvent?) {
    if (!attached || e == null) return
    // Both ends are 0, so every update hands 0 to TranslationUpdateListener, which then sets
    // translationY to 0.
    val animator = ValueAnimator.ofInt(0, 0)
    animator.duration = 300
    animator.interpolator = AccelerateInterpolator()
    animator.addUpdateListener(TranslationUpdateListener(this))
    animator.start()

    EventBus.getInstance().post(ExpandStateEvent(true))
}

class DialogExpandHandler(private val tetromino: TorlaRexTetromino) : (DialogExpandEvent) -> Unit {
    override fun invoke(e: DialogExpandEvent) = tetromino.onDialogExpandEvent(e)
}
