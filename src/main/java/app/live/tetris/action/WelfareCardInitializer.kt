/*
 * When invoked, loads a WelfareProjectCardWidget into the tetromino's welfare project card
 * container. The result is stored in welfareCardWidget, which the load-event handler checks before
 * choosing to show or dismiss.
 */
package app.live.tetris.action

import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareProjectCardWidget
import com.bytedance.android.livesdk.tetris.TorlaRexTetromino

class WelfareCardInitializer(private val tetromino: TorlaRexTetromino) : () -> Unit {
    override fun invoke() {
        createWelfareCardWidget()
    }

    /**
     * create welfare card widget inside its container
     */
    private fun createWelfareCardWidget() {
        tetromino.welfareCardWidget = tetromino.loadWidget(
            WelfareProjectCardWidget::class.java,
            tetromino.welfareProjectCardContainer,
            false
        )
    }
}
