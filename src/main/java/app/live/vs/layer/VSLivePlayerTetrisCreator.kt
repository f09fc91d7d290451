/*
 * Plugs VSLivePlayerTetris into PlayerViewBaseLayer, and each getTetris call builds and returns a
 * new instance.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.element.live.VSLivePlayerTetris

class VSLivePlayerTetrisCreator : PlayerViewBaseLayer() {

    override fun getTetris(): Tetris<out LayerContext> {
        val tetris = VSLivePlayerTetris()
        return tetris
    }


}
