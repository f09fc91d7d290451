/*
 * Click handler that cancels clear-screen mode through the tetris's static helper, unless a Robust
 * patch claims the click; the listener holds no state beyond the tetris.
 */
package app.banner.tetris

import android.view.View
import com.bytedance.android.livesdk.chatroom.tetris.portrait.ClearScreenWaterTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClearScreenClickListener(
    private val tetris: ClearScreenWaterTetris
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 41628).isSupported) {
            return
        }
        ClearScreenWaterTetris.doCancelClearScreen(this.tetris)
    }
}
