/*
 * Forwards every click on the view it is attached to into the panel's onDisconnect. If a redirect
 * in changeQuickRedirect reports the call as handled, nothing else runs.
 */
package app.renberex.evronex.panel

import app.renberex.videotalk.panel.DynamicEmojiPanel
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PresenterClickListener(
    private val presenter: DynamicEmojiPanel
) : View.OnClickListener {
    companion object {
        @Suppress("ObjectPropertyName")
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onClick(v: View) {
        if (!(PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 22042).isSupported)) {
            presenter.onDisconnect()
        }
    }
}
