/*
 * Runnable that calls onShow() on the tetromino's text message adjuster when it runs.
 */
package app.live.tetris.action

import com.bytedance.android.livesdk.tetris.TorlaRexTetromino
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowTetrominoTask(
    val tetromino: TorlaRexTetromino
) : java.lang.Runnable {
    public companion object {

        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, ShowTetrominoTask.changeQuickRedirect, false, 85184).isSupported) {
            return
        }
        // If a supported Robust patch replaces this method, onShow() is never reached.
        tetromino.textMessageAdjuster.onShow()
    }
}
