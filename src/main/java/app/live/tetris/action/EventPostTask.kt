/*
 * Holds one TorlaRexStateChangeEvent for later delivery; running the task passes it to the
 * tetromino's onEvent.
 */
package app.live.tetris.action

import app.live.list.model.TorlaRexStateChangeEvent
import com.bytedance.android.livesdk.tetris.TorlaRexTetromino

class EventPostTask internal constructor(
    private val event: TorlaRexStateChangeEvent,
    private val tetromino: TorlaRexTetromino
) : Runnable {

    override fun run() {
        tetromino.onEvent(event)
    }
}
