/*
 * Supplies the Tetris that PlayerViewBaseLayer asks for, a VideoPlayerTetris unless a patch
 * returns another one.
 */
package app.live.vs.layer

import app.layer.LayerContext
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayerTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class VsVideoPlayerTetrisProvider: PlayerViewBaseLayer() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * view 容器
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48755)
        // Without a patch, each call constructs a new VideoPlayerTetris; no instance is cached.
        return if (proxy.isSupported) {
            proxy.result as Tetris<out LayerContext>
        } else VideoPlayerTetris()
    }
}
