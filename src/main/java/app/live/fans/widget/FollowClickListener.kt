/*
 * Handles a click on the animated oval follow widget by always starting a follow, with no gate
 * check, unless the patch redirect takes over the call.
 */
package app.live.fans.widget

import android.view.View
import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FollowClickListener(@JvmField val widget: NewAnimOvalFollowWidget) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 55585).isSupported) {
            return
        }
        widget.startFollow()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
