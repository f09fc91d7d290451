/*
 * When run, sets the text message container's visibility: only false gives GONE, while true or
 * null gives VISIBLE.
 */
package app.live.tetris.action

import android.view.View
import com.bytedance.android.livesdk.tetris.TorlaRexTetromino

class VisibilityTask(private val tetromino: TorlaRexTetromino, private val visible: Boolean?) :
    Runnable {

    override fun run() {
        tetromino.textMessageContainer.visibility = if (visible == false) View.GONE else View.VISIBLE
    }
}
