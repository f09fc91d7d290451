package app.gift.effect.view

import android.content.Context
import android.view.ViewGroup
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.ies.sdk.widgets.DataCenter
import live.vs.room.progress.PlayerActionListener

/**
 * The gift view drawn by the effect SDK, kept by the video gift widget next to its video view. The
 * effect engine is not part of this build, so this view draws nothing: it holds the widget's play
 * listener (a play tick ends the play with onStop) and follows the widget's pause, resume and end.
 */
class BefGiftView(
    val context: Context,
    val dataCenter: DataCenter?,
    var playerActionListener: PlayerActionListener?
) {
    /** True while the widget is paused. */
    var isPaused = false
        private set

    var parent: ViewGroup? = null
        private set

    fun attachToParent(parent: ViewGroup?) {
        this.parent = parent
    }

    fun start(message: EffectMessage) {
        playerActionListener?.onStart()
        playerActionListener?.onComplete()
    }

    fun onPause() {
        isPaused = true
    }

    fun onResume() {
        isPaused = false
    }

    fun onDestroy() {
        isPaused = true
    }

    /** Drops the play listener; nothing is told of plays after this. */
    fun release() {
        playerActionListener = null
    }
}
