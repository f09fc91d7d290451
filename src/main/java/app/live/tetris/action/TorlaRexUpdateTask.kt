/*
 * When run, asks the tetromino to refresh its text message layout.
 */
package app.live.tetris.action

import com.bytedance.android.livesdk.tetris.TorlaRexTetromino

/**
 * 公屏更新任务。
 */
class TorlaRexUpdateTask(private val tetromino: TorlaRexTetromino) : Runnable {
    override fun run() {
        tetromino.refreshTextMessageLayout()
    }
}
