/*
 * As a Function0, can be passed wherever a () -> Unit is expected. It tears down the holder's
 * befView: clears its sticker path, removes the holder's message listener, calls onDestroy and
 * hides the view. Without a befView it does nothing.
 */
package app.vs.sticker

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReleaseStickerTask(val holder: StickerHolder) : Function0<Unit> {
    override operator fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50298).isSupported) {
            return
        }
        val befView = holder.befView
        if (befView != null) {
            befView.setStickerPath("")
            befView.removeMessageListener(holder.messageListener)
            befView.onDestroy()
            // Reads holder.befView again rather than using the local copy, and only hides the view
            // after onDestroy.
            holder.befView?.visibility = View.GONE
        }
    }
    companion object{
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
