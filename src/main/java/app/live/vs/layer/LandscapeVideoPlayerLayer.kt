/*
 * Supplies the tetris for a display layer built on VsBaseDisplayLayer. getTetris first offers the
 * call to PatchProxy.proxy; when no patch supports it, a new LandscapeVideoPlayerTetris is created
 * on every call, otherwise the patch's result is cast and returned.
 */
package app.live.vs.layer

import app.layer.LayerContext as LayerContext
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.element.LandscapeVideoPlayerTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class LandscapeVideoPlayerLayer:VsBaseDisplayLayer()  {
    override fun getTetris(): Tetris<out LayerContext> {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(), this, changeQuickRedirect, false, 48596
        )
        return if (!result.isSupported) {
            LandscapeVideoPlayerTetris()
        } else result.result as Tetris<out LayerContext>
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
