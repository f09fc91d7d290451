/*
 * Runnable that asks the tetromino's text message adjuster to refresh when it runs.
 */
package app.live.tetris.action

import com.bytedance.android.livesdk.tetris.TorlaRexTetromino
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReleaseTetrominoTask(
    val tetromino: TorlaRexTetromino
) : java.lang.Runnable {
    public companion object {

        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, ReleaseTetrominoTask.changeQuickRedirect, false, 85182).isSupported) {
            return
        }
        // textMessageAdjuster is read when run() executes, not at construction, so the call goes
        // to whatever adjuster the tetromino holds at that moment.
        tetromino.textMessageAdjuster.onRefresh()
    }
}
