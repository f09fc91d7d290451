/*
 * Supplies a new LandscapeVSLivePlayerTetris on each call, and inherits all other behaviour from
 * VsBaseDisplayLayer.
 */
package app.live.vs.layer

import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.element.live.LandscapeVSLivePlayerTetris

class LandscapePlayerSpec : VsBaseDisplayLayer() {
    override fun getTetris(): Tetris<out app.layer.LayerContext> =
        LandscapeVSLivePlayerTetris()
}
